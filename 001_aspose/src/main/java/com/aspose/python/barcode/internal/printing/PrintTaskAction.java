package com.aspose.python.barcode.internal.printing;

import com.aspose.python.barcode.internal.arrays.AsyncCallback;
import com.aspose.python.barcode.internal.arrays.AsyncResult;
import com.aspose.python.barcode.internal.arrays.IdentifiedObject;
import com.aspose.python.barcode.internal.threading.AsyncRunner;
import com.aspose.python.barcode.internal.threading.TaskAction;

/**
 * Defines a print task action.
 */
public abstract class PrintTaskAction extends IdentifiedObject {

    /**
     * Performs specified action.
     *
     * @param sender Sender object.
     * @param args Action args.
     */
    public abstract void execute(Object sender, PageCounter args);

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
    public final AsyncResult createTask(final Object target, final PageCounter args, final AsyncCallback callback, final Object state) {
        // The target and args are captured by the task, so execute sees these exact objects when
        // it runs.
        return AsyncRunner.begin(new TaskAction(this, callback, state) {
            @Override
            public void run() {
                PrintTaskAction.this.execute(target, args);
            }
        });
    }

    /**
     * Ends the given task.
     *
     * @param task Task handle.
     */
    public final void schedule(final AsyncResult task) {
        // Passes this action as the owner together with the handle to AsyncRunner.end.
        AsyncRunner.end(this, task);
    }
}
