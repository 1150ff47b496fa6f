// Stand-in for Realm's io.realm.Sort (Realm's native library can't load here).
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}
