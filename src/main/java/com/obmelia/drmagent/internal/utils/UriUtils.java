package com.obmelia.drmagent.internal.utils;

import com.obmelia.drmagent.internal.DrmAgentUtils;

import java.net.URI;

/**
 * Helper class for {@link URI}s
 * 
 */
public final class UriUtils {

	/**
	 * Get the scheme, host name (domain name or IP address), port if any and
	 * path, but without any query parameters. Other URIs are returned as they are.
	 * 
	 */
	public static String toBaseUrl( final URI p_uri ) {
		// Only HTTP and HTTPS URIs are rebuilt; others come back unchanged.
		if( DrmAgentUtils.isHttpOrHttps( p_uri ) ) {
			final StringBuilder l_builder = new StringBuilder( p_uri.getScheme() );
			l_builder.append( "://" );
			l_builder.append( p_uri.getHost() );
			// -1 means the URI has no explicit port, so none is added.
			if( p_uri.getPort() != -1 ) {
				l_builder.append( ":" );
				l_builder.append( p_uri.getPort() );
			}
			// The query and fragment are dropped; the user info is also left out, since only the
			// host is added.
			l_builder.append( p_uri.getPath() );
			return l_builder.toString();
		} else {
			return p_uri.toString();
		}
	}
}
