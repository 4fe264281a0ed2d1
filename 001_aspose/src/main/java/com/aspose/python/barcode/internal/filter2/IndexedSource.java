/*
 * Point iterator that can also map a position back to an integer index.
 */
package com.aspose.python.barcode.internal.filter2;

import com.aspose.python.barcode.internal.graphics.IntPoint;

interface IndexedSource extends ElementIterator {

    public abstract int indexOf(IntPoint position);
}
