/*
 * Base class for handlers that run asynchronously with CancellableArgs. schedule wraps
 * handle(state, args) in a TaskAction and starts it with AsyncRunner.begin. The returned
 * AsyncResult must be handed to run, which ends the call through AsyncRunner.end. Subclasses
 * supply handle.
 */
package com.aspose.python.barcode.internal.scheduling;

import com.aspose.python.barcode.internal.arrays.AsyncResult;
import com.aspose.python.barcode.internal.arrays.AsyncCallback;
import com.aspose.python.barcode.internal.arrays.IdentifiedObject;
import com.aspose.python.barcode.internal.async2.CancellableArgs;
import com.aspose.python.barcode.internal.threading.AsyncRunner;
import com.aspose.python.barcode.internal.threading.TaskAction;

public abstract class ScheduledReceiver extends IdentifiedObject {
  public abstract void handle(Object state, CancellableArgs args);

  public final AsyncResult schedule(Object state, CancellableArgs args, AsyncCallback task, Object asyncState) {
    return AsyncRunner.begin(new TaskAction(this, task, asyncState) {
      @Override
      public void run() {
        handle(state, args);
      }
    });
  }

  public final void run(AsyncResult asyncResult) {
    AsyncRunner.end(this, asyncResult);
  }
}
