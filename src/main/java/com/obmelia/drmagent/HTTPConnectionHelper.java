/*
 * Defines hooks the agent calls around its HTTP requests, each given the request's type and URL.
 * setupClient prepares the connection, rewriteURL returns the address to use, addHeaders fills the
 * given map with request headers, and processHeaders reads the response headers.
 */
package com.obmelia.drmagent;

import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;

/** Lets an application adjust the agent's HTTP requests: client set-up, URLs and headers. */
public interface HTTPConnectionHelper {

    enum RequestType {
        UNKNOWN,
        MEDIA_DESCRIPTOR,
        MEDIA_SEGMENT,
        CLOCK_SYNCH,
        PLAYREADY_LICENSE_ACQUISITION,
        PLAYREADY_LICENSE_ACKNOWLEDGEMENT,
        PLAYREADY_JOIN_DOMAIN,
        PLAYREADY_LEAVE_DOMAIN,
        PLAYREADY_REVOCATION_LIST_RETRIEVAL;

        /** The type for the native layer's value, which is the ordinal; UNKNOWN when out of range. */
        public static RequestType getRequestTypeByInteger(int value) {
            // Guards the native value: 4 gives PLAYREADY_LICENSE_ACQUISITION, while -1 or 9 give
            // UNKNOWN; inserting a constant shifts every later mapping.
            return value >= 0 && value < values().length ? values()[value] : UNKNOWN;
        }
    }

    void setupClient(URLConnection urlConnection, URL url);

    void processHeaders(RequestType requestType, URL url, Map<String, List<String>> responseHeaders);

    URL rewriteURL(RequestType requestType, URL url);

    void addHeaders(RequestType requestType, URL url, Map<String, List<String>> requestHeaders);
}
