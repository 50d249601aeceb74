/*
 * Sends probe log calls to a shared Log4j logger, which is configured from a log4j.properties
 * resource found beside this class. A numeric severity threshold filters the calls, and each
 * message is prefixed with the calling class and method, found by walking the thread's stack past
 * this class's own frames. Trace mode makes enter and exit write DEBUG markers. The constructor
 * turns it on for the word trace, and setLogLevel turns it on for DEBUG. The Logger field is
 * static, so each new instance reconfigures and replaces the one that all instances use.
 */
package com.ibm.integrations.probe.test;

import com.ibm.tivoli.netcool.omnibus.probe.LogMessage;
import com.ibm.tivoli.netcool.omnibus.probe.services.LogService;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;

/**
 * Implements {@link LogService} based on Log4j
 */
public class TestLogService implements LogService {
    static Logger logger = null;
    private static final String ENTER_MSG = "ENTERING";
    private static final String EXIT_MSG = "EXITING";
    private int severity;
    private boolean isTrace = false;

    public TestLogService(String logLevel) {
        PropertyConfigurator.configure(getClass().getResource("log4j.properties"));
        logger = Logger.getLogger(TestLogService.class);
        // Any name other than trace, in any case, must match a LogLevel constant once upper-cased,
        // or valueOf throws IllegalArgumentException; trace itself means the DEBUG threshold plus
        // trace mode.
        if (logLevel.equalsIgnoreCase("trace")) {
            isTrace = true;
            severity = LogLevel.DEBUG.getSeverity();
        } else {
            severity = LogLevel.valueOf(logLevel.toUpperCase()).getSeverity();
        }

    }

    /**
     * @see com.ibm.tivoli.netcool.omnibus.probe.services.LogService#setLogLevel(LogService.LogLevel)
     */
    public void setLogLevel(LogLevel level) {
        // Here only DEBUG switches trace on and any other level switches it off, unlike the
        // constructor, where only the word trace does.
        isTrace = level.equals(LogLevel.DEBUG);
        severity = level.getSeverity();
    }

    public void log(LogLevel level, Throwable e, String... args) {
        // A call is dropped only when its level's severity is below the configured one; an equal
        // or higher severity passes.
        if (severity > level.getSeverity()) {
            return;
        }
        String[] classMethod = getClassMethod();
        // Only args[0] is logged: extra arguments are ignored, and an empty array throws
        // ArrayIndexOutOfBoundsException. Level.toLevel maps the enum name to a Log4j level and
        // falls back to DEBUG for a name it does not know.
        logger.log(Level.toLevel(level.name()), format(classMethod[0], classMethod[1], args[0]), e);
    }

    public void log(LogLevel level, String... args) {

        if (severity > level.getSeverity()) {
            return;
        }
        String[] classMethod = getClassMethod();
        // A LogLevel constant that none of these cases names passes the threshold but is written
        // nowhere.
        switch (level) {
            case DEBUG:
                logger.debug(format(classMethod[0], classMethod[1], args[0]));
                break;
            case ERROR:
                logger.error(format(classMethod[0], classMethod[1], args[0]));
                break;
            case FATAL:
                logger.fatal(format(classMethod[0], classMethod[1], args[0]));
                break;
            case INFO:
                logger.info(format(classMethod[0], classMethod[1], args[0]));
                break;
            case WARN:
                logger.warn(format(classMethod[0], classMethod[1], args[0]));
                break;
        }
    }

    private String format(String className, String method, String message) {
        StringBuffer formatted = new StringBuffer(className);
        formatted.append('.').append(method).append(' ').append(message);
        return formatted.toString();
    }

    /**
     * @see com.ibm.tivoli.netcool.omnibus.probe.services.LogService#enter()
     */
    public void enter() {
        // With trace off these markers cost one flag check; with it on they go straight to
        // logger.debug, so the severity threshold is not applied to them.
        if (!isTrace) {
            return;
        }
        String[] classMethod = getClassMethod();
        logger.debug(format(classMethod[0], classMethod[1], ENTER_MSG));
    }

    /**
     * @see com.ibm.tivoli.netcool.omnibus.probe.services.LogService#exit()
     */
    public void exit() {
        if (!isTrace) {
            return;
        }
        String[] classMethod = getClassMethod();
        logger.debug(format(classMethod[0], classMethod[1], EXIT_MSG));
    }

    /**
     * Get the originator class and method name: the first frame outside this class
     */
    private String[] getClassMethod() {
        // 0=getStackTrace,1=getClassMethod,2 on: this class's methods, then the caller
        StackTraceElement[] stack = Thread.currentThread().getStackTrace();
        // The loop skips every frame of this class, such as log, enter and exit, so a call that
        // goes through log(LogMessage) into log(LogLevel, ...) still reports the outside caller.
        int i = 2;
        while (stack[i].getClassName().equals(TestLogService.class.getName())) {
            i++;
        }
        StackTraceElement ste = stack[i]; // caller
        String[] classMethod = new String[2];
        classMethod[0] = ste.getClassName();
        classMethod[1] = ste.getMethodName();
        return classMethod;
    }

    public void shutdown() {
    }

    public void log(LogMessage msg) {
        // The message text is logged as it stands; the overload below first fills it in with args.
        log(msg.LEVEL, msg.MESSAGE);
    }

    public void log(LogMessage msg, String... args) {
        // The filled-in text travels as the single argument, so it is the part that log(LogLevel,
        // String...) prints.
        log(msg.LEVEL, msg.getMessage(args));
    }
}
