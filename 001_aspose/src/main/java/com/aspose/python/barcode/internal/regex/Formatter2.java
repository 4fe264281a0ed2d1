package com.aspose.python.barcode.internal.regex;

import com.aspose.python.barcode.internal.arrays.AsyncCallback;
import com.aspose.python.barcode.internal.arrays.AsyncResult;
import com.aspose.python.barcode.internal.arrays.IdentifiedObject;
import com.aspose.python.barcode.internal.threading.AsyncRunner;
import com.aspose.python.barcode.internal.threading.TaskAction;
import com.aspose.python.barcode.internal.util3.NumberUtil;

/**
 Represents a base class used for evaluation inside regular expressions.
 */
public abstract class Formatter2 extends IdentifiedObject {

    /**
     Represents the method that will be called inside regular expressions, allowing the programmer to customize evaluation logic.

     @param m Match being processed.
     @return String representing the value that will be replaced inside the original string representation of the regular expression.
     */
    public abstract String format(Match m);

    /**
     Asynchronously performs regex operation.
     @param m Match being processed.
     @param callback The user callback. Called when the operation is finished.
     @param asyncState The user object passed to callback delegate.
     @return The IAsyncResult is a representation of an asynchronous operation.
     */
    public final AsyncResult evaluate(Match m, AsyncCallback callback, Object asyncState) {
        // The result is stored on this formatter, not per call, and convert reads it back.
        // Overlapping evaluate calls share that single slot.
        return AsyncRunner.begin(new TaskAction(this, callback, asyncState) {

            @Override
            public void run() {
                Formatter2.this.setResult(Formatter2.this.format(m));
            }
        });
    }

    /**
     * Ends the operation through AsyncRunner.end before reading the stored result as a
     * String.
     */
    public final String convert(AsyncResult asyncResult) {
        AsyncRunner.end(this, asyncResult);
        return NumberUtil.cast(getResult(), String.class);
    }
}
