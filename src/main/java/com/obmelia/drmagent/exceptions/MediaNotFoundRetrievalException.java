/*
 * Builds the retrieval exception for an HTTP 404 answer, with the URL in its message and
 * DRMError.IO_HTTP_ERROR_NOT_FOUND.
 */
package com.obmelia.drmagent.exceptions;

import com.obmelia.drmagent.DRMError;

import java.net.URL;

/** The server does not have the resource (HTTP 404). */
public class MediaNotFoundRetrievalException extends MediaRetrievalException {
    public MediaNotFoundRetrievalException(URL url) {
        super(url, 404, "Not found: " + url, DRMError.IO_HTTP_ERROR_NOT_FOUND);
    }
}
