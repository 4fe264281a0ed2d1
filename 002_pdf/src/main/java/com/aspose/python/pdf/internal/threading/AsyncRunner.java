package com.aspose.python.pdf.internal.threading;

import com.aspose.python.pdf.internal.ms.System.AsyncCallback;

/**
 * Runs work in the background, on a daemon thread, so that it never keeps the program alive.
 */
public final class AsyncRunner {
    private AsyncRunner() {
    }

    /** Starts the callback on a new daemon thread; its argument is null. */
    public static void runAsync(final AsyncCallback callback) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                callback.invoke(null);
            }
        }, "AsyncRunner");
        thread.setDaemon(true);
        thread.start();
    }
}
