/*
 * Runs a TaskAction as an AsyncOperation with no result value. The action is null-checked when the
 * task is constructed.
 */
package com.aspose.python.pdf.internal.imaging.internal.tasks2;

import com.aspose.python.pdf.internal.asynctasks.ProgressReporter;
import com.aspose.python.pdf.internal.asynctasks.TaskAction;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;

public class ActionTask extends AsyncOperation
{
    private final TaskAction action;

    public ActionTask(TaskAction taskAction)
    {
        if (taskAction == null)
        {
            throw new ArgumentNullException("taskAction", "task action is null.");
        }

        this.action = taskAction;
    }

    @Override
    protected Object getTaskResult()
    {
        // Actions produce no value, so a successful getResult also yields null.
        return null;
    }

    @Override
    protected void runTask(ProgressReporter progressReporter)
    {
        // Locking on the action means two tasks that share one action object never run it at the
        // same time.
        synchronized (action)
        {
            action.run(progressReporter);
        }
    }
}
