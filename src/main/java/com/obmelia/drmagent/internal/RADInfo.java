/*
 * Holds values written by the native layer; -1 in a field marks a value never set, and the getters
 * return the dates unchanged.
 */
package com.obmelia.drmagent.internal;

/** What the native layer read from the runtime activation data (the licence); -1 when absent. */
public final class RADInfo {
    public long generationDate = -1;
    public long expirationDate = -1;
    public int type = -1;

    public long getGenerationDate() {
        return generationDate;
    }

    public long getExpirationDate() {
        return expirationDate;
    }
}
