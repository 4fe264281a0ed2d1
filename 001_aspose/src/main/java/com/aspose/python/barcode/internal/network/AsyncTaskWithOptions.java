package com.aspose.python.barcode.internal.network;

import com.aspose.python.barcode.internal.arrays.AsyncResult;
import com.aspose.python.barcode.internal.arrays.AsyncCallback;
import com.aspose.python.barcode.internal.arrays.IdentifiedObject;

/**
 * Enables asynchronous invocation.
 */
public abstract class AsyncTaskWithOptions extends IdentifiedObject {

    /**
     * Override this method to provide task execution logic.
     *
     * @param state   The method state.
     * @param options The method call options.
     */
    public abstract void execute(Object state, FlagValue options);

    /**
     * Starts asynchronous task execution.
     *
     * @param state    The state to pass to the task.
     * @param options  Call options to pass to the task.
     * @param callback A callback to notify upon task completion.
     * @param context  A context to pass to the callback.
     * @return The object representing the task execution progress.
     */
    public final AsyncResult beginExecute(final Object state, final FlagValue options, AsyncCallback callback, final Object context) {
        // The TaskAction is built with this object; state and options are captured by the
        // anonymous class, hence final.
        return com.aspose.python.barcode.internal.threading.AsyncRunner.begin(new com.aspose.python.barcode.internal.threading.TaskAction(this, callback, context) {
            @Override
            public void run() {
                // No result is stored; completion is the only outcome endExecute observes.
                AsyncTaskWithOptions.this.execute(state, options);
            }

        });
    }

    /**
     * Awaits for asynchronous task completion.
     *
     * @param result An object returned from <code>beginExecute</code> method
     */
    public final void endExecute(AsyncResult result) {
        // result must come from this object's beginExecute.
        com.aspose.python.barcode.internal.threading.AsyncRunner.end(this, result);
    }
}
