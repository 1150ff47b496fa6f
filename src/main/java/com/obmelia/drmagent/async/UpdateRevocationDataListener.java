/*
 * Gets a completion signal carrying no data, or the exception of a failure.
 */
package com.obmelia.drmagent.async;

/** Told, on the main thread, the outcome of DRMAgent.updateRevocationDataAsync. */
public interface UpdateRevocationDataListener {
    void onRevocationDataUpdated();

    void onError(Exception e);
}
