package com.aspose.python.barcode.internal.printing;

import com.aspose.python.barcode.internal.arrays.AsyncCallback;
import com.aspose.python.barcode.internal.arrays.AsyncResult;
import com.aspose.python.barcode.internal.arrays.IdentifiedObject;
import com.aspose.python.barcode.internal.threading.AsyncRunner;
import com.aspose.python.barcode.internal.threading.TaskAction;

/**
 * Defines an action handling {@link PrintSettingsState}.
 */
public abstract class PrintSettingsAction extends IdentifiedObject {

    /**
     * Executes the action.
     *
     * @param sender Input sender.
     * @param args Provides additional argument.
     */
    public abstract void execute(Object sender, PrintSettingsState args);

    /**
     * Creates a task for specified action.
     *
     * @param target Input sender.
     * @param args Provides additional argument.
     * @param callback Method to be called upon completion of task.
     * @param state Action state.
     *
     * @return Task handler.
     */
    public final AsyncResult createTask(final Object target, final PrintSettingsState args, final AsyncCallback callback, final Object state) {
        // The target and args are captured by the task, so execute sees these exact objects when
        // it runs.
        return AsyncRunner.begin(new TaskAction(this, callback, state) {
            @Override
            public void invoke() {
                PrintSettingsAction.this.execute(target, args);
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
