/*
 * Mutable holder for one event. It carries a name, a timestamp, a string property map and a set of
 * long values: event id, flags, flagsAddition and the values named d0 to d3, r0 to r3, dt, dms,
 * dlt, sq and md. It also holds a Context and a Configuration. The constructors set many fields at
 * once, and setters change them afterwards. getFlagName turns flags into a severity label, and
 * getProperties creates the map on first use. The filter flag is stored as a plain String, and the
 * FilterFlag enum supplies lowercase names.
 */
package com.lannebex.vdc;

import android.content.Context;

import java.util.Hashtable;
import java.util.Map;

class SendEvent {

    public Context c;
    public Configuration configuration;

    private String name;
    private long timestamp;
    private Map<String, String> properties;

    /**
     * All numeric fields start at 0 and change only through a constructor or a setter.
     */
    private long eid = 0;
    private long flags = 0;
    private long flagsAddition = 0;
    private long dt = 0;
    private long dms = 0;
    private long d0 = 0;
    private long d1 = 0;
    private long d2 = 0;
    private long d3 = 0;
    private long r0 = 0;
    private long r1 = 0;
    private long r2 = 0;
    private long r3 = 0;
    private long dlt = 0;
    private long sq = 0;
    private long md = 0;
    /**
     * Stays null until setFilterFlag is called; no constructor sets it.
     */
    private String filterFlag;
    /**
     * False unless setAssetised is called; no constructor sets it.
     */
    private boolean assetised = false;

    /**
     * Each constant carries a lowercase string, returned by getName and distinct from the
     * constant's own name().
     */
    public enum FilterFlag {
        NONE("none"),
        LOCATION("location"),
        APP("app"),
        DATA("data"),
        QOS("qos"),
        SESSION("session"),
        DIRECT("direct"),
        HEARTBEAT("heartbeat"),
        NETWORK("network"),
        IP_ADDRESS("ip_address"),
        CPU("cpu"),
        MAC_ADDRESS("mac_address"),
        MEMORY("memory");

        private String name;
        FilterFlag(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Only the context and configuration are set; name and properties stay null, and the timestamp
     * and every number stay 0.
     */
    public SendEvent(Context context, Configuration configuration) {
        this.c = context;
        this.configuration = configuration;
    }

    /**
     * Same as the next constructor, except that flagsAddition keeps its default of 0.
     */
    public SendEvent(Context context, Configuration configuration, String name, long timestamp, Map<String, String> properties, long eid, long flags, long dt, long dms, long d0, long d1, long d2, long d3, long r0, long r1, long r2, long r3, long dlt, long sq, long md) {
        this.c = context;
        this.configuration = configuration;
        this.name = name;
        this.timestamp = timestamp;
        this.properties = properties;
        this.eid = eid;
        this.flags = flags;
        this.dt = dt;
        this.dms = dms;
        this.d0 = d0;
        this.d1 = d1;
        this.d2 = d2;
        this.d3 = d3;
        this.r0 = r0;
        this.r1 = r1;
        this.r2 = r2;
        this.r3 = r3;
        this.dlt = dlt;
        this.sq = sq;
        this.md = md;
    }

    public SendEvent(Context context, Configuration configuration, String name, long timestamp, Map<String, String> properties, long eid, long flags, long flagsAddition, long dt, long dms, long d0, long d1, long d2, long d3, long r0, long r1, long r2, long r3, long dlt, long sq, long md) {
        this.c = context;
        this.configuration = configuration;
        this.name = name;
        this.timestamp = timestamp;
        this.properties = properties;
        this.eid = eid;
        this.flags = flags;
        this.flagsAddition = flagsAddition;
        this.dt = dt;
        this.dms = dms;
        this.d0 = d0;
        this.d1 = d1;
        this.d2 = d2;
        this.d3 = d3;
        this.r0 = r0;
        this.r1 = r1;
        this.r2 = r2;
        this.r3 = r3;
        this.dlt = dlt;
        this.sq = sq;
        this.md = md;
    }

    public long getD0() {
        return d0;
    }

    public long getD1() {
        return d1;
    }

    public long getD2() {
        return d2;
    }

    public long getD3() {
        return d3;
    }

    public long getDlt() {
        return dlt;
    }

    public long getDms() {
        return dms;
    }

    public long getDt() {
        return dt;
    }

    public long getEventId() {
        return eid;
    }

    public String getFilterFlag() {
        return filterFlag;
    }

    /**
     * The labels sit at exact multiples of 65536 (1 << 16): 0 is EMERGENCY, 65536 is ALERT, and so
     * on up to 8 × 65536 = 524288 for CLEARANCE. The whole value is compared for equality, so
     * 65537, or any value with other bits set, returns UNKNOWN. Because flags starts at 0, an
     * event whose flags were never set reports EMERGENCY.
     */
    public String getFlagName() {

        if (0L == flags) {
            return "EMERGENCY";
        }

        if (65536L == flags) {
            return "ALERT";
        }

        if (131072L == flags) {
            return "CRITICAL";
        }

        if (196608L == flags) {
            return "ERROR";
        }

        if (262144L == flags) {
            return "WARNING";
        }

        if (327680L == flags) {
            return "NOTICE";
        }

        if (393216L == flags) {
            return "INFO";
        }

        if (458752L == flags) {
            return "DEBUG";
        }

        if (524288L == flags) {
            return "CLEARANCE";
        }

        return "UNKNOWN";
    }

    public long getFlags() {
        return flags;
    }

    public long getFlagsAddition() {
        return flagsAddition;
    }

    public long getMd() {
        return md;
    }

    public String getName() {
        return name;
    }

    /**
     * Creates a Hashtable on first call and keeps it, so entries a caller puts into the returned
     * map stay with the event. Hashtable rejects null keys and values.
     */
    public Map<String, String> getProperties() {

        if (properties == null) {
            properties = new Hashtable<>();
        }

        return properties;
    }

    public long getR0()
    {
        return r0;
    }

    public long getR1()
    {
        return r1;
    }

    public long getR2()
    {
        return r2;
    }

    public long getR3()
    {
        return r3;
    }

    public long getSq() {
        return sq;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public boolean isAssetised() {
        return assetised;
    }

    public void setAssetised(boolean assetised) {
        this.assetised = assetised;
    }

    public void setD0(long d0) {
        this.d0 = d0;
    }

    public void setD1(long d1) {
        this.d1 = d1;
    }

    public void setD2(long d2) {
        this.d2 = d2;
    }

    public void setD3(long d3) {
        this.d3 = d3;
    }

    public void setDlt(long dlt) {
        this.dlt = dlt;
    }

    public void setDms(long dms) {
        this.dms = dms;
    }

    public void setDt(long dt) {
        this.dt = dt;
    }

    public void setEventId(long eid) {
        this.eid = eid;
    }

    public void setFilterFlag(String filterFlag) {
        this.filterFlag = filterFlag;
    }

    public void setFlags(long flags) {
        this.flags = flags;
    }

    public void setFlagsAddition(long flagsAddition) {
        this.flagsAddition = flagsAddition;
    }

    public void setMd(long md) {
        this.md = md;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The map is stored by reference; passing null makes the next getProperties call create an
     * empty Hashtable.
     */
    public void setProperties(Map<String, String> properties) {
        this.properties = properties;
    }

    public void setR0(long r0) {
        this.r0 = r0;
    }

    public void setR1(long r1) {
        this.r1 = r1;
    }

    public void setR2(long r2) {
        this.r2 = r2;
    }

    public void setR3(long r3) {
        this.r3 = r3;
    }

    public void setSq(long sq) {
        this.sq = sq;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
