package com.aspose.python.barcode.internal.arrays;

import com.aspose.python.barcode.internal.threading.AsyncRunner;
import com.aspose.python.barcode.internal.threading.TaskAction;

public abstract class AsyncCallback extends IdentifiedObject {

    public abstract void execute(final AsyncResult ar);

    /**
     * Passes execute(ar) to AsyncRunner.beginInvoke. nextTask and callbackState go to the
     * TaskAction.
     */
    public final AsyncResult schedule(final AsyncResult ar, AsyncCallback nextTask, Object callbackState) {
        return AsyncRunner.beginInvoke(new TaskAction(this, nextTask, callbackState) {
            @Override
            public void invoke() {
                AsyncCallback.this.execute(ar);
            }
        });
    }

    /**
     * Hands this callback and ar to AsyncRunner.endInvoke.
     */
    public final void enqueue(AsyncResult ar) {
        AsyncRunner.endInvoke(this, ar);
    }

}
