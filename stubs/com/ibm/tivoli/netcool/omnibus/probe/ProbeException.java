/*
 * Stand-in for the host probe framework's API, so this project builds and runs without the
 * probe server. Written from the calls this project makes; not the framework's own code.
 */
package com.ibm.tivoli.netcool.omnibus.probe;

/**
 * Thrown when a probe's event or ProbeWatch cannot be handled.
 */
public class ProbeException extends Exception {
}
