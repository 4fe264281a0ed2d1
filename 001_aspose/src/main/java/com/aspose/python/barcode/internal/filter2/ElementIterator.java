/*
 * Point iterator whose generic next() returns the typed nextItem(), so callers may use either
 * method.
 */
package com.aspose.python.barcode.internal.filter2;

import com.aspose.python.barcode.internal.collections.IEnumerator;
import com.aspose.python.barcode.internal.graphics.IntPoint;

public interface ElementIterator extends IEnumerator {

    public abstract IntPoint nextItem();

    @Override
    default Object next() {
        return this.nextItem();
    }
}
