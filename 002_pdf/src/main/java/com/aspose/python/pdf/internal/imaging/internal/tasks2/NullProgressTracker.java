/*
 * A ProgressReporter that never reports cancellation, always returns Initialization and ignores
 * every update. It can stand wherever a reporter is required but neither tracking nor cancellation
 * is wanted.
 */
package com.aspose.python.pdf.internal.imaging.internal.tasks2;

import com.aspose.python.pdf.internal.asynctasks.ProgressReporter;
import com.aspose.python.pdf.internal.imaging.internal.annotations.Nullable;
import com.aspose.python.pdf.internal.events.ProgressEvent;

public class NullProgressTracker implements ProgressReporter
{
    @Override
    public final boolean isCanceled()
    {
        return false;
    }

    @Nullable
    @Override
    public final ProgressEvent getProgress()
    {
        // The value is fixed because indicateProgress stores nothing.
        return ProgressEvent.Initialization;
    }

    @Override
    public final void indicateProgress(ProgressEvent value)
    {
    }

    @Override
    public final void incrementProgressMaxValue(int incrementMaxValue)
    {
    }
}
