package com.aspose.python.pdf.internal.imaging.internal.scheduling;

import com.aspose.python.pdf.internal.threading.StateCallback;

/**
 * Makes the scheduler of a context. Java has no thread that callbacks must be marshalled to, so
 * every context gets the default one: each posted callback runs on a thread of its own.
 */
public final class CallbackSchedulers {
    private CallbackSchedulers() {
    }

    public static CallbackScheduler create(Object context) {
        return new CallbackScheduler() {
            @Override
            public void post(final StateCallback callback, final Object state) {
                Thread thread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        callback.invoke(state);
                    }
                });
                thread.setDaemon(true);
                thread.start();
            }
        };
    }
}
