package com.aspose.python.barcode.internal.printing;

import com.aspose.python.barcode.internal.arrays.AsyncCallback;
import com.aspose.python.barcode.internal.arrays.AsyncResult;
import com.aspose.python.barcode.internal.arrays.IdentifiedObject;
import com.aspose.python.barcode.internal.threading.AsyncRunner;
import com.aspose.python.barcode.internal.threading.TaskAction;

/**
 * Defines a print handler.
 */
public abstract class PrintHandler extends IdentifiedObject {

    /**
     * Performs specified action.
     *
     * @param sender Sender object.
     * @param args Print arguments.
     */
    public abstract void handle(Object sender, PrinterRegion args);

    /**
     * Runs specific action also upon input sender object, as well as its argument.
     *
     * @param target Sender object.
     * @param args Action args.
     * @param callback Callback to be called upon the action completes.
     * @param state Activation state.
     *
     * @return Asynchronous operation handle.
     */
    public final AsyncResult createTask(final Object target, final PrinterRegion args, final AsyncCallback callback, final Object state) {
        // The target and args are captured by the task, so handle sees these exact objects when it
        // runs.
        return AsyncRunner.begin(new TaskAction(this, callback, state) {
            @Override
            public void invoke() {
                PrintHandler.this.handle(target, args);
            }
        });
    }

    /**
     * Ends the given task.
     *
     * @param task Task handle.
     */
    public final void schedule(final AsyncResult task) {
        // Passes this handler as the owner together with the handle to AsyncRunner.end.
        AsyncRunner.end(this, task);
    }
}
