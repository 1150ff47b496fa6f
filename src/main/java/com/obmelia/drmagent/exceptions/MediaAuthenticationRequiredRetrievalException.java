/*
 * Builds the retrieval exception for an HTTP 401 answer: response code 401, a message naming the
 * URL, and DRMError.IO_HTTP_ERROR.
 */
package com.obmelia.drmagent.exceptions;

import com.obmelia.drmagent.DRMError;

import java.net.URL;

/** The server asked for authentication (HTTP 401). */
public class MediaAuthenticationRequiredRetrievalException extends MediaRetrievalException {
    public MediaAuthenticationRequiredRetrievalException(URL url) {
        super(url, 401, "Authentication required: " + url, DRMError.IO_HTTP_ERROR);
    }
}
