// Stand-in for Realm's io.realm.RealmResults (Realm's native library can't load here): the rows a
// query found, which in the stand-in database is none.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class RealmResults<E> extends AbstractList<E> {
    private final List<E> rows = new ArrayList<>();

    @Override
    public E get(int index) {
        return rows.get(index);
    }

    @Override
    public int size() {
        return rows.size();
    }

    /** The same rows ordered by the named field. */
    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        // Returns the same rows unsorted; Realm returns a new sorted result.
        return this;
    }

    public boolean deleteAllFromRealm() {
        boolean hadRows = !rows.isEmpty();
        rows.clear();
        return hadRows;
    }
}
