package com.aspose.python.pdf.internal.asynctasks;

import com.aspose.python.pdf.internal.imaging.internal.tasks2.ActionTask;
import com.aspose.python.pdf.internal.imaging.internal.tasks2.AsyncOperation;
import com.aspose.python.pdf.internal.imaging.internal.tasks2.FunctionTask;

/**
 * Makes the asynchronous operation that runs a task's work, not yet started.
 */
public final class AsyncOperations {
    private AsyncOperations() {
    }

    public static AsyncOperation create(TaskAction action) {
        return new ActionTask(action);
    }

    public static AsyncOperation create(TaskFunction function) {
        return new FunctionTask(function);
    }
}
