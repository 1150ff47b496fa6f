// Stand-in for Realm's io.realm.DynamicRealm (Realm's native library can't load here): gives a
// migration the schema it changes.
package io.realm;

public class DynamicRealm {
    private final RealmSchema schema = new RealmSchema();

    public RealmSchema getSchema() {
        return schema;
    }
}
