/*
 * Supplies the ProgressEventHandlerInfo that ProgressHelper reads and updates and that
 * ProgressTracker implements.
 */
package com.aspose.python.pdf.internal.imaging.internal.progress;

import com.aspose.python.pdf.internal.events.ProgressEventHandlerInfo;

public  interface  ProgressInfoProvider {
    public ProgressEventHandlerInfo getProgressEventHandlerInfo();
}
