/*
 * Supplies a new, empty ArrayList on each call, for use as a pool factory.
 */
package tokenutil;

import androidx.annotation.NonNull;

import java.util.ArrayList;

public class ListFactory implements FactoryPools.Factory {

    @NonNull
    @Override
    public Object create() {
        return new ArrayList<>();
    }
}
