/*
 * Base class for handlers that run asynchronously. schedule wraps handle(state, receiver) in a
 * TaskAction and starts it through AsyncRunner.begin, returning the AsyncResult that run later
 * passes to AsyncRunner.end. Subclasses supply handle, and receiver is a ValueHolder.
 */
package com.aspose.python.barcode.internal.scheduling;

import com.aspose.python.barcode.internal.arrays.AsyncResult;
import com.aspose.python.barcode.internal.arrays.AsyncCallback;
import com.aspose.python.barcode.internal.arrays.IdentifiedObject;
import com.aspose.python.barcode.internal.threading.AsyncRunner;
import com.aspose.python.barcode.internal.threading.TaskAction;

public abstract class ScheduledHandler extends IdentifiedObject  {
  public abstract void handle(Object state, ValueHolder receiver);

  public final AsyncResult schedule(Object state, ValueHolder receiver, AsyncCallback task, Object asyncState) {
    return AsyncRunner.begin(
      new TaskAction(this, task, asyncState) {
        @Override
        public void run() {
          // state and receiver are captured from schedule's parameters, so the task uses the
          // values given at scheduling time.
          handle(state, receiver);
        }
      }
    );
  }

  public final void run(AsyncResult asyncResult) {
    AsyncRunner.end(this, asyncResult);
  }
}
