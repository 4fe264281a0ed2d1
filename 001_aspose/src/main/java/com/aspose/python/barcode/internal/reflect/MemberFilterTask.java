/*
 * Wraps a member filter as an asynchronous task. start hands AsyncRunner a TaskAction that calls
 * the subclass's matches and stores the boolean it returns with setResult. getResult passes the
 * handle to AsyncRunner.end before unboxing that stored value. Call start first, then pass its
 * AsyncResult to getResult.
 */
package com.aspose.python.barcode.internal.reflect;

import com.aspose.python.barcode.internal.arrays.AsyncCallback;
import com.aspose.python.barcode.internal.arrays.AsyncResult;
import com.aspose.python.barcode.internal.arrays.IdentifiedObject;
import com.aspose.python.barcode.internal.threading.AsyncRunner;
import com.aspose.python.barcode.internal.threading.TaskAction;
import com.aspose.python.barcode.internal.util3.NumberUtil;

public abstract class MemberFilterTask extends IdentifiedObject {
    public abstract boolean matches(MemberInfo m, Object filterCriteria);

    public final AsyncResult start(final MemberInfo m, final Object filterCriteria, AsyncCallback callback, Object state) {
        return AsyncRunner.begin(new TaskAction(this, callback, state) {
            @Override

            public void run() {
                MemberFilterTask.this.setResult(MemberFilterTask.this.matches(m, filterCriteria));
            }
        });
    }

    public final boolean getResult(AsyncResult result) {
        AsyncRunner.end(this, result);
        return NumberUtil.unbox(getResult(), boolean.class);
    }
}
