/*
 * Lets a component expose the AsyncAction that ProgressTracker.create attaches to its progress
 * info.
 */
package com.aspose.python.pdf.internal.imaging.internal.progress;

import com.aspose.python.pdf.internal.graphics.AsyncAction;

public interface ProgressHandlerProvider {
    public AsyncAction getProgressEventHandler();
}
