// Stand-in for Realm's io.realm.RealmSchema (Realm's native library can't load here): the model
// classes of a database by name, held in memory.
package io.realm;

import java.util.HashMap;
import java.util.Map;

public class RealmSchema {
    private final Map<String, RealmObjectSchema> classes = new HashMap<>();

    /** The schema of the named class, or null when the database has no such class. */
    public RealmObjectSchema get(String className) {
        return classes.get(className);
    }

    /**
     * Replaces a class already held under that name, where Realm's create throws.
     */
    public RealmObjectSchema create(String className) {
        RealmObjectSchema schema = new RealmObjectSchema();
        classes.put(className, schema);
        return schema;
    }
}
