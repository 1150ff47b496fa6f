/*
 * Gets the URI an open produced, or the exception it failed with, together with the content.
 */
package com.obmelia.drmagent.async;

import com.obmelia.drmagent.DRMContent;

import java.net.URI;

/** Told, on the main thread, the outcome of DRMContent.openAsync. */
public interface DRMContentOpenListener {
    void contentOpened(DRMContent content, URI uri);

    void error(DRMContent content, Exception e);
}
