/*
 * Reports a response whose body has a content type the request does not accept. The code is always
 * recorded as 200 and the error as DRMError.UNEXPECTED_CONTENT_ERROR. The content type and body
 * are stored as given and returned by their getters, so callers can inspect what arrived.
 */
package com.obmelia.drmagent.exceptions;

import com.obmelia.drmagent.DRMError;

import java.net.URL;

/** The server answered with a content type the request does not accept; keeps the body. */
public class MediaUnexpectedContentTypeRetrievalException extends MediaRetrievalException {
    private final String mContentType;
    private final byte[] mData;

    public MediaUnexpectedContentTypeRetrievalException(URL url, String contentType, byte[] data) {
        super(url, 200, "Unexpected content type " + contentType + ": " + url, DRMError.UNEXPECTED_CONTENT_ERROR);
        mContentType = contentType;
        mData = data;
    }

    public String getContentType() {
        return mContentType;
    }

    public byte[] getData() {
        return mData;
    }
}
