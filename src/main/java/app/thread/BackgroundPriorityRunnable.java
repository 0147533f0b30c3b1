/*
 * Wraps a Runnable; run() changes the current thread's priority first, so the delegate already
 * runs deprioritized.
 */
package app.thread;

import android.os.Process;

/**
 * Runs the wrapped task with background thread priority.
 */
public final class BackgroundPriorityRunnable implements Runnable {
    public final Runnable delegate;

    public BackgroundPriorityRunnable(Runnable runnable) {
        delegate = runnable;
    }

    @Override
    public final void run() {
        // Nothing restores the previous priority afterward, so a reused thread keeps background
        // priority.
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        delegate.run();
    }

}
