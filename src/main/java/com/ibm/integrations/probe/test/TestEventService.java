/*
 * Wraps the parent event service so that each added event is also written to a LogService as INFO
 * lines, one per field, between EVENT START and EVENT END. Probe watch messages are only logged
 * and never reach the parent. processEvent only writes a DEBUG line and returns false. Every
 * method uses the logger given to the constructor, so a null logger fails on the first call.
 */
package com.ibm.integrations.probe.test;

import com.ibm.tivoli.netcool.omnibus.probe.Event;
import com.ibm.tivoli.netcool.omnibus.probe.ProbeException;
import com.ibm.tivoli.netcool.omnibus.probe.ProbeWatch;
import com.ibm.tivoli.netcool.omnibus.probe.services.LogService;
import com.ibm.tivoli.netcool.omnibus.probe.services.impl.SimpleEventService;

import java.util.Set;

/**
 * Extends {@link SimpleEventService}
 */
public class TestEventService extends SimpleEventService {
    private LogService logger = null;

    public TestEventService(LogService logger) {
        this.logger = logger;
    }

    @Override
    public void addEvent(Event event) throws ProbeException {
        logger.enter();
        logger.log(LogService.LogLevel.INFO, "EVENT START");
        super.addEvent(event);

        // The key set is cast through a raw Set so it can be iterated as Strings; each value is
        // also cast to String, so a field holding another type throws ClassCastException after
        // super.addEvent has already taken the event.
        for (String key : (Set<String>) (Set) event.keySet()) {
            String value = (String) event.get(key);
            logger.log(
                    LogService.LogLevel.INFO,
                    "  " + key + ":" + value);
        }
        logger.log(LogService.LogLevel.INFO, "EVENT END");
        logger.exit();
    }

    public void addProbeWatch(ProbeWatch watch) throws ProbeException {
        logger.enter();
        logger.log(LogService.LogLevel.INFO, "PROBEWATCH: " + watch.getType() + " - "
                + watch.getMessage());
        logger.exit();
    }

    public boolean processEvent(Event event) {
        logger.enter();
        logger.log(LogService.LogLevel.DEBUG, "Processed Event");
        logger.exit();
        return false;
    }
}
