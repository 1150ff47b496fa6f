package com.lannebex.vdc;

/**
 * Profile attribute data.
 */
public class ProfileData {
    /**
     * Plain holder; no field is validated and any can be null.
     */
    private String key;
    private String value;
    private Monitor.ProfileDataType dataType;

    public ProfileData(String key, String value, Monitor.ProfileDataType dataType) {
        this.key = key;
        this.value = value;
        this.dataType = dataType;
    }

    /**
     * Gets the data type {@link com.lannebex.vdc.Monitor.ProfileDataType}.
     * Data type.
     */
    public Monitor.ProfileDataType getDataType() {
        return dataType;
    }

    /**
     * Gets the key string, e.g. "gender", "age", etc.
     * Key.
     */
    public String getKey() {
        return key;
    }

    /**
     * Gets the value string, e.g. "alphanumeric", "2015/01/01", etc.
     * Value.
     */
    public String getValue() {
        return value;
    }

    /**
     * Sets data type {@link com.lannebex.vdc.Monitor.ProfileDataType}.
     * Data type.
     */
    public void setDataType(Monitor.ProfileDataType dataType) {
        this.dataType = dataType;
    }

    /**
     * Sets the key string, e.g. "gender", "age", etc.
     * Key.
     */
    public void setKey(String key) {
        this.key = key;
    }

    /**
     * Sets the value string, e.g. "alphanumeric", "2015/01/01", etc.
     * Value.
     */
    public void setValue(String value) {
        this.value = value;
    }

}
