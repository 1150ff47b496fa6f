/*
 * Adds an HTTP response code to a media failure at a URL. The subclasses here fix the code at 401,
 * 404 or 200, or pass on the server's own code for server errors.
 */
package com.obmelia.drmagent.exceptions;

import com.obmelia.drmagent.DRMError;

import java.net.URL;

/** A media resource the server did not deliver; the HTTP status is 0 when none was received. */
public class MediaRetrievalException extends MediaException {
    private final int mResponseCode;

    public MediaRetrievalException(URL url, int responseCode, String message, DRMError error) {
        super(message, url, error);
        mResponseCode = responseCode;
    }

    public int getResponseCode() {
        return mResponseCode;
    }
}
