/*
 * Keeps probe properties in memory, keyed by each PropertyName's NAME string, using two maps that
 * always change together: one holds the ProbeProperty objects and one holds the PropertyName
 * objects. A property is registered once with setProperty and after that only changed in place
 * through setPropertyValue. Getters look the name up and throw ServiceException when it was never
 * registered. The constructor seeds the maps from TestProbeProperties.
 */
package com.ibm.integrations.probe.test;

import com.ibm.tivoli.netcool.omnibus.probe.ProbeProperties;
import com.ibm.tivoli.netcool.omnibus.probe.ProbeProperty;
import com.ibm.tivoli.netcool.omnibus.probe.PropertyName;
import com.ibm.tivoli.netcool.omnibus.probe.ServiceException;
import com.ibm.tivoli.netcool.omnibus.probe.services.PropertyService;

import java.util.HashMap;
import java.util.Map;

/**
 * Simple TEST class
 * 
 */
public class TestPropertyService implements PropertyService {
    
    /**
     * Holds the ProbeProperty for each NAME string. Only setProperty adds to it, and it adds to
     * propNames at the same time, so both maps have the same keys.
     */
    private Map<String, ProbeProperty> properties = new HashMap<String, ProbeProperty>();
    /**
     * Lets a plain string key, such as one read from a props file, be turned back into its
     * PropertyName through asPropertyName.
     */
    private Map<String, PropertyName> propNames = new HashMap<String, PropertyName>();
    
    public TestPropertyService() {
        ProbeProperties props = new TestProbeProperties();
        
        // If one property fails to register, the error is printed and the loop carries on with the
        // remaining properties.
        for (PropertyName name: props.keys()) {
            try {
                this.setProperty(name, props.get(name));
            } catch (ServiceException e) {
                e.printStackTrace();
            }
        }
    }

    public PropertyName asPropertyName(String name) {
        // Returns null for any name that was never passed to setProperty.
        return propNames.get(name);
    }


    public ProbeProperty getProbeProperty(String name) {
        return properties.get(name);
    }

    public Boolean getBooleanProperty(PropertyName name)
            throws ServiceException {
        Boolean result = null;
        ProbeProperty prop = properties.get(name.NAME);
        // A property that is missing and a property whose value is null both fall into the "has
        // not been defined" branch below.
        String val = (prop == null) ? null : (String) prop.getValue();
        
        if (val == null) {
            throw new ServiceException("Property has not been defined for " + name.NAME);
        } else if (val.equals("true") || val.equals("false")) {        
            result = Boolean.valueOf(val);
        } else {
            throw new ServiceException("Property '" + name.NAME + "' must be either 'true' or 'false' [ value given: '" + val + "']");
        }
        return result;
    }

    public Integer getIntegerProperty(PropertyName name)
            throws ServiceException {
        ProbeProperty prop = properties.get(name.NAME);
        if (prop == null)
            throw new ServiceException("Property has not been defined for " + name.NAME);
        
        // The conversion to Integer is done by the property itself, not here.
        return prop.getIntegerValue();
    }

    public String getStringProperty(PropertyName name)
            throws ServiceException {
        ProbeProperty prop = properties.get(name.NAME);
        if (prop == null)
            throw new ServiceException("Property has not been defined for " + name.NAME);
        
        return prop.getValue().toString();
    }

    public void setProperty(PropertyName name, ProbeProperty prop)
            throws ServiceException {
        
        // Registering the same NAME a second time throws instead of replacing the entry, so the
        // property already stored keeps its value.
        if (this.propNames.containsKey(name.NAME)) {
            throw new ServiceException("Property has already been defined.  Use setPropertyValue to update values [" + name.NAME + "]");
        } else {
            // validate is called before either map changes, so if it throws, neither map holds the
            // property.
            prop.validate();
            this.properties.put(name.NAME, prop);
            this.propNames.put(name.NAME, name);
        }
        
    }

    public void setPropertyValue(PropertyName name, String value)
            throws ServiceException {
        // The value is updated on the registered object. A name that was never registered throws,
        // because this method never creates a property.
        if (this.properties.get(name.NAME) == null) {
            throw new ServiceException("Property has not been defined [" + name.NAME + "]");
        } else {
            this.properties.get(name.NAME).setStringValue(value);
        }

    }

    public void setPropertyValue(PropertyName name, Integer value)
            throws ServiceException {
        if (this.properties.get(name.NAME) == null) {
            throw new ServiceException("Property has not been defined [" + name.NAME + "]");
        } else {
            this.properties.get(name.NAME).setIntegerValue(value);
        }

    }

    public void setPropertyValue(PropertyName name, Boolean value)
            throws ServiceException {
        if (this.properties.get(name.NAME) == null) {
            throw new ServiceException("Property has not been defined [" + name.NAME + "]");
        } else {
            // The Boolean is stored as the string "true" or "false", which is the exact form
            // getBooleanProperty accepts.
            this.properties.get(name.NAME).setStringValue(value.toString());
        }

    }
    /* (non-Javadoc)
     * @see com.ibm.tivoli.netcool.omnibus.probe.services.PropertyService#listProperties()
     */
    public void listProperties() {

        // Iterates a HashMap, so the print order is not fixed.
        for (String name: this.propNames.keySet()) {
            System.out.println(name + " - " + this.properties.get(name).getCLIDesc());
        }
    }

    public void shutdown() {

    }

    public Integer getSessionMode() throws ServiceException {
        
        // Always reports session mode 0.
        return 0;
    }

}
