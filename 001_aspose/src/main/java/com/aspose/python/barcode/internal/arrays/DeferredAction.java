/*
 * Base for work handed to AsyncRunner. schedule passes AsyncRunner.begin a TaskAction built from
 * this object, innerTask and asyncState, and that action's run calls the subclass's run with the
 * captured product and wrapper. bind gives the returned AsyncResult back to AsyncRunner.end.
 */
package com.aspose.python.barcode.internal.arrays;

import com.aspose.python.barcode.internal.threading.AsyncRunner;
import com.aspose.python.barcode.internal.threading.TaskAction;

public abstract class DeferredAction extends IdentifiedObject {
    public final AsyncResult schedule(final Object product, final FlaggedValue wrapper, AsyncCallback innerTask, Object asyncState) {
        return AsyncRunner.begin(new TaskAction(this, innerTask, asyncState) {
            @Override
            public void run() {
                DeferredAction.this.run(product, wrapper);
            }
        });
    }

    abstract public void run(Object product, FlaggedValue wrapper);

    public final void bind(AsyncResult rslt) {
        AsyncRunner.end(this, rslt);
    }
}
