/*
 * Wraps the parent message service so that each message's type and text are logged at DEBUG before
 * the message is handed on, and DEBUG lines come before and after the parent's shutdown. All
 * logging goes through the LogService given to the constructor.
 */
package com.ibm.integrations.probe.test;

import com.ibm.tivoli.netcool.omnibus.probe.services.LogService;
import com.ibm.tivoli.netcool.omnibus.probe.services.MessageService;
import com.ibm.tivoli.netcool.omnibus.probe.services.impl.SimpleMessageService;

/**
 * Extends {@link SimpleMessageService}
 */
public class TestMessageService extends SimpleMessageService {
    private LogService logger = null;

    public TestMessageService(LogService logger) {
        this.logger = logger;
    }

    @Override
    public void sendMessage(MessageService.MessageType type, String message) {
        logger.enter();
        logger.log(LogService.LogLevel.DEBUG, "Got message of type " + type.toString() + ": '"
                + message + "'");
        // The message is logged before it is delegated, so the log records it even if the parent
        // throws; in that case exit is not called.
        super.sendMessage(type, message);
        logger.exit();
    }

    @Override
    public void shutdown() {
        logger.log(LogService.LogLevel.DEBUG, "Shutting down Messaging Service");
        super.shutdown();
        logger.log(LogService.LogLevel.DEBUG, "Messaging Service shutdown");
    }
}
