// Stand-in for Realm's io.realm.Realm (the Realm database, whose native library can't load here).
// Only the Realm-to-Room download migration opens it; the stand-in reads no Realm file, so every
// query finds no old rows and the migration moves nothing.
package io.realm;

import android.content.Context;
import java.io.Closeable;

public class Realm implements Closeable {
    private final RealmConfiguration configuration;

    private Realm(RealmConfiguration configuration) {
        this.configuration = configuration;
    }

    public static void init(Context context) {
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        return new Realm(configuration);
    }

    public <E> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>();
    }

    /**
     * Runs the block at once, with no write transaction to commit or cancel as Realm's has.
     */
    public void executeTransaction(Transaction transaction) {
        transaction.execute(this);
    }

    @Override
    public void close() {
    }

    public interface Transaction {
        void execute(Realm realm);
    }
}
