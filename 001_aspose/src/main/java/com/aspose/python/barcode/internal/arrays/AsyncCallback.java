package com.aspose.python.barcode.internal.arrays;

import com.aspose.python.barcode.internal.threading.AsyncRunner;
import com.aspose.python.barcode.internal.threading.TaskAction;

public abstract class AsyncCallback extends IdentifiedObject {

    public abstract void execute(final AsyncResult ar);

    /**
     * Passes execute(ar) to AsyncRunner.begin. nextTask and callbackState go to the
     * TaskAction.
     */
    public final AsyncResult schedule(final AsyncResult ar, AsyncCallback nextTask, Object callbackState) {
        return AsyncRunner.begin(new TaskAction(this, nextTask, callbackState) {
            @Override
            public void run() {
                AsyncCallback.this.execute(ar);
            }
        });
    }

    /**
     * Hands this callback and ar to AsyncRunner.end.
     */
    public final void enqueue(AsyncResult ar) {
        AsyncRunner.end(this, ar);
    }

}
