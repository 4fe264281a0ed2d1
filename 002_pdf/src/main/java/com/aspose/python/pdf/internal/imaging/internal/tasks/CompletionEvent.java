/*
 * An event whose constructor wires its owning operation's completionNotifier to a
 * CompletionNotifier, so finishing the operation invokes the handlers registered on this event.
 */
package com.aspose.python.pdf.internal.imaging.internal.tasks;

import com.aspose.python.pdf.internal.ms.System.Action;
import com.aspose.python.pdf.internal.imaging.internal.jobs.AsyncTask;
import com.aspose.python.pdf.internal.system.EventDelegate;

class CompletionEvent extends EventDelegate<Action<AsyncTask>> {
    final AsyncOperation operation;

    CompletionEvent(AsyncOperation owner) {
        operation = owner;
        operation.completionNotifier = new CompletionNotifier(this);
    }
}
