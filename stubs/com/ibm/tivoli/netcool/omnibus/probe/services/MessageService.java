/*
 * Stand-in for the host probe framework's API, so this project builds and runs without the
 * probe server. Written from the calls this project makes; not the framework's own code.
 */
package com.ibm.tivoli.netcool.omnibus.probe.services;

/**
 * Sends control messages to a probe.
 */
public interface MessageService extends Service {

    enum MessageType {
        SHUTDOWN, DISCONNECT
    }

    void sendMessage(MessageType type, String message);
}
