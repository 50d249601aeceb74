/*
 * Stand-in for the host probe framework's API, so this project builds and runs without the
 * probe server. Written from the calls this project makes; not the framework's own code.
 */
package com.ibm.tivoli.netcool.omnibus.probe.services;

import java.util.Enumeration;

/**
 * Keeps a probe's key/value data between runs.
 */
public interface PersistenceService extends Service {

    String getData(String key);

    Enumeration<String> getNames();

    void removeData(String key);

    void setData(String key, String value);
}
