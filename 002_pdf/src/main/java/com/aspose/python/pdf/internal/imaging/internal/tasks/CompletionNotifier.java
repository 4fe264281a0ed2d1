/*
 * Forwards a finished task to each action in its CompletionEvent's invocation list, in list order.
 * An action that throws stops the remaining ones.
 */
package com.aspose.python.pdf.internal.imaging.internal.tasks;

import com.aspose.python.pdf.internal.ms.System.Action;
import com.aspose.python.pdf.internal.imaging.internal.jobs.AsyncTask;

class CompletionNotifier extends Action<AsyncTask> {
    final CompletionEvent owner;

    CompletionNotifier(CompletionEvent owner) {
        this.owner = owner;
    }

    @Override
    public void invoke(final AsyncTask value) {
        for (Action<AsyncTask> action : owner.invocationList) {
            action.invoke(value);
        }
    }
}
