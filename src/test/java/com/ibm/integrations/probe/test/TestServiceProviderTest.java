/*
 * Runs TestServiceProvider through init as a probe would, each time from a probe.props file
 * written into a fresh temporary folder. The tests check the services it registers, how the props
 * file and command-line flags set properties, and the errors init raises. They also check what the
 * event handling, the messaging and the stdin reader print. System.out is swapped for a buffer
 * just before the provider is made, and restored after each test. Stdin is an empty stream unless
 * keyboard replaces it with a pipe the test writes to. The provider is named by the folder path
 * plus /probe, which is where probe.props is written.
 */
package com.ibm.integrations.probe.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.tivoli.netcool.omnibus.probe.Event;
import com.ibm.tivoli.netcool.omnibus.probe.ProbeProperties;
import com.ibm.tivoli.netcool.omnibus.probe.ProbeProperty;
import com.ibm.tivoli.netcool.omnibus.probe.ProbeWatch;
import com.ibm.tivoli.netcool.omnibus.probe.PropertyName;
import com.ibm.tivoli.netcool.omnibus.probe.ServiceException;
import com.ibm.tivoli.netcool.omnibus.probe.services.EventService;
import com.ibm.tivoli.netcool.omnibus.probe.services.LogService.LogLevel;
import com.ibm.tivoli.netcool.omnibus.probe.services.PropertyService;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Starts TestServiceProvider as a probe does, from a props file written for each test, and reads
 * what it prints.
 */
public class TestServiceProviderTest {
    /**
     * Saved when the class loads, before any test swaps it, so this and the other test classes can
     * restore the real stream.
     */
    static final PrintStream STDOUT = System.out;

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private ByteArrayOutputStream out;

    /**
     * Sends System.out to a buffer; log4j takes System.out when a TestLogService is made.
     */
    static ByteArrayOutputStream captureOut() {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        // With autoflush on, each println reaches the buffer before a test reads it.
        System.setOut(new PrintStream(buffer, true));
        return buffer;
    }

    @Before
    public void noKeyboard() {
        // An empty stream stands in for the real keyboard; the tests that type replace it with
        // keyboard().
        System.setIn(new ByteArrayInputStream(new byte[0]));
    }

    @After
    public void restoreOut() {
        System.setOut(STDOUT);
    }

    /**
     * Writes dir/probe.props (none for null text), captures the output and runs init.
     */
    private TestServiceProvider start(String propsText, ProbeProperties props, String... args) throws Exception {
        // A null text leaves the folder with no props file, which the "No props file found" case
        // needs.
        if (propsText != null) {
            Files.write(new File(folder.getRoot(), "probe.props").toPath(), propsText.getBytes("UTF-8"));
        }
        // Captured after the file is written and right before construction, so the logging set up
        // there writes into this buffer.
        out = captureOut();
        TestServiceProvider provider = new TestServiceProvider(folder.getRoot() + "/probe", "1", "test", props, args);
        provider.init();
        return provider;
    }

    /**
     * Replaces stdin with a pipe that the test types into after init.
     */
    private PipedOutputStream keyboard() throws Exception {
        PipedOutputStream keys = new PipedOutputStream();
        // Called before start, so the pipe is already System.in when init runs.
        System.setIn(new PipedInputStream(keys));
        return keys;
    }

    /**
     * How often part stands in text.
     */
    static int count(String text, String part) {
        // A limit of -1 keeps trailing empty pieces, so n matches always give n+1 pieces. For
        // example, "a-b-" split on "-" gives 3 pieces, a count of 2. Pattern.quote makes the dots
        // in class names match literally.
        return text.split(Pattern.quote(part), -1).length - 1;
    }

    @Test
    public void initRegistersServicesAndReadsPropsFile() throws Exception {
        // Unknown is not a defined property; it is expected to bring a warning line, not a
        // failure.
        TestServiceProvider provider = start("MessageLevel : 'warn'\nServer : 'TESTSRV'\nBufferSize : 20\nUnknown : 'x'\n",
                new ProbeProperties());

        for (String name : new String[] {"LogService", "PropertyService", "EventService", "MessageService", "CommandService"}) {
            assertNotNull(name, provider.getService(name));
        }
        PropertyService properties = (PropertyService) provider.getService("PropertyService");
        assertEquals("TESTSRV", properties.getStringProperty(TestProbeProperties.Server));
        assertEquals(Integer.valueOf(20), properties.getIntegerProperty(TestProbeProperties.BufferSize));
        assertTrue(out.toString().contains("Undefined property in props file: Unknown"));
    }

    @Test
    public void flagOverridesPropsFile() throws Exception {
        ProbeProperties props = new ProbeProperties();
        props.put(ExampleProbe.Host, ExampleProbe.HostProp);
        // The file sets Host to fromfile and the flag sets it to fromflag; the flag's value is
        // expected.
        TestServiceProvider provider = start("MessageLevel : 'warn'\nHost : 'fromfile'\n", props, "-host", "fromflag");

        PropertyService properties = (PropertyService) provider.getService("PropertyService");
        assertEquals("fromflag", properties.getStringProperty(ExampleProbe.Host));
    }

    @Test
    public void messageLevelFromPropsFileSetsLogLevel() throws Exception {
        // With MessageLevel error, INFO lines are dropped and ERROR lines are kept.
        TestServiceProvider provider = start("MessageLevel : 'error'\n", new ProbeProperties());

        provider.getLogService().log(LogLevel.INFO, "info line");
        provider.getLogService().log(LogLevel.ERROR, "error line");
        assertFalse(out.toString().contains("info line"));
        assertTrue(out.toString().contains("error line"));
    }

    private void assertInitFails(String message, String propsText, ProbeProperties props) throws Exception {
        try {
            start(propsText, props);
            fail("init succeeded, expected: " + message);
        } catch (ServiceException e) {
            assertTrue(e.getMessage(), e.getMessage().contains(message));
        }
    }

    @Test
    public void initFailures() throws Exception {
        // First, while the folder has no props file yet.
        assertInitFails("No props file found", null, new ProbeProperties());
        // A null property set must be refused even though the file itself is valid.
        assertInitFails("ProbeProperties object is null", "MessageLevel : 'info'\n", null);
        // The unquoted word big is not a number, and loud is not a level; both must stop init.
        assertInitFails("Unable to start probe", "BufferSize : big\n", new ProbeProperties());
        assertInitFails("Unable to start probe", "MessageLevel : 'loud'\n", new ProbeProperties());
        // The quoted '20' is a string given to the integer BufferSize, and it is expected to fail
        // with a different message from the unparseable value above.
        assertInitFails("Error reading properties from", "BufferSize : '20'\n", new ProbeProperties());
        // Server is already a standard property, so a probe defining its own property under that
        // name must fail.
        ProbeProperties clash = new ProbeProperties();
        clash.put(new PropertyName("Server"), new ProbeProperty("Server", "own",
                ProbeProperty.PropertyType.STRING, "-ownserver", "A standard name"));
        assertInitFails("already been defined", "MessageLevel : 'info'\n", clash);
    }

    @Test
    public void eventsAndProbeWatchesAreLogged() throws Exception {
        TestServiceProvider provider = start("MessageLevel : 'info'\n", new ProbeProperties());
        EventService events = (EventService) provider.getService("EventService");
        Event event = new Event();
        event.put("Node", "host1");

        events.addEvent(event);
        events.addProbeWatch(new ProbeWatch("Running", "started"));
        String log = out.toString();
        // The three positions require the Node field line to fall between EVENT START and EVENT
        // END, so the event is logged as one block.
        int start = log.indexOf("TestEventService.addEvent EVENT START");
        int field = log.indexOf("TestEventService.addEvent   Node:host1");
        assertTrue(log, start >= 0 && field > start && log.indexOf("EVENT END") > field);
        assertTrue(log.contains("TestEventService.addProbeWatch PROBEWATCH: Running - started"));
    }

    @Test
    public void keyboardDisconnectsAndQuits() throws Exception {
        PipedOutputStream keys = keyboard();
        TestServiceProvider provider = start("MessageLevel : 'debug'\n", new ProbeProperties());

        // sir is the provider's stdin reader thread, taken before typing so the test can wait on
        // it.
        Thread reader = provider.sir;
        // The keys are d, q and then d again; only one DISCONNECT is expected, because reading
        // stops after q.
        keys.write("d\nq\nd\n".getBytes());
        // Waits at most five seconds, so a reader that never ends makes the asserts fail rather
        // than hang the test.
        reader.join(5000);
        String log = out.toString();
        assertEquals(log, 1, count(log, "Got message of type DISCONNECT: 'Disconnect received from STDIN'"));
        assertTrue(log.contains("Got message of type SHUTDOWN: 'Shutdown received from STDIN'"));
        assertTrue(log.contains("Probe Session Terminated"));
    }

    @Test
    public void shutdownStopsServicesAndMessages() throws Exception {
        PipedOutputStream keys = keyboard();
        TestServiceProvider provider = start("MessageLevel : 'debug'\n", new ProbeProperties());

        // shutdown is called directly here, not through q, so the messaging service's closing
        // lines are checked on their own.
        provider.shutdown();
        String log = out.toString();
        assertTrue(log.contains("TestMessageService.shutdown Shutting down Messaging Service"));
        assertTrue(log.contains("TestMessageService.shutdown Messaging Service shutdown"));
        assertTrue(log.contains("Hit q and enter to quit the probe"));
        Thread reader = provider.sir;
        // A q typed after shutdown is expected to end the session without sending a SHUTDOWN
        // message.
        keys.write("q\n".getBytes());
        reader.join(5000);
        assertTrue(out.toString().contains("Probe Session Terminated"));
        assertFalse(out.toString().contains("Got message of type SHUTDOWN"));
    }
}
