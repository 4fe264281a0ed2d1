/*
 * Turns a synchronous compute(T) into a begin/end pair. beginCompute hands AsyncRunner a task that
 * runs compute on the input and stores the value with pushResult. endCompute waits on the returned
 * handle and reads the value back with peekResult.
 */
package com.aspose.python.pdf.internal.imaging.internal.palette3;

import com.aspose.python.pdf.internal.imaging.internal.tasks.AsyncRunner;
import com.aspose.python.pdf.internal.imaging.internal.tasks.AsyncTask;
import com.aspose.python.pdf.internal.system.AsyncCallback;
import com.aspose.python.pdf.internal.system.AsyncResult;

public abstract class AsyncOperation<TResult, T> extends com.aspose.python.pdf.internal.async.AsyncOperation {
   public abstract TResult compute(T input);

   public final AsyncResult beginCompute(T input, AsyncCallback callback, Object state) {
    
      return AsyncRunner.start(new AsyncTask(this, callback, state) {
         @Override
         public void run() {
            AsyncOperation.this.pushResult(AsyncOperation.this.compute((T) input));
         }
      });
   }

   /**
    * Takes the handle returned by beginCompute and reads the result only after waitFor has
    * returned.
    */
   public final TResult endCompute(AsyncResult asyncResult) {
      AsyncRunner.waitFor(this, asyncResult);
      return (TResult) this.peekResult();
   }
}
