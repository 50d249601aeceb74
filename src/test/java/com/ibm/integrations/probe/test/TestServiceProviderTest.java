package com.ibm.integrations.probe.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.ibm.tivoli.netcool.omnibus.probe.ProbeProperties;
import com.ibm.tivoli.netcool.omnibus.probe.services.PropertyService;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Starts TestServiceProvider as a probe does, from a props file written for each test.
 */
public class TestServiceProviderTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Writes dir/probe.props, gives the stdin reader an empty input and runs init.
     */
    private TestServiceProvider start(String propsText, ProbeProperties props, String... args) throws Exception {
        Files.write(new File(folder.getRoot(), "probe.props").toPath(), propsText.getBytes("UTF-8"));
        System.setIn(new ByteArrayInputStream(new byte[0]));
        TestServiceProvider provider = new TestServiceProvider(folder.getRoot() + "/probe", "1", "test", props, args);
        provider.init();
        return provider;
    }

    @Test
    public void initRegistersServicesAndReadsPropsFile() throws Exception {
        TestServiceProvider provider = start("MessageLevel : 'warn'\nServer : 'TESTSRV'\nBufferSize : 20\n",
                new ProbeProperties());

        for (String name : new String[] {"LogService", "PropertyService", "EventService", "MessageService", "CommandService"}) {
            assertNotNull(name, provider.getService(name));
        }
        PropertyService properties = (PropertyService) provider.getService("PropertyService");
        assertEquals("TESTSRV", properties.getStringProperty(TestProbeProperties.Server));
        assertEquals(Integer.valueOf(20), properties.getIntegerProperty(TestProbeProperties.BufferSize));
    }
}
