/*
 * Stand-in for the host probe framework's API, so this project builds and runs without the
 * probe server. Written from the calls this project makes; not the framework's own code.
 */
package com.ibm.tivoli.netcool.omnibus.probe;

/**
 * A probe property: its name, type, current value (the default until set), command-line flag
 * and help text.
 */
public class ProbeProperty {

    public enum PropertyType {
        INTEGER, STRING
    }

    private final String name;
    private final PropertyType type;
    private final String cliArg;
    private final String cliDesc;
    private Object value;

    public ProbeProperty(String name, Object defaultValue, PropertyType type, String cliArg, String cliDesc) {
        this.name = name;
        this.value = defaultValue;
        this.type = type;
        this.cliArg = cliArg;
        this.cliDesc = cliDesc;
    }

    public Object getValue() {
        return value;
    }

    public Integer getIntegerValue() throws ServiceException {
        checkType(PropertyType.INTEGER);
        return (Integer) value;
    }

    public void setStringValue(String value) throws ServiceException {
        checkType(PropertyType.STRING);
        this.value = value;
    }

    public void setIntegerValue(Integer value) throws ServiceException {
        checkType(PropertyType.INTEGER);
        this.value = value;
    }

    public String getCLIArg() {
        return cliArg;
    }

    public String getCLIDesc() {
        return cliDesc;
    }

    public PropertyType getPropertyType() {
        return type;
    }

    /**
     * The name must be non-empty and the value's Java type must be the declared type.
     */
    public void validate() throws ServiceException {
        if (name == null || name.length() == 0) {
            throw new ServiceException("Property name must be a non-empty string");
        }
        Class<?> expected = (type == PropertyType.INTEGER) ? Integer.class : String.class;
        if (value != null && !expected.isInstance(value)) {
            throw new ServiceException("Property '" + name + "' is " + type + " but its value is " + value.getClass().getSimpleName());
        }
    }

    private void checkType(PropertyType wanted) throws ServiceException {
        if (type != wanted) {
            throw new ServiceException("Property '" + name + "' is " + type + ", not " + wanted);
        }
    }
}
