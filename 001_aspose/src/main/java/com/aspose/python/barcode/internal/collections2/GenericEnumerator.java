/*
 * Typed enumerator that joins CloseableIterator and IEnumerator and narrows next() so callers
 * receive a T without casting.
 */
package com.aspose.python.barcode.internal.collections2;

import com.aspose.python.barcode.internal.arrays.CloseableIterator;
import com.aspose.python.barcode.internal.collections.IEnumerator;

public interface GenericEnumerator<T> extends CloseableIterator, IEnumerator<T>
{

    //~ Methods ------------------------------------------------------------------------------------
    @Override
    T next();
}
