/*
 * PLAY, the only constant, reaches the native layer as 1.
 */
package com.obmelia.drmagent;

/** The use a rights query asks about; the native layer takes the ordinal plus one. */
public enum DRMPermission {
    PLAY
}
