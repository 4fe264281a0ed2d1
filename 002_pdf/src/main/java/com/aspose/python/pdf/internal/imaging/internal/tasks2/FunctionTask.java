/*
 * Runs a TaskFunction as an AsyncOperation and keeps the value it returns, which getResult hands
 * out after a clean completion.
 */
package com.aspose.python.pdf.internal.imaging.internal.tasks2;

import com.aspose.python.pdf.internal.asynctasks.ProgressReporter;
import com.aspose.python.pdf.internal.asynctasks.TaskFunction;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;

public class FunctionTask extends AsyncOperation
{
    private final TaskFunction function;
    private Object result;

    public FunctionTask(TaskFunction taskFunc)
    {
        if (taskFunc == null)
        {
            throw new ArgumentNullException("taskFunc", "task function is null.");
        }

        this.function = taskFunc;
    }

    @Override
    protected Object getTaskResult()
    {
        // Stays null until the function returns. A faulted or canceled run never reaches this
        // through getResult.
        return this.result;
    }

    @Override
    protected void runTask(ProgressReporter progressReporter)
    {
        // Locking on the function means two tasks that share one function object never invoke it
        // at the same time.
        synchronized (function)
        {
            result = this.function.invoke(progressReporter);
        }
    }
}
