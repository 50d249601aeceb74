/*
 * Stand-in for the host probe framework's API, so this project builds and runs without the
 * probe server. Written from the calls this project makes; not the framework's own code.
 */
package com.ibm.tivoli.netcool.omnibus.probe;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A probe's property definitions, keyed by PropertyName.NAME and kept in the order they were put.
 */
public class ProbeProperties {

    /**
     * Thrown by put for a name that is already held.
     */
    public static class DuplicateException extends Exception {
        public DuplicateException(String message) {
            super(message);
        }
    }

    private final Map<String, PropertyName> names = new LinkedHashMap<String, PropertyName>();
    private final Map<String, ProbeProperty> properties = new HashMap<String, ProbeProperty>();

    public void put(PropertyName name, ProbeProperty prop) throws DuplicateException {
        if (names.containsKey(name.NAME)) {
            throw new DuplicateException("Property already defined: " + name.NAME);
        }
        names.put(name.NAME, name);
        properties.put(name.NAME, prop);
    }

    public ProbeProperty get(PropertyName name) {
        return properties.get(name.NAME);
    }

    public Collection<PropertyName> keys() {
        return names.values();
    }
}
