/*
 * Checks TestLogService through the text it writes to System.out, which is captured into a buffer
 * for each test and put back afterwards. Every expected line starts with the calling class and
 * method, built from HERE plus the method name. The level comes from the constructor's string or
 * from setLogLevel. The tests cover filtering by level, placeholder filling, enter and exit trace
 * lines, throwables, and an unknown level name.
 */
package com.ibm.integrations.probe.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.tivoli.netcool.omnibus.probe.LogMessage;
import com.ibm.tivoli.netcool.omnibus.probe.services.LogService.LogLevel;

import java.io.ByteArrayOutputStream;

import org.junit.After;
import org.junit.Test;

/**
 * TestLogService's level filter, trace lines and caller names, read from its log4j output.
 */
public class TestLogServiceTest {
    private static final String HERE = TestLogServiceTest.class.getName() + ".";
    /**
     * This field initialiser runs before each test body, so System.out is already the buffer when
     * the test makes its TestLogService.
     */
    private ByteArrayOutputStream out = TestServiceProviderTest.captureOut();

    @After
    public void restoreOut() {
        System.setOut(TestServiceProviderTest.STDOUT);
    }

    @Test
    public void levelFiltersLinesThatNameTheirCaller() {
        TestLogService log = new TestLogService("info");

        log.log(LogLevel.DEBUG, "debug line");
        log.log(LogLevel.INFO, "info line");
        log.log(new LogMessage(LogLevel.WARN, "plain message"));
        // The extra arguments fill {0} and {1}, giving "filled one and two".
        log.log(new LogMessage(LogLevel.WARN, "filled {0} and {1}"), "one", "two");
        String text = out.toString();
        assertFalse(text.contains("debug line"));
        assertTrue(text, text.contains(HERE + "levelFiltersLinesThatNameTheirCaller info line"));
        assertTrue(text.contains(HERE + "levelFiltersLinesThatNameTheirCaller plain message"));
        assertTrue(text.contains(HERE + "levelFiltersLinesThatNameTheirCaller filled one and two"));
    }

    /**
     * Kept as a separate method so the ENTERING and EXITING lines name traced as their caller.
     */
    private void traced(TestLogService log) {
        log.enter();
        log.exit();
    }

    @Test
    public void traceLogsEnterAndExitUntilLevelChanges() {
        TestLogService log = new TestLogService("trace");

        traced(log);
        log.setLogLevel(LogLevel.INFO);
        traced(log);
        String text = out.toString();
        // traced runs twice, yet one of each line is expected, because once the level is INFO,
        // enter and exit write nothing.
        assertEquals(text, 1, TestServiceProviderTest.count(text, HERE + "traced ENTERING"));
        assertEquals(1, TestServiceProviderTest.count(text, HERE + "traced EXITING"));
    }

    @Test
    public void throwableIsLoggedWithItsMessage() {
        TestLogService log = new TestLogService("error");

        // WARN lies below the error threshold, so neither the message nor the exception may
        // appear.
        log.log(LogLevel.WARN, new IllegalStateException("quiet"), "dropped");
        log.log(LogLevel.ERROR, new IllegalStateException("boom"), "failed");
        String text = out.toString();
        assertFalse(text.contains("dropped"));
        assertTrue(text, text.contains(HERE + "throwableIsLoggedWithItsMessage failed"));
        // The exception is printed with its class and message as well as the log line.
        assertTrue(text.contains("java.lang.IllegalStateException: boom"));
    }

    @Test(expected = IllegalArgumentException.class)
    public void unknownLevelThrows() {
        new TestLogService("loud");
    }
}
