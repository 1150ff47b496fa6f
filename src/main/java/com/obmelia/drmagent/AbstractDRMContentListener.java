/*
 * Base DRMContentListener whose error callback discards every DRMError, so subclasses override it
 * only to react to failures.
 */
package com.obmelia.drmagent;

public abstract class AbstractDRMContentListener implements DRMContentListener {

    public AbstractDRMContentListener() {
    }

    public void error(final DRMError result) {
        // default implementation ignored
    }
}
