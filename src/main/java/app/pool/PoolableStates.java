package app.pool;

/**
 * The pool state of a FactoryPools.Poolable object.
 */
public abstract class PoolableStates {

    /**
     * Marks whether the object is released to its pool (true) or handed out (false).
     */
    public static class PoolableState extends PoolableStates {
        public volatile boolean released;
    }
}
