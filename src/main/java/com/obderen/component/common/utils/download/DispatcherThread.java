/*
 * Base class for a background worker thread. Tasks go into an unbounded blocking queue through
 * produce, and run calls doInBackground over and over; a subclass overrides it and can call
 * consume to block until the next task arrives. The loop ends only when finish has set the quit
 * flag and interrupted the thread. Any other exception is logged, and the loop keeps going.
 */
package com.obderen.component.common.utils.download;

import android.os.Process;
import android.util.Log;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class DispatcherThread<T> extends Thread {

    protected String TAG;

    protected int mPriority;

    protected volatile boolean mQuit;

    protected final BlockingQueue<T> mQueue;

    public DispatcherThread(String threadName, int priority) {
        super(threadName);
        TAG = getClass().getSimpleName();
        mQuit = false;
        mQueue = new LinkedBlockingQueue<>();
        mPriority = priority;
    }

    public DispatcherThread(String threadName) {
        this(threadName, Process.THREAD_PRIORITY_BACKGROUND);
    }

    /**
     * Never blocks because the queue is unbounded; a null task throws NullPointerException.
     */
    public boolean produce(T task) {
        return mQueue.add(task);
    }

    protected T consume() throws InterruptedException {
        return mQueue.take();
    }

    public void dispatch(T t) {
    }

    public void waitLock() throws InterruptedException {

    }

    public void wakenLock() {

    }

    /**
     * The flag is set before the interrupt so that the InterruptedException handler in run sees it
     * and leaves the loop; an interrupt without the flag only restarts the loop.
     */
    public void finish() {
        mQuit = true;
        interrupt();
    }

    @Override
    public void run() {
        super.run();
        presetInBackground();
        while (true) {
            try {
                doInBackground();
            } catch (InterruptedException e) {
                if (mQuit) {
                    break;
                }
            } catch (Exception e) {
                Log.e(TAG, String.format("%s线程异常:%s", getName(), e.getMessage()));
            }
        }
    }

    protected void presetInBackground() {
        Process.setThreadPriority(mPriority);
    }

    protected void doInBackground() throws InterruptedException {

    }
}
