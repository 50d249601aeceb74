/*
 * Stand-in for the host probe framework's API, so this project builds and runs without the
 * probe server. Written from the calls this project makes; not the framework's own code.
 */
package com.ibm.tivoli.netcool.omnibus.probe;

import com.ibm.tivoli.netcool.omnibus.probe.services.LogService;
import com.ibm.tivoli.netcool.omnibus.probe.services.Service;

import java.util.List;

/**
 * Hands a probe its services.
 */
public interface ServiceProvider {

    LogService getLogService();

    void init() throws ServiceException;

    Service getService(String name);

    List<Service> getServices();

    void shutdown() throws ServiceException;

    String getProbeName();

    String getProbeVersion();

    String getDescription();
}
