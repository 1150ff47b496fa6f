/*
 * A kit with a fixed identifier and version string; its background step logs an init message only
 * when debug logging is on, then returns true, and it exposes no features.
 */
package beta;

import core.GroupChannel;
import core.TokenExchanger;

import android.util.Log;

import common.CredentialEncryptionTask;
import common.Kit;

import java.util.Collections;
import java.util.Map;

public class BetaKit extends GroupChannel implements Kit {
    @Override
    public String getIdentifier() {
        return "com.crashlytics.sdk.android:beta";
    }

    @Override
    public String getVersion() {
        return "1.2.10.27";
    }

    @Override
    public Object doInBackground() {
        // Priority 3 is Android's Log.DEBUG level.
        if (TokenExchanger.getLogger().isLoggable(3)) {
            Log.d("Beta", "Beta kit initializing...", null);
        }
        return Boolean.TRUE;
    }

    @Override
    public Map<CredentialEncryptionTask.Key, String> getFeatureMap() {
        return Collections.emptyMap();
    }
}
