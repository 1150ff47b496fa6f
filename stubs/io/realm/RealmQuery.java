// Stand-in for Realm's io.realm.RealmQuery (Realm's native library can't load here): the stand-in
// database holds no rows, so a query finds none.
package io.realm;

public class RealmQuery<E> {
    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return this;
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>();
    }
}
