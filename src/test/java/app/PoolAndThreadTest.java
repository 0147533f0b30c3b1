/*
 * Robolectric tests for two helpers. The first is a factory-backed pool that builds objects only
 * when it is empty and flips each object's released flag as the object moves in and out. The
 * second is a Runnable wrapper that runs its task at background thread priority. The pool test
 * counts factory calls across an acquire, a release and a second acquire. The thread test reads
 * the priority from inside the task on a new thread.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Process;

import androidx.core.util.Pools;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicInteger;

import app.pool.FactoryPools;
import app.pool.PoolableStates;
import app.thread.BackgroundPriorityRunnable;

@RunWith(RobolectricTestRunner.class)
public class PoolAndThreadTest {

    static final class Item implements FactoryPools.Poolable {
        final PoolableStates.PoolableState state = new PoolableStates.PoolableState();

        @Override
        public PoolableStates getPoolState() {
            return state;
        }
    }

    @Test
    public void poolCreatesWhenEmptyAndReusesReleasedObjects() {
        AtomicInteger created = new AtomicInteger();
        // Capacity is 2, and the lambda is the factory, adding one to the counter for each Item it
        // builds.
        Pools.Pool<Item> pool = FactoryPools.createPool(2, () -> {
            created.incrementAndGet();
            return new Item();
        });

        Item item = pool.acquire();
        assertEquals(1, created.get());
        assertFalse(item.state.released);

        assertTrue(pool.release(item));
        assertTrue(item.state.released);

        // The same instance comes back and no new Item is created, so acquire takes a pooled
        // object before calling the factory.
        assertSame(item, pool.acquire());
        assertFalse(item.state.released);
        assertEquals(1, created.get());
    }

    @Test
    public void backgroundPriorityRunnableRunsTaskAtBackgroundPriority() throws InterruptedException {
        // An array lets the lambda write the value. If it is still MIN_VALUE, the task never ran.
        int[] priority = {Integer.MIN_VALUE};
        Thread thread = new Thread(new BackgroundPriorityRunnable(() -> priority[0] = Process.getThreadPriority(Process.myTid())));
        thread.start();
        // join waits for the task, so its write is visible before the assertion reads it.
        thread.join();
        assertEquals(Process.THREAD_PRIORITY_BACKGROUND, priority[0]);
    }
}
