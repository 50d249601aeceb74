/*
 * A command service that adds no behaviour of its own to SimpleCommandService; its constructor
 * hands the service provider straight to the parent.
 */
package com.ibm.integrations.probe.test;

import com.ibm.tivoli.netcool.omnibus.probe.ServiceProvider;
import com.ibm.tivoli.netcool.omnibus.probe.services.impl.SimpleCommandService;

/**
 * Extends {@link SimpleCommandService}
 */
public class TestCommandService extends SimpleCommandService {
    public TestCommandService(ServiceProvider provider) {
        super(provider);
    }
}
