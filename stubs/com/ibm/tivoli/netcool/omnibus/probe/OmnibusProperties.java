/*
 * Stand-in for the host probe framework's API, so this project builds and runs without the
 * probe server. Written from the calls this project makes; not the framework's own code.
 */
package com.ibm.tivoli.netcool.omnibus.probe;

/**
 * Property names every probe has.
 */
public class OmnibusProperties {
    public static final PropertyName MessageLevel = new PropertyName("MessageLevel");
    public static final PropertyName PidFile = new PropertyName("PidFile");
    public static final ProbeProperty PidFileProp = new ProbeProperty("PidFile", "probe.pid",
            ProbeProperty.PropertyType.STRING, "-pidfile", "The file the probe writes its process id to");
}
