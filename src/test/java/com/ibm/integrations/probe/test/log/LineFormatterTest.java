/*
 * Checks that LineFormatter renders a java.util.logging record as one line: the level, the Date of
 * its time, the source class and method, then the message with {0} filled from its parameters,
 * ending in a newline.
 */
package com.ibm.integrations.probe.test.log;

import static org.junit.Assert.assertEquals;

import java.util.Date;
import java.util.logging.Level;
import java.util.logging.LogRecord;

import org.junit.Test;

public class LineFormatterTest {

    @Test
    public void recordIsFormattedOnOneLine() {
        LogRecord record = new LogRecord(Level.WARNING, "disk {0} full");
        record.setParameters(new Object[] {"/var"});
        record.setSourceClassName("com.example.Probe");
        record.setSourceMethodName("poll");
        // A fixed time of 1000 ms lets the expected text be built with the same Date string, in
        // whatever default time zone the test runs.
        record.setMillis(1000L);

        assertEquals("WARNING: " + new Date(1000L) + " com.example.Probe poll disk /var full\n",
                new LineFormatter().format(record));
    }
}
