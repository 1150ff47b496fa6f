package com.obmelia.drmagent;

import java.net.URI;

/**
 * Listener interface for custom event callbacks.
 */
@Deprecated
public interface DRMCallbackListener {
	/**
	 * Method called when a Media Descriptor is received from the Content Provider.
	 *
	 * @param contentProviderID The ID of the Content Provider
	 * @param mediaDescriptor   The Media Descriptor provided by the Content Provider
	 * @return a message to return to the Media Descriptor Issuer.
	 */
	@Deprecated
    String mediaDescriptorReceived(String contentProviderID, URI mediaDescriptor);
}
