/*
 * Runs a subclass's compare through AsyncRunner: beginCompare starts a TaskAction whose run stores
 * the comparison on this object with setResult, and endCompare calls AsyncRunner.end and then
 * unboxes that stored result to an int.
 */
package com.aspose.python.barcode.internal.arrays;

import com.aspose.python.barcode.internal.util3.NumberUtil;

public abstract class AsyncComparer<T> extends IdentifiedObject {
    public abstract int compare(T o1, T o2);

    public final AsyncResult beginCompare(T o1, T o2, AsyncCallback callback, Object state) {
        return com.aspose.python.barcode.internal.threading.AsyncRunner.begin(new com.aspose.python.barcode.internal.threading.TaskAction(this, callback, state) {
            @Override public void run() {
                AsyncComparer.this.setResult(AsyncComparer.this.compare(o1, o2));
            }
        });
    }

    public final int endCompare(AsyncResult ar) {
        com.aspose.python.barcode.internal.threading.AsyncRunner.end(this, ar);
        return NumberUtil.unbox(getResult(), int.class);
    }
}
