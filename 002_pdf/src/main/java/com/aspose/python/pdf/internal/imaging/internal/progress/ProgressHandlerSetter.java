/*
 * Extends ProgressHandlerProvider with a setter, so one object can both supply and replace its
 * progress event handler.
 */
package com.aspose.python.pdf.internal.imaging.internal.progress;

import com.aspose.python.pdf.internal.graphics.AsyncAction;

public interface ProgressHandlerSetter extends ProgressHandlerProvider {
    public void setProgressEventHandler(AsyncAction handler);
}
