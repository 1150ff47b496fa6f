// Stand-in for Realm's io.realm.RealmMigration (Realm's native library can't load here): the
// schema step the app's old download database runs when its version is raised.
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
