package com.obmelia.drmagent.utils;

import com.obmelia.drmagent.HTTPConnectionHelper;

import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;

/**
 * <p>
 * Default {@link HTTPConnectionHelper} implementation that leaves requests and responses unchanged.
 * </p>
 */
public class HTTPConnectionHelperImpl implements HTTPConnectionHelper {
    /**
     * The name of the class.
     */
    public static final String TAG = "HTTPConnectionHelperImpl";

    /**
     * Default method that prepares the HTTP connection before processing; does nothing.
     *
     * @param urlConnection The URL connection
     * @param url           The URL.
     */
    @Override
    public void setupClient(URLConnection urlConnection, URL url) {
    }

    /**
     * Default method for processing HTTP headers; ignores them.
     *
     * @param requestType     The request type.
     * @param urlConnection   The URL.
     * @param responseHeaders The HTTP headers.
     */
    @Override
    public void processHeaders(RequestType requestType, URL urlConnection, Map<String, List<String>> responseHeaders) {
    }

    /**
     * Default method for rewriting the URL; returns it unchanged.
     *
     * @param requestType   The request type.
     * @param urlConnection The URL.
     */
    @Override
    public URL rewriteURL(RequestType requestType, URL urlConnection) {
        // Returns the same URL instance so requests go to the original address.
        return urlConnection;
    }

    /**
     * Default method for adding HTTP headers; adds none.
     *
     * @param requestType     The request type.
     * @param urlConnection   The URL.
     * @param responseHeaders The HTTP headers.
     */
    @Override
    public void addHeaders(RequestType requestType, URL urlConnection, Map<String, List<String>> responseHeaders) {
    }
}
