/*
 * Stand-in for the host probe framework's API, so this project builds and runs without the
 * probe server. Written from the calls this project makes; not the framework's own code.
 */
package com.ibm.tivoli.netcool.omnibus.probe.services;

import com.ibm.tivoli.netcool.omnibus.probe.Event;
import com.ibm.tivoli.netcool.omnibus.probe.ProbeException;
import com.ibm.tivoli.netcool.omnibus.probe.ProbeWatch;

/**
 * Takes a probe's events and ProbeWatch messages.
 */
public interface EventService extends Service {

    void addEvent(Event event) throws ProbeException;

    void addProbeWatch(ProbeWatch watch) throws ProbeException;

    boolean processEvent(Event event);
}
