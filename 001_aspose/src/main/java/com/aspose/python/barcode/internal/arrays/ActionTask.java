package com.aspose.python.barcode.internal.arrays;

import com.aspose.python.barcode.internal.threading.AsyncRunner;
import com.aspose.python.barcode.internal.threading.TaskAction;

public abstract class ActionTask extends IdentifiedObject {

    public abstract void execute(Object state, final ElementHolder ar);

    /**
     * Passes execute to AsyncRunner.begin with state and ar captured. nextTask and
     * callbackState go to the TaskAction.
     */
    public final AsyncResult schedule(final Object state, final ElementHolder ar, AsyncCallback nextTask, Object callbackState) {
        return AsyncRunner.begin(new TaskAction(this, nextTask, callbackState) {
            @Override
            public void run() {
                ActionTask.this.execute(state, ar);
            }        });
    }

    /**
     * Hands this task and ar to AsyncRunner.end.
     */
    public final void enqueue(AsyncResult ar) {
        AsyncRunner.end(this, ar);
    }

}
