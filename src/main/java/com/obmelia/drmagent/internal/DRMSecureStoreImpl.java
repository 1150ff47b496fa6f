package com.obmelia.drmagent.internal;

import java.util.concurrent.ConcurrentHashMap;

/** The agent's store of application values (DRMAgent.getDRMSecureStore), kept for the process. */
public final class DRMSecureStoreImpl extends ConcurrentHashMap<String, Object> {
}
