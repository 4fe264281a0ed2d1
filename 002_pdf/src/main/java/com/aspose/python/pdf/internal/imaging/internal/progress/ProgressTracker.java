/*
 * Owns one ProgressEventHandlerInfo sized to a maximum unit count. The owner's progress handler is
 * attached to it when the tracker is built. The tracker exposes this info as a
 * ProgressInfoProvider for ProgressHelper and forwards events to it through report.
 */
package com.aspose.python.pdf.internal.imaging.internal.progress;

import com.aspose.python.pdf.internal.imaging.internal.annotations.Nullable;
import com.aspose.python.pdf.internal.events.ProgressEvent;
import com.aspose.python.pdf.internal.events.ProgressEventHandlerInfo;

public class ProgressTracker implements ProgressInfoProvider {
    private final ProgressEventHandlerInfo progressInfo;

    private ProgressTracker(int maximumUnits, ProgressHandlerProvider owner) {
        this.progressInfo = ProgressEventHandlerInfo.create(maximumUnits);
        // The owner's handler is fetched once, here, and stored on the info.
        this.progressInfo.setProgressHandler(owner.getProgressEventHandler());
    }


    @Override
    @Nullable
    public final ProgressEventHandlerInfo getProgressEventHandlerInfo() {
        return progressInfo;
    }

    /**
     * A null owner yields null rather than a tracker, so callers must check the result before
     * calling report.
     */
    public static ProgressTracker create(int maximumUnits, ProgressHandlerProvider owner) {
        if (owner == null) {
            return null;
        }

        return new ProgressTracker(maximumUnits, owner);
    }

    public final void report(ProgressEvent event) {
        progressInfo.reportEvent(event);
    }
}
