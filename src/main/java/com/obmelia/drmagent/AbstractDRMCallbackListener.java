/*
 * Deprecated DRMCallbackListener base whose media descriptor callback returns null unless a
 * subclass overrides it.
 */
package com.obmelia.drmagent;

import java.net.URI;

@Deprecated
public abstract class AbstractDRMCallbackListener implements 
        DRMCallbackListener {

    @Override
    @Deprecated
    public String mediaDescriptorReceived(String drmContentFormat, URI url) {
        return null;
    }
}
