/*
 * Stand-in for the host probe framework's API, so this project builds and runs without the
 * probe server. Written from the calls this project makes; not the framework's own code.
 */
package com.ibm.tivoli.netcool.omnibus.probe;

import java.util.HashMap;

/**
 * An alert: its field names mapped to their values.
 */
public class Event extends HashMap<String, Object> {
}
