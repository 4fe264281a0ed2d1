/*
 * Static helpers that apply progress changes to a ProgressEventHandlerInfo, taken either directly
 * or from a ProgressInfoProvider. When no info is present they return false and change nothing.
 * addProgress raises the maximum, reportProgress forwards an event, and reportProgressAt advances
 * the position and then reports at the new spot.
 */
package com.aspose.python.pdf.internal.imaging.internal.progress;

import com.aspose.python.pdf.internal.events.ProgressEvent;
import com.aspose.python.pdf.internal.events.ProgressEventHandlerInfo;

public final class ProgressHelper {
    private ProgressHelper() {}

    /**
     * Raises the maximum by numberOfUnits; for example, a maximum of 10 with 5 added becomes 15. A
     * negative count lowers it, and nothing here checks the sum for overflow.
     */
    public static boolean addProgress(ProgressInfoProvider provider, int numberOfUnits) {
        if (provider == null || provider.getProgressEventHandlerInfo() == null) {
            return false;
        }
        provider.getProgressEventHandlerInfo().setMaximum(provider.getProgressEventHandlerInfo().getMaximum() + numberOfUnits);
        return true;
    }

    public static boolean addProgress(ProgressEventHandlerInfo progressInfo, int numberOfUnits) {
        if (progressInfo == null) {
            return false;
        }

        progressInfo.setMaximum(progressInfo.getMaximum() + numberOfUnits);
        return true;
    }

    /**
     * Returns whatever reportEvent returns, or false when either the provider or its info is null.
     */
    public static boolean reportProgress(ProgressInfoProvider provider, ProgressEvent event) {
        if (provider == null || provider.getProgressEventHandlerInfo() == null) {
            return false;
        }
        return provider.getProgressEventHandlerInfo().reportEvent(event);
    }

    public static boolean reportProgress(ProgressEventHandlerInfo progressInfo, ProgressEvent event) {
        if (progressInfo == null) {
            return false;
        }

        return progressInfo.reportEvent(event);
    }

    /**
     * Moves the position forward by progressUnits and reports the event at that absolute position;
     * for example, position 4 with 3 units and a maximum of 10 moves to 7.
     */
    public static boolean reportProgressAt(ProgressInfoProvider provider, ProgressEvent event, int progressUnits) {
        if (provider == null) {
            return false;
        }
        ProgressEventHandlerInfo progressInfo = provider.getProgressEventHandlerInfo();
        // A step that would pass the maximum returns false and leaves the position as it was; for
        // example, 8 plus 3 against 10 is refused, while 8 plus 2 is allowed.
        if (progressInfo == null || progressInfo.getPosition() + progressUnits > progressInfo.getMaximum()) {
            return false;
        }

        int absolutePosition = progressInfo.getPosition() + progressUnits;
        progressInfo.setPosition(absolutePosition);

        return progressInfo.reportEventAt(event, absolutePosition);
    }
}
