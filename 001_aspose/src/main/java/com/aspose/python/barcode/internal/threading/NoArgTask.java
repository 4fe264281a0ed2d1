/*
 * Subclasses supply execute; invokeAsync wraps one call to it in a TaskAction given to
 * AsyncRunner.begin, and start hands the returned AsyncResult back to AsyncRunner.end with this
 * task.
 */
package com.aspose.python.barcode.internal.threading;

import com.aspose.python.barcode.internal.arrays.AsyncCallback;
import com.aspose.python.barcode.internal.arrays.AsyncResult;
import com.aspose.python.barcode.internal.arrays.IdentifiedObject;

public abstract class NoArgTask extends IdentifiedObject {
    public abstract void execute();

    /**
     * With no task argument to carry, owner is the object handed to TaskAction; DrainTask, a
     * subclass, is run directly on a ManagedThread instead.
     */
    public final AsyncResult invokeAsync(AsyncCallback completion, Object owner) {
        return com.aspose.python.barcode.internal.threading.AsyncRunner.begin(new com.aspose.python.barcode.internal.threading.TaskAction(this, completion,
                owner) {
            @Override
            public void run() {
                NoArgTask.this.execute();
            }
        });
    }

    public final void start(AsyncResult result) {
        com.aspose.python.barcode.internal.threading.AsyncRunner.end(this, result);
    }
}
