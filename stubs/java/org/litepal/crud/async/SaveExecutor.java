// A replacement, written for this project, of LitePal's SaveExecutor,
// holding only the members the program calls.
package org.litepal.crud.async;

import android.os.Handler;
import android.os.Looper;

import org.litepal.crud.callback.SaveCallback;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SaveExecutor {

    /** One daemon thread, so asynchronous saves run in the order they were requested. */
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "litepal-save");
        t.setDaemon(true);
        return t;
    });

    private SaveCallback mCallback;
    private boolean mDone;
    private boolean mSuccess;

    /** Runs the task in the background right away. */
    public SaveExecutor(Callable<Boolean> task) {
        WORKER.execute(() -> {
            boolean success;
            try {
                success = Boolean.TRUE.equals(task.call());
            } catch (Exception e) {
                success = false;
            }
            finish(success);
        });
    }

    /** The callback's onFinish(success) runs on the main thread once the save is done. */
    public void listen(SaveCallback callback) {
        synchronized (this) {
            mCallback = callback;
            if (!mDone) {
                return;
            }
        }
        deliver();
    }

    private void finish(boolean success) {
        synchronized (this) {
            mDone = true;
            mSuccess = success;
            if (mCallback == null) {
                return;
            }
        }
        deliver();
    }

    private void deliver() {
        final SaveCallback callback;
        final boolean success;
        synchronized (this) {
            callback = mCallback;
            success = mSuccess;
            mCallback = null;
        }
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onFinish(success));
        }
    }
}
