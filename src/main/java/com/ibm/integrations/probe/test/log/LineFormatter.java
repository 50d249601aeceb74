/*
 * Formats each java.util.logging record as one line containing the level, a date from the record's
 * millis, the source class and method, and the formatted message, ending with a newline.
 */
package com.ibm.integrations.probe.test.log;

import java.util.Date;
import java.util.logging.Formatter;
import java.util.logging.LogRecord;

public class LineFormatter extends Formatter
{


	public LineFormatter()
	{
		super();
	}


	
	public String format(LogRecord record) {
		StringBuffer data = new StringBuffer(1000);
		
		data.append(record.getLevel()).append(": ").append( new Date(record.getMillis())).append(' ').append(record.getSourceClassName()).append(' ').append( record.getSourceMethodName()).append(' ').append( formatMessage(record)).append('\n');
		
		return data.toString();
	}
	
}
