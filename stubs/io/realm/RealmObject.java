// Stand-in for Realm's io.realm.RealmObject (the Realm database, whose native library can't load
// here): a plain base class for the app's old Realm models, which only the Realm-to-Room download
// migration reads.
package io.realm;

public abstract class RealmObject {
}
