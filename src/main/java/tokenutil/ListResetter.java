/*
 * Clears a pooled list in place; an object that is not a List throws ClassCastException.
 */
package tokenutil;

import androidx.annotation.NonNull;

import java.util.List;

public class ListResetter implements FactoryPools.Resetter {
    @Override
    public void reset(@NonNull Object object) {
        List<String> o = (List) object;
        o.clear();
    }
}
