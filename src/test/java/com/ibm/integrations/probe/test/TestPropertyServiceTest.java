/*
 * Checks TestPropertyService with a fresh instance for each test. It covers values set and read
 * back through the typed getters, the strict reading of booleans, and the errors for names never
 * defined. It also covers how the standard properties are listed. A test's own properties must be
 * defined with setProperty, as define does, before their values can be set or read. For a name
 * that was never defined, both reading and setting throw "has not been defined".
 */
package com.ibm.integrations.probe.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.tivoli.netcool.omnibus.probe.ProbeProperty;
import com.ibm.tivoli.netcool.omnibus.probe.PropertyName;
import com.ibm.tivoli.netcool.omnibus.probe.ServiceException;

import java.io.ByteArrayOutputStream;

import org.junit.After;
import org.junit.Test;

/**
 * TestPropertyService with its standard TestProbeProperties, and properties of a test's own.
 */
public class TestPropertyServiceTest {
    /**
     * JUnit makes a new test instance per method, so properties defined in one test never reach
     * another.
     */
    private final TestPropertyService service = new TestPropertyService();
    private final PropertyName text = new PropertyName("Text");
    private final PropertyName number = new PropertyName("Number");

    @After
    public void restoreOut() {
        System.setOut(TestServiceProviderTest.STDOUT);
    }

    /**
     * Text is STRING with default "a"; Number is INTEGER with default 1.
     */
    private void define() throws ServiceException {
        service.setProperty(text, new ProbeProperty("Text", "a", ProbeProperty.PropertyType.STRING, "-text", "Some text"));
        service.setProperty(number, new ProbeProperty("Number", 1, ProbeProperty.PropertyType.INTEGER, "-number", "A number"));
    }

    @Test
    public void valuesAreSetAndReadBack() throws Exception {
        define();

        service.setPropertyValue(text, "b");
        assertEquals("b", service.getStringProperty(text));
        service.setPropertyValue(number, 7);
        assertEquals(Integer.valueOf(7), service.getIntegerProperty(number));
        // A Boolean set on the STRING property Text is expected to read back through
        // getBooleanProperty as Boolean.TRUE.
        service.setPropertyValue(text, Boolean.TRUE);
        assertEquals(Boolean.TRUE, service.getBooleanProperty(text));
    }

    @Test
    public void booleanTakesOnlyTrueAndFalse() throws Exception {
        define();
        // Upper-case TRUE must be refused, because only the exact strings true and false are
        // expected to parse.
        service.setPropertyValue(text, "TRUE");
        try {
            service.getBooleanProperty(text);
            fail("TRUE read as a boolean");
        } catch (ServiceException e) {
            assertTrue(e.getMessage().contains("must be either 'true' or 'false'"));
        }
    }

    @Test
    public void undefinedNameThrows() {
        PropertyName undefined = new PropertyName("Undefined");
        try {
            service.getStringProperty(undefined);
            fail("read an undefined property");
        } catch (ServiceException e) {
            assertTrue(e.getMessage().contains("has not been defined"));
        }
        try {
            service.setPropertyValue(undefined, "x");
            fail("set an undefined property");
        } catch (ServiceException e) {
            assertTrue(e.getMessage().contains("has not been defined"));
        }
    }

    @Test
    public void standardPropertiesAreListedWithDefaultsAndFlags() throws Exception {
        // Captured after the service already exists, since only listProperties' printing is read.
        ByteArrayOutputStream out = TestServiceProviderTest.captureOut();

        service.listProperties();
        String[] lines = out.toString().split("\n");
        // The line count depends on both the standard property set and the listing format, so
        // changing either one breaks this check.
        assertEquals(34, lines.length);
        assertTrue(out.toString().contains("LookupTableMode - Lookup table mode of operation [1|2|3]\n"));
        // LookupTableMode defaults to 3, within the 1 to 3 range its help text shows.
        assertEquals(Integer.valueOf(3), service.getIntegerProperty(TestProbeProperties.LookupTableMode));
        assertEquals("-lookupmode", service.getProbeProperty("LookupTableMode").getCLIArg());
    }
}
