/*
 * Stand-in for the host probe framework's API, so this project builds and runs without the
 * probe server. Written from the calls this project makes; not the framework's own code.
 */
package com.ibm.tivoli.netcool.omnibus.probe.services.impl;

import com.ibm.tivoli.netcool.omnibus.probe.Event;
import com.ibm.tivoli.netcool.omnibus.probe.ProbeException;
import com.ibm.tivoli.netcool.omnibus.probe.services.EventService;

/**
 * Stands for the probe server's event delivery, which is not rebuilt: events are accepted and
 * dropped.
 */
public abstract class SimpleEventService implements EventService {

    public void addEvent(Event event) throws ProbeException {
    }

    public void shutdown() {
    }
}
