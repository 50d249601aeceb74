/*
 * Stand-in for the host probe framework's API, so this project builds and runs without the
 * probe server. Written from the calls this project makes; not the framework's own code.
 */
package com.ibm.tivoli.netcool.omnibus.probe.services;

import com.ibm.tivoli.netcool.omnibus.probe.ProbeProperty;
import com.ibm.tivoli.netcool.omnibus.probe.PropertyName;
import com.ibm.tivoli.netcool.omnibus.probe.ServiceException;

/**
 * Defines a probe's properties and reads and sets their values.
 */
public interface PropertyService extends Service {

    PropertyName asPropertyName(String name);

    ProbeProperty getProbeProperty(String name);

    Boolean getBooleanProperty(PropertyName name) throws ServiceException;

    Integer getIntegerProperty(PropertyName name) throws ServiceException;

    String getStringProperty(PropertyName name) throws ServiceException;

    void setProperty(PropertyName name, ProbeProperty prop) throws ServiceException;

    void setPropertyValue(PropertyName name, String value) throws ServiceException;

    void setPropertyValue(PropertyName name, Integer value) throws ServiceException;

    void setPropertyValue(PropertyName name, Boolean value) throws ServiceException;

    void listProperties();

    Integer getSessionMode() throws ServiceException;
}
