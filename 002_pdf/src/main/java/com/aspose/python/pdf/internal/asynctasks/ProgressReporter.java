package com.aspose.python.pdf.internal.asynctasks;

import com.aspose.python.pdf.internal.events.ProgressEvent;

/**
 * What a running task is handed: whether it was asked to stop, and where it reports its progress.
 */
public interface ProgressReporter {
    boolean isCanceled();

    ProgressEvent getProgress();

    void indicateProgress(ProgressEvent value);

    void incrementProgressMaxValue(int incrementMaxValue);
}
