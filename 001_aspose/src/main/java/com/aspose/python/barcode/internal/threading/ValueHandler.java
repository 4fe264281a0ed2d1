/*
 * Subclasses supply invoke(Object); ThreadPoolManager.queueWorkItem calls it with the queued state
 * on a pool thread. invokeAsync runs one call through a TaskAction given to AsyncRunner.begin, and
 * start returns the AsyncResult to AsyncRunner.end.
 */
package com.aspose.python.barcode.internal.threading;

import com.aspose.python.barcode.internal.arrays.AsyncCallback;
import com.aspose.python.barcode.internal.arrays.AsyncResult;
import com.aspose.python.barcode.internal.arrays.IdentifiedObject;

public abstract class ValueHandler extends IdentifiedObject {
    public abstract void invoke(Object argument);

    public final AsyncResult invokeAsync(Object state, AsyncCallback completion) {
        // The same state object is given both to TaskAction and to invoke inside run.
        return com.aspose.python.barcode.internal.threading.AsyncRunner.begin(new com.aspose.python.barcode.internal.threading.TaskAction(this, completion,
                state) {
            @Override
            public void run() {
                ValueHandler.this.invoke(state);
            }
        });
    }

    public final void start(AsyncResult result) {
        com.aspose.python.barcode.internal.threading.AsyncRunner.end(this, result);
    }
}
