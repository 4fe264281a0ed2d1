package com.aspose.python.pdf.internal.imaging.internal.tracking;

import com.aspose.python.pdf.internal.graphics.AsyncAction;
import com.aspose.python.pdf.internal.imaging.internal.progress.ProgressInfoProvider;
import com.aspose.python.pdf.internal.imaging.internal.progress.ProgressTracker;

/**
 * Progress of a sub-task: a provider of the given units that reports to the handler of the
 * parent provider.
 */
public final class ProgressTrackerFactory {
    private ProgressTrackerFactory() {
    }

    /**
     * Null when there is no parent or the parent has no progress info, as ProgressHelper accepts.
     */
    public static ProgressInfoProvider createProvider(int units, ProgressInfoProvider parent) {
        if (parent == null || parent.getProgressEventHandlerInfo() == null) {
            return null;
        }

        final AsyncAction handler = parent.getProgressEventHandlerInfo().getHandler();
        return ProgressTracker.create(units, () -> handler);
    }
}
