package com.aspose.python.barcode.internal.scheduling;

import com.aspose.python.barcode.internal.arrays.AsyncResult;
import com.aspose.python.barcode.internal.arrays.AsyncCallback;
import com.aspose.python.barcode.internal.arrays.IdentifiedObject;
import com.aspose.python.barcode.internal.arrays.DefaultMarker;
import com.aspose.python.barcode.internal.threading.AsyncRunner;
import com.aspose.python.barcode.internal.threading.TaskAction;

/**
 * Subclasses supply handle; schedule and run are final, so every subclass starts and ends its work
 * through AsyncRunner the same way.
 */
public abstract class ScheduledInvoker extends IdentifiedObject {
  public abstract void handle(Object state, DefaultMarker args);

  /**
   * Wraps handle(state, args) in a TaskAction and starts it with AsyncRunner.begin. Hand the
   * returned AsyncResult to run to end the call.
   */
  public final AsyncResult schedule(Object state, DefaultMarker args, AsyncCallback task, Object asyncState) {
    return AsyncRunner.begin(
      new TaskAction(this, task, asyncState) {
        @Override
        public void run() {
          handle(state, args);
        }
      }
    );
  }

  public final void run(AsyncResult asyncResult) {
    AsyncRunner.end(this, asyncResult);
  }
}
