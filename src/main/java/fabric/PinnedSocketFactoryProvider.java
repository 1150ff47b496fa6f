/*
 * Supplies an SSLSocketFactory built from the pinningInfo field. Logging goes through the injected
 * logger, and only at levels that logger allows. The no-argument constructor supplies a default
 * CacheKeys logger. Failures are caught and logged, so callers receive null instead of an
 * exception.
 */
package fabric;

import android.util.Log;

import app.config.BrowserLauncher;
import app.config.CacheKeys;

import javax.net.ssl.SSLSocketFactory;

public class PinnedSocketFactoryProvider implements SocketFactoryProvider {

    public final CacheKeys logger;

    public BrowserLauncher pinningInfo;
    public boolean pinningRequested;
    public SSLSocketFactory socketFactory;

    public PinnedSocketFactoryProvider() {
        this(
                new CacheKeys()
        );
    }

    public PinnedSocketFactoryProvider(CacheKeys logger) {
        this.logger = logger;
    }

    public final synchronized SSLSocketFactory getPinnedSocketFactory() {
        // Set before the attempt, so it records the request even if building the factory fails;
        // the method is synchronized, so concurrent callers run one at a time.
        pinningRequested = true;
        SSLSocketFactory socketFactory = null;
        try {
            socketFactory = io.fabric.sdk.android.services.network.a_2.a(pinningInfo);
            if(logger.isLoggable(Log.DEBUG)) {
                Log.d("Fabric", "Custom SSL pinning enabled", null);
            }
        } catch(Exception e) {
            if (logger.isLoggable(Log.ERROR)) {
                Log.e("Fabric", "Exception while validating pinned certs", e);
            }
        }
        return socketFactory;
    }
}
