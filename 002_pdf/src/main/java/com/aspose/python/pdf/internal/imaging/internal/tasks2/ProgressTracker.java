/*
 * A ProgressReporter for a running AsyncOperation. It reads cancellation from the token source of
 * the run and forwards progress events and maximum-value increments to a progress sink through
 * ProgressHelper. It also remembers the last event it was given.
 */
package com.aspose.python.pdf.internal.imaging.internal.tasks2;

import com.aspose.python.pdf.internal.asynctasks.ProgressReporter;
import com.aspose.python.pdf.internal.threading.TokenFactory;
import com.aspose.python.pdf.internal.imaging.internal.progress.ProgressHelper;
import com.aspose.python.pdf.internal.imaging.internal.progress.ProgressInfoProvider;
import com.aspose.python.pdf.internal.events.ProgressEvent;

public class ProgressTracker implements ProgressReporter
{
    private final TokenFactory cancelSource;
    private final ProgressInfoProvider progressSink;
    /**
     * Volatile so that other threads see the latest event. It is null until the first
     * indicateProgress call.
     */
    private volatile ProgressEvent progress;

    public ProgressTracker(TokenFactory cancelSource, ProgressInfoProvider progressSink)
    {
        this.cancelSource = cancelSource;
        this.progressSink = progressSink;
    }

    @Override
    public final boolean isCanceled()
    {
        // Cancellation is read live from the shared token source, so a cancel() made after this
        // tracker was created is still seen.
        return this.cancelSource.isCancellationRequested();
    }

    @Override
    public final ProgressEvent getProgress()
    {
        return this.progress;
    }

    @Override
    public final void indicateProgress(ProgressEvent value)
    {
        // The finally block stores the event even when reporting to the sink throws, so
        // getProgress still reflects the last event given.
        try
        {
            ProgressHelper.reportProgress(this.progressSink, value);
        }
        finally
        {
            this.progress = value;
        }
    }

    @Override
    public final void incrementProgressMaxValue(int incrementMaxValue)
    {
        // Only the sink's maximum is raised here, and the stored current event is left unchanged.
        ProgressHelper.addProgress(this.progressSink, incrementMaxValue);
    }
}
