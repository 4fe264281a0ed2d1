/*
 * Runs a subclass's two-argument invoke through AsyncRunner: beginInvoke captures the object and
 * its ConsoleSettings in a TaskAction whose run calls invoke, and endInvoke passes the AsyncResult
 * back to AsyncRunner.end.
 */
package com.aspose.python.barcode.internal.arrays;

import com.aspose.python.barcode.internal.threading.AsyncRunner;
import com.aspose.python.barcode.internal.threading.TaskAction;

public abstract class AsyncSettingsAction extends IdentifiedObject {
    public abstract void invoke(Object obj, ConsoleSettings settings);

    public final AsyncResult beginInvoke(Object obj, ConsoleSettings settings, AsyncCallback callback, Object state) {
        return AsyncRunner.begin(new TaskAction(this, callback, state) {
            @Override public void run() {
                AsyncSettingsAction.this.invoke(obj, settings);
            }
        });
    }

    public final void endInvoke(AsyncResult ar) {
        AsyncRunner.end(this, ar);
    }
}
