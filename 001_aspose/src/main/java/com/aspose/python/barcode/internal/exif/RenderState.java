/*
 * Runs a subclass's render through AsyncRunner. beginRender wraps a call to render, with its four
 * arguments unchanged, in a TaskAction that also carries this object, the callback and the state,
 * and returns the AsyncResult from AsyncRunner.begin. endRender is then given that result to
 * finish the call. The arguments are captured when beginRender is called, so the Int64Wrapper
 * passed in is the same object that render later receives.
 */
package com.aspose.python.barcode.internal.exif;

import com.aspose.python.barcode.internal.arrays.AsyncCallback;
import com.aspose.python.barcode.internal.arrays.AsyncResult;
import com.aspose.python.barcode.internal.arrays.IdentifiedObject;
import com.aspose.python.barcode.internal.arrays.Int64Wrapper;
import com.aspose.python.barcode.internal.threading.AsyncRunner;
import com.aspose.python.barcode.internal.threading.TaskAction;

public abstract class RenderState extends IdentifiedObject {
    /**
     * Subclasses supply the work here; when called through beginRender, it runs inside the task
     * with the arguments given to beginRender.
     */
    public abstract void render(final int actionId, final int actionParam, final int stateId, final Int64Wrapper index);

    /**
     * callback and state go only to the TaskAction; render itself never sees them.
     */
    public final AsyncResult beginRender(final int actionId, final int actionParam, final int stateId, final Int64Wrapper index, AsyncCallback callback, Object state) {
        return AsyncRunner.begin(new TaskAction(this, callback, state) {
            @Override
            public void run() {
                RenderState.this.render(actionId, actionParam, stateId, index);
            }
        });
    }

    /**
     * Hands this instance and the result to AsyncRunner.end.
     */
    public final void endRender(AsyncResult result) {
        AsyncRunner.end(this, result);
    }
}
