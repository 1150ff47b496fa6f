/*
 * Wraps a failure to parse the resource at a URL, with a caller-supplied message and always
 * DRMError.MEDIA_DESCRIPTOR_PARSE_ERROR.
 */
package com.obmelia.drmagent.exceptions;

import com.obmelia.drmagent.DRMError;

import java.net.URL;

/** A manifest or playlist that could not be parsed. */
public class MediaDescriptorParseException extends MediaException {
    public MediaDescriptorParseException(String message, URL url) {
        super(message, url, DRMError.MEDIA_DESCRIPTOR_PARSE_ERROR);
    }
}
