/*
 * Enumerator of page sources; the generic next() returns the typed nextPage().
 */
package com.aspose.python.barcode.internal.filter2;

import com.aspose.python.barcode.internal.collections2.GenericEnumerator;

public interface PageIterator extends GenericEnumerator {

    public abstract PageSource nextPage();

    @Override
    default Object next() {
        return this.nextPage();
    }
}
