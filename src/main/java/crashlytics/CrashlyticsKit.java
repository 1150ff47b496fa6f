/*
 * Declares a kit with a fixed identifier and version string, no payload, and three kits it depends
 * on. The dependency collection is built once per instance in the constructor and exposed
 * read-only through getDependencies.
 */
package crashlytics;

import app.config.DiscoveryDocument;

import beta.BetaKit;

import bundled.BundledKit;

import kits.BaseKit;
import kits.DependencyProvider;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;

public class CrashlyticsKit extends BaseKit implements DependencyProvider {

    public final Collection<? extends BaseKit> dependencies;
    @Override
    public Object getPayload() {
        return null;
    }

    @Override
    public Collection<? extends BaseKit> getDependencies() {
        return dependencies;
    }

    public CrashlyticsKit() {
        super();
        // Wrapped as unmodifiable so callers cannot add or remove entries; each instance creates
        // its own three dependency kits.
        dependencies = Collections.unmodifiableCollection(
                Arrays.asList(
                        new BundledKit(),
                        new BetaKit(),
                        new DiscoveryDocument()
                )
        );
    }

    @Override
    public String getIdentifier() {
        return "com.crashlytics.sdk.android:crashlytics";
    }

    @Override
    public String getVersion() {
        return "2.9.5.27";
    }
}
