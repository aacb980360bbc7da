package app.thread;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The SDK's threads: a handler on the main looper for results and UI work, and one executor for
 * background work such as copying and compressing pictures.
 */
public final class HandlerHolder {

    public static final Handler handler = new Handler(Looper.getMainLooper());
    public static final ExecutorService executor = Executors.newCachedThreadPool();

    private HandlerHolder() {
    }

    public static void post(Runnable runnable) {
        handler.post(runnable);
    }

    /**
     * Runs at once when already on the main thread, otherwise posts to it.
     */
    public static void runOnMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }

    public static void runInBackground(Runnable runnable) {
        executor.execute(runnable);
    }
}
