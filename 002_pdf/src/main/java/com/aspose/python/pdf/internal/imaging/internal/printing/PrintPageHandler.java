/*
 * Page callback base: subclasses implement onPage, which the page dispatcher calls synchronously.
 * schedulePage wraps the same onPage in an AsyncTask, starts it with AsyncRunner and returns its
 * AsyncResult. invokeAsync passes that result to AsyncRunner.end to finish the call.
 */
package com.aspose.python.pdf.internal.imaging.internal.printing;

import com.aspose.python.pdf.internal.imaging.internal.async.AsyncRunner;
import com.aspose.python.pdf.internal.imaging.internal.async.AsyncTask;
import com.aspose.python.pdf.internal.system.AsyncCallback;
import com.aspose.python.pdf.internal.ms.System.Delegate;
import com.aspose.python.pdf.internal.system.AsyncResult;

public abstract class PrintPageHandler extends Delegate {

	public abstract void onPage(Object sender, PrintPageState e);

	public final AsyncResult schedulePage(final Object sender, final PrintPageState e, final AsyncCallback callback, final Object asyncState) {
		return AsyncRunner.start(new AsyncTask(this, callback, asyncState) {
			@Override
			public void run() {
                PrintPageHandler.this.onPage(sender, e);
            }
        });
    }

	public final void invokeAsync(AsyncResult result) {
		AsyncRunner.end(this, result);
    }
}
