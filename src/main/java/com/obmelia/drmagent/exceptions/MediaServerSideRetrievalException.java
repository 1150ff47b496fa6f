/*
 * Builds a retrieval exception for a server failure. It puts the caller's response code in both
 * the field and the message, and stores the body reference as given, which getErrorBody returns.
 */
package com.obmelia.drmagent.exceptions;

import com.obmelia.drmagent.DRMError;

import java.net.URL;

/** The server failed (HTTP 5xx); keeps the error body it sent. */
public class MediaServerSideRetrievalException extends MediaRetrievalException {
    private final byte[] mErrorBody;

    public MediaServerSideRetrievalException(URL url, int responseCode, byte[] errorBody) {
        super(url, responseCode, "Server error " + responseCode + ": " + url, DRMError.IO_HTTP_ERROR);
        mErrorBody = errorBody;
    }

    public byte[] getErrorBody() {
        return mErrorBody;
    }
}
