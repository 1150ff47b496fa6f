/*
 * Pools objects on top of androidx Pools. FactoryPool takes instances from a synchronized pool,
 * creates them from a factory when the pool is empty, and runs a resetter before returning them.
 * For Poolable objects it sets the guard's release flag on release and clears it on acquire, so
 * checkReleased can detect use after release.
 */
package tokenutil;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.util.Pools;

public final class FactoryPools {
    public interface Poolable {
        @NonNull
        ReleaseGuard getReleaseGuard();
    }
    public interface Resetter<T> {
        void reset(@NonNull T object);
    }
    public interface Factory<T> {
        T create();
    }
    public static final Resetter<Object> noOpResetter =
            new Resetter<Object>() {
                @Override public void reset(@NonNull Object object) {
                    // Do nothing.
                }
            };
    @SuppressWarnings("unchecked")
    @NonNull
    public static <T extends Poolable> Pools.Pool<T> create(int size, @NonNull Factory<T> factory) {
        // A single no-op resetter is shared across all types through an unchecked cast; it ignores
        // its argument, so any T fits.
        return new FactoryPool<T>(new Pools.SynchronizedPool<T>(size), factory, (Resetter<T>) (Resetter<?>) noOpResetter);
    }
    public static final class FactoryPool<T> implements Pools.Pool<T> {
        @NonNull
        public final Pools.Pool<T> pool;
        @NonNull
        public final FactoryPools.Factory<T> factory;
        @NonNull
        public final FactoryPools.Resetter<T> resetter;

        public FactoryPool(@NonNull Pools.Pool<T> pool,
                    @NonNull FactoryPools.Factory<T> factory,
                    @NonNull FactoryPools.Resetter<T> resetter) {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        @Override
        public T acquire() {
            T result = pool.acquire();
            // An empty pool yields null, so a new instance is created; the pool size limits only
            // how many instances are kept, not how many exist.
            if (result == null) {
                result = factory.create();
                if (Log.isLoggable(TAG, Log.VERBOSE)) {
                    Log.v(TAG, "Created new " + result.getClass());
                }
            }
            // The guard must be a ReleasedFlagGuard; any other guard type throws
            // ClassCastException here.
            if (result instanceof FactoryPools.Poolable) {
                ((ReleaseGuard.ReleasedFlagGuard) ((FactoryPools.Poolable) result).getReleaseGuard()).released = false;
            }
            return result;
        }

        @Override
        public boolean release(@NonNull T instance) {
            if (instance instanceof FactoryPools.Poolable) {
                ((ReleaseGuard.ReleasedFlagGuard) ((FactoryPools.Poolable) instance).getReleaseGuard()).released = true;

            }
            // The flag is set and the reset runs even when the pool is full and release returns
            // false.
            resetter.reset(instance);
            return pool.release(instance);
        }
    }
    private static final String TAG = "FactoryPools";
}
