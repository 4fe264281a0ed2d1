package com.aspose.python.pdf.internal.asynctasks;

import com.aspose.python.pdf.internal.graphics.AsyncAction;
import com.aspose.python.pdf.internal.threading.WaitHandle;

/**
 * A task that runs on a worker thread: started with runAsync, waited for through its wait handle,
 * cancelled (cooperatively) or aborted, its result or error read once it has completed.
 */
public interface AsyncTask {
    boolean isCompleted();

    WaitHandle getAsyncWaitHandle();

    Object getAsyncState();

    boolean getCompletedSynchronously();

    Object getResult();

    void setProgressEventHandler(AsyncAction value);

    boolean isCanceled();

    boolean isFaulted();

    Throwable getError();

    boolean isBusy();

    void runAsync();

    void runAsync(int threadPriority);

    void cancel();

    void abort();

    void setCompleteCallback(CompleteCallback value);
}
