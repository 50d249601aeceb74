/*
 * Stand-in for the host probe framework's API, so this project builds and runs without the
 * probe server. Written from the calls this project makes; not the framework's own code.
 */
package com.ibm.tivoli.netcool.omnibus.probe.services.impl;

import com.ibm.tivoli.netcool.omnibus.probe.ServiceProvider;
import com.ibm.tivoli.netcool.omnibus.probe.services.CommandService;

/**
 * Stands for the probe server's command port, which is not rebuilt: it takes no commands.
 */
public class SimpleCommandService implements CommandService {

    public SimpleCommandService(ServiceProvider provider) {
    }

    public void shutdown() {
    }
}
