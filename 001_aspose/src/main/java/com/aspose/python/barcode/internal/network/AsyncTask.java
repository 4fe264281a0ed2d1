package com.aspose.python.barcode.internal.network;

import com.aspose.python.barcode.internal.arrays.DefaultMarker;
import com.aspose.python.barcode.internal.arrays.AsyncResult;
import com.aspose.python.barcode.internal.arrays.AsyncCallback;
import com.aspose.python.barcode.internal.arrays.IdentifiedObject;

/**
 * Enables asynchronous invocation.
 */
public abstract class AsyncTask extends IdentifiedObject {

    /**
     * Override this method to provide task execution logic.
     *
     * @param state The method state.
     * @param call  The method call parameters.
     */
    public abstract void execute(Object state, DefaultMarker call);

    /**
     * Starts asynchronous task execution.
     *
     * @param state    The state to pass to the task.
     * @param call     A call parameter to pass to the task.
     * @param callback A callback to notify upon task completion.
     * @param context  A context to pass to the callback.
     * @return The object representing the task execution progress.
     */
    public final AsyncResult beginExecute(final Object state, final DefaultMarker call, AsyncCallback callback, final Object context) {
        // The TaskAction is built with this object, so this instance backs the operation; state
        // and call are captured by the anonymous class, hence final.
        return com.aspose.python.barcode.internal.threading.AsyncRunner.begin(new com.aspose.python.barcode.internal.threading.TaskAction(this, callback, context) {
            @Override
            public void run() {
                // execute returns nothing, so unlike AsyncInvocation no result is stored for
                // endExecute.
                AsyncTask.this.execute(state, call);
            }

        });
    }

    /**
     * Awaits for asynchronous task completion.
     *
     * @param result An object returned from <code>beginExecute</code> method
     */
    public final void endExecute(AsyncResult result) {
        // Pass the same AsyncResult that beginExecute returned, together with this task.
        com.aspose.python.barcode.internal.threading.AsyncRunner.end(this, result);
    }
}
