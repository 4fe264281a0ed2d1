package com.aspose.python.pdf.internal.asynctasks;

/**
 * Called once a task has finished: whether it was cancelled, and the error it failed with (null
 * when it ran through).
 */
public interface CompleteCallback {
    void onComplete(AsyncTask task, boolean canceled, Throwable error);
}
