/*
 * Names the categories of stored data a cleanup call can target.
 */
package com.obmelia.drmagent;

/** What DRMAgent.cleanup removes. */
public enum DRMPurgeOption {
    ALL, LICENSES, EXPIRED_LICENSES, CACHED_MEDIA, POOLED_OBJECT_INSTANCES
}
