package com.aspose.python.pdf.internal.asynctasks;

/**
 * The work of a task that gives a result.
 */
public interface TaskFunction {
    Object invoke(ProgressReporter progressReporter);
}
