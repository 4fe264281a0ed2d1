package com.aspose.python.pdf.internal.asynctasks;

/**
 * The work of a task that gives no result.
 */
public interface TaskAction {
    void run(ProgressReporter progressReporter);
}
