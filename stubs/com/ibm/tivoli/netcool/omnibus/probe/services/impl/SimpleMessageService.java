/*
 * Stand-in for the host probe framework's API, so this project builds and runs without the
 * probe server. Written from the calls this project makes; not the framework's own code.
 */
package com.ibm.tivoli.netcool.omnibus.probe.services.impl;

import com.ibm.tivoli.netcool.omnibus.probe.services.MessageService;

/**
 * Stands for the probe server's message delivery, which is not rebuilt: messages are accepted
 * and dropped.
 */
public class SimpleMessageService implements MessageService {

    public void sendMessage(MessageType type, String message) {
    }

    public void shutdown() {
    }
}
