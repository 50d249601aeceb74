/*
 * Runs a minimal probe on TestServiceProvider. It adds one property of its own, Host, to the
 * property set, then starts the provider. It then logs the Host value and sends one event and one
 * ProbeWatch through services looked up by name. The property set has to be complete before the
 * provider is constructed, because the provider takes it there. init has to run before getService
 * is asked for the property or event service. A shutdown hook stops the provider when the JVM
 * ends, so main can return as soon as it has sent.
 */
package com.ibm.integrations.probe.test;

import com.ibm.tivoli.netcool.omnibus.probe.Event;
import com.ibm.tivoli.netcool.omnibus.probe.ProbeProperties;
import com.ibm.tivoli.netcool.omnibus.probe.ProbeProperty;
import com.ibm.tivoli.netcool.omnibus.probe.ProbeWatch;
import com.ibm.tivoli.netcool.omnibus.probe.PropertyName;
import com.ibm.tivoli.netcool.omnibus.probe.ServiceException;
import com.ibm.tivoli.netcool.omnibus.probe.services.EventService;
import com.ibm.tivoli.netcool.omnibus.probe.services.LogService.LogLevel;
import com.ibm.tivoli.netcool.omnibus.probe.services.PropertyService;

/**
 * An example probe run on {@link TestServiceProvider}: reads example.props from the working
 * directory, takes -host and the standard flags, logs its Host, sends one event and one
 * ProbeWatch, then leaves the provider's stdin reader to take d (disconnect) and q (stop).
 */
public class ExampleProbe {
    public static final PropertyName Host = new PropertyName("Host");
    /**
     * The default localhost holds unless the props file or the -host flag sets Host;
     * flagOverridesPropsFile in TestServiceProviderTest expects the flag to win over the file.
     */
    public static final ProbeProperty HostProp = new ProbeProperty("Host", "localhost",
            ProbeProperty.PropertyType.STRING, "-host", "The host to take alerts from");

    public static void main(String[] args) throws Exception {
        ProbeProperties props = new ProbeProperties();
        // put throws DuplicateException for a name already held, and main's throws Exception lets
        // that end the run.
        props.put(Host, HostProp);

        final TestServiceProvider provider = new TestServiceProvider("example", "1.0",
                "Example probe", props, args);
        provider.init();
        // Registered only after init has returned, so the hook only ever shuts down a started
        // provider; run cannot rethrow a checked ServiceException, so it is printed instead.
        Runtime.getRuntime().addShutdownHook(new Thread() {
            @Override
            public void run() {
                try {
                    provider.shutdown();
                } catch (ServiceException e) {
                    e.printStackTrace();
                }
            }
        });

        // The result is the flag value, else the props file value, else localhost.
        String host = ((PropertyService) provider.getService("PropertyService")).getStringProperty(Host);
        provider.getLogService().log(LogLevel.INFO, "Host is " + host);

        EventService events = (EventService) provider.getService("EventService");
        Event event = new Event();
        event.put("Node", host);
        event.put("Summary", "Example alert");
        // Severity goes in as the string "3"; Event maps names to Object, so the map itself takes
        // any value type.
        event.put("Severity", "3");
        events.addEvent(event);
        events.addProbeWatch(new ProbeWatch("Running", "Example probe started"));
    }
}
