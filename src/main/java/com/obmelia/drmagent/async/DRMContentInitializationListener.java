/*
 * Gets the created content on success, or the exception that stopped its creation.
 */
package com.obmelia.drmagent.async;

import com.obmelia.drmagent.DRMContent;

/** Told, on the main thread, the outcome of DRMAgent.getDRMContentAsync. */
public interface DRMContentInitializationListener {
    void onDRMContentInstanceCreated(DRMContent content);

    void onError(Exception e);
}
