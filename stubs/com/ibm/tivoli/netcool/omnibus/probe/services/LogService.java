/*
 * Stand-in for the host probe framework's API, so this project builds and runs without the
 * probe server. Written from the calls this project makes; not the framework's own code.
 */
package com.ibm.tivoli.netcool.omnibus.probe.services;

import com.ibm.tivoli.netcool.omnibus.probe.LogMessage;

/**
 * Logs a probe's messages at a level, and its method entries and exits.
 */
public interface LogService extends Service {

    /**
     * Levels in rising severity.
     */
    enum LogLevel {
        DEBUG, INFO, WARN, ERROR, FATAL;

        public int getSeverity() {
            return ordinal();
        }
    }

    void enter();

    void exit();

    void setLogLevel(LogLevel level);

    void log(LogLevel level, Throwable e, String... args);

    void log(LogLevel level, String... args);

    void log(LogMessage msg);

    void log(LogMessage msg, String... args);
}
