/*
 * Wraps a pixel predictor as a delegate that can run directly through predict or as a background
 * task. schedulePredict starts a task that computes predict and stores the result with pushResult.
 * getPrediction must then be given the returned AsyncResult: it ends the call through
 * AsyncRunner.end and reads the stored value back as an int.
 */
package com.aspose.python.pdf.internal.imaging.internal.predictor2;

import com.aspose.python.pdf.internal.imaging.internal.tasks.AsyncRunner;
import com.aspose.python.pdf.internal.imaging.internal.tasks.AsyncTask;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.system.AsyncCallback;
import com.aspose.python.pdf.internal.system.AsyncResult;
import com.aspose.python.pdf.internal.ms.System.Delegate;

abstract class PredictorFunction extends Delegate
{

    public abstract int predict(int prev, int[] buffer, int start);

    public final AsyncResult schedulePredict(final int prev, final int[] buffer, final int start, AsyncCallback callback, Object state)
	{
		return AsyncRunner.start(new AsyncTask<AsyncCallback>(this, callback, state) {

            @Override
            public void run() {
                PredictorFunction.this.pushResult(PredictorFunction.this.predict(prev, buffer, start));
            }
        });
	}

	public final int getPrediction(AsyncResult asyncResult)
	{
		AsyncRunner.end(this, asyncResult);

		return TypeChecks.cast(peekResult(), Integer.class).intValue();
	}
}
