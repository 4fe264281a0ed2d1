package com.aspose.python.pdf.internal.imaging.internal.filters;

import com.aspose.python.pdf.internal.events.ProgressEvent;
import com.aspose.python.pdf.internal.imaging.internal.progress.ProgressTracker;

/**
 * The progress of a filter: one step per processed tile, reported to the tracker when there is one.
 */
public final class FilterProgress {

    private final ProgressTracker tracker;

    public FilterProgress(ProgressTracker tracker) {
        this.tracker = tracker;
    }

    public boolean isEnabled() {
        return tracker != null;
    }

    public void step() {
        if (tracker != null) {
            tracker.report(ProgressEvent.RelativeProgress);
        }
    }
}
