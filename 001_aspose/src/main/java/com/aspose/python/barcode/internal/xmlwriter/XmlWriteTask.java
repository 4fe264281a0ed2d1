/*
 * Base for a unit of work that writes to an XmlWriter, run directly with writeTo or in the
 * background. scheduleWrite wraps writeTo in a TaskAction started by AsyncRunner and returns its
 * AsyncResult, which must then be passed to waitFor on the same task.
 */
package com.aspose.python.barcode.internal.xmlwriter;

import com.aspose.python.barcode.internal.arrays.AsyncCallback;
import com.aspose.python.barcode.internal.arrays.AsyncResult;
import com.aspose.python.barcode.internal.arrays.IdentifiedObject;
import com.aspose.python.barcode.internal.threading.AsyncRunner;
import com.aspose.python.barcode.internal.threading.TaskAction;

public abstract class XmlWriteTask extends IdentifiedObject {
   public abstract void writeTo(XmlWriter writer);

   public final AsyncResult scheduleWrite(final XmlWriter writer, AsyncCallback callback, Object state) {
      TaskAction action = new TaskAction(this, callback, state) {
         @Override
         public void run() {
            XmlWriteTask.this.writeTo(writer);
         }
      };
      return AsyncRunner.begin(action);
   }

   /**
    * Hands the result to AsyncRunner.end together with this task.
    */
   public final void waitFor(AsyncResult result) {
      AsyncRunner.end(this, result);
   }
}
