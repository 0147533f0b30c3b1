package app.pool;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.util.Pools;

/**
 * Provides factory methods for creating commonly used {@code Pool} implementations.
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public final class FactoryPools {

    /**
     * A factory for creating new objects when the pool is empty.
     *
     * @param <T> The type of object to return.
     */
    public interface Factory<T> {
        /**
         * Returns a new instance of an object.
         */
        T create();
    }

    /**
     * An interface that will be called when objects are returned to the pool and may be used to
     * reset the internal state of an object.
     *
     * @param <T> The type of object to return.
     */
    public interface Resetter<T> {
        /**
         * Reset any internal state in the object.
         * <p>
         * You should dereference any objects that the pool may be responsible for creating, or that
         * contain references to other objects created by the pool and any state that may otherwise
         * leak memory or cause incorrect behavior if the pool re-uses this object.
         * <p>
         * This method will only be called when an object is returned to the pool. Objects provided
         * by the pool are only guaranteed to be reset if they pass through
         * {@link androidx.core.util.Pools.Pool#release(Object)}.
         */
        void reset(@NonNull T object);
    }

    // Shared by every pool that needs no reset. It can be cast to any Resetter<T> because reset
    // never reads or changes its argument.
    public static final Resetter<Object> NO_OP_RESETTER = new Resetter<Object>() {
        @Override
        public void reset(@NonNull Object object) {
            // Do nothing.
        }
    };

    /**
     * Create a thread safe {@link androidx.core.util.Pools.Pool} with the given maximum size
     * and factory and make no attempt to reset objects.
     *
     * @param size The maximum number of objects to store in the pool.
     * @param factory The factory to use to create new instances when the pool is empty.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public static <T extends FactoryPools.Poolable> Pools.Pool<T> createPool(int size, @NonNull FactoryPools.Factory<T> factory) {
        // SynchronizedPool makes acquire and release thread safe. The unchecked cast is sound only
        // because NO_OP_RESETTER ignores the object.
        return new FactoryPool<T>(new Pools.SynchronizedPool<T>(size), factory, (Resetter<T>) (Resetter<?>) NO_OP_RESETTER);
    }

    /**
     * An object whose state is marked when it is acquired from or released to the pool.
     */
    public interface Poolable {
        /**
         * Return the current {@link PoolableStates} for this object.
         */
        @NonNull
        PoolableStates getPoolState();
    }

    // Wraps another pool so that acquire falls back to the factory instead of returning null. It
    // also flips the released flag of Poolable objects on each acquire and release.
    public static final class FactoryPool<T> implements Pools.Pool<T> {
        public final Factory<T> factory;
        public final Resetter<T> resetter;
        public final Pools.Pool<T> pool;

        public FactoryPool(
                @NonNull Pools.Pool<T> pool, @NonNull Factory<T> factory, @NonNull Resetter<T> resetter) {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        @SuppressWarnings("unchecked")
        @Override
        public T acquire() {
            T result = pool.acquire();
            // The inner pool returns null when it is empty. A freshly created object is not
            // tracked by the pool until it is released.
            if (result == null) {
                result = factory.create();
                if (Log.isLoggable(TAG, Log.VERBOSE)) {
                    Log.v(TAG, "Created new " + result.getClass());
                }
            }

            // The flag is cleared for both reused and new objects. The cast assumes getPoolState
            // returns a PoolableStates.PoolableState; any other implementation throws
            // ClassCastException.
            if (result instanceof Poolable) {
                ((PoolableStates.PoolableState) ((Poolable) result).getPoolState()).released = false;
            }
            return result;
        }

        @Override
        public boolean release(@NonNull T object) {
            // The object is marked released and reset even when the inner pool is full. In that
            // case release returns false and the object is dropped rather than stored.
            if (object instanceof Poolable) {
                ((PoolableStates.PoolableState) ((Poolable) object).getPoolState()).released = true;
            }
            resetter.reset(object);
            return pool.release(object);
        }
    }

    // Verbose creation logs appear only when logging is enabled for this tag.
    private static final String TAG = "FactoryPools";
}
