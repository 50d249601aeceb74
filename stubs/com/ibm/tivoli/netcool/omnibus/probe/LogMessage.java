/*
 * Stand-in for the host probe framework's API, so this project builds and runs without the
 * probe server. Written from the calls this project makes; not the framework's own code.
 */
package com.ibm.tivoli.netcool.omnibus.probe;

import com.ibm.tivoli.netcool.omnibus.probe.services.LogService.LogLevel;

import java.text.MessageFormat;

/**
 * A log message with its level; MESSAGE may hold {0}, {1}... placeholders.
 */
public class LogMessage {
    public final LogLevel LEVEL;
    public final String MESSAGE;

    public LogMessage(LogLevel level, String message) {
        this.LEVEL = level;
        this.MESSAGE = message;
    }

    /**
     * MESSAGE with each {n} replaced by args[n].
     */
    public String getMessage(String... args) {
        return MessageFormat.format(MESSAGE, (Object[]) args);
    }
}
