/*
 * Counted, indexed collection of codeword lists, with start and end points.
 */
package com.aspose.python.barcode.internal.filter2;

import com.aspose.python.barcode.internal.codewords.CodewordList;
import com.aspose.python.barcode.internal.graphics.IntPoint;

public interface PageSource {

    public abstract CodewordList getPage(int index);

    public abstract int getCount();

    public abstract IntPoint getStart();

    public abstract IntPoint getEnd();
}
