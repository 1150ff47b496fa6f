/*
 * Orders verbosity from NONE to DETAIL, the most inclusive level.
 */
package com.obmelia.drmagent;

/**
 * How much the agent logs. The order counts: the native library passes ordinals, and the logger
 * compares them (each level includes the ones before it).
 */
public enum DRMLogLevel {
    NONE, ERROR, WARNING, INFO, DETAIL
}
