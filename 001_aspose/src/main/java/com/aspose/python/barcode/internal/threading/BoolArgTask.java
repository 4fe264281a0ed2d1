/*
 * Subclasses supply invoke; invokeAsync wraps one call to it in a TaskAction and hands that to
 * AsyncRunner.begin, returning its AsyncResult, and start later passes that result back to
 * AsyncRunner.end with this task.
 */
package com.aspose.python.barcode.internal.threading;

import com.aspose.python.barcode.internal.arrays.AsyncCallback;
import com.aspose.python.barcode.internal.arrays.AsyncResult;
import com.aspose.python.barcode.internal.arrays.IdentifiedObject;

public abstract class BoolArgTask extends IdentifiedObject {
    public abstract void invoke(Object argument, boolean executedBySignal);

    public final AsyncResult invokeAsync(final Object state, final boolean executedBySignal, AsyncCallback completion) {
        // The completion and state go to the TaskAction constructor, while the signal flag is
        // captured only by run.
        return com.aspose.python.barcode.internal.threading.AsyncRunner.begin(new com.aspose.python.barcode.internal.threading.TaskAction(this, completion,
                state) {
            @Override
            public void run() {
                BoolArgTask.this.invoke(state, executedBySignal);
            }
        });
    }

    public final void start(AsyncResult result) {
        com.aspose.python.barcode.internal.threading.AsyncRunner.end(this, result);
    }
}
