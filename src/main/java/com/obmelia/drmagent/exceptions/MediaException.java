/*
 * Base for media failures: hands the message and DRMError to DRMAgentException and keeps the URL,
 * which subclasses pass in and getUrl returns unchanged.
 */
package com.obmelia.drmagent.exceptions;

import com.obmelia.drmagent.DRMAgentException;
import com.obmelia.drmagent.DRMError;

import java.net.URL;

/** A failure to load or read a media resource, with the URL it concerns. */
public class MediaException extends DRMAgentException {
    private final URL mUrl;

    public MediaException(String message, URL url, DRMError error) {
        super(message, error);
        mUrl = url;
    }

    public URL getUrl() {
        return mUrl;
    }
}
