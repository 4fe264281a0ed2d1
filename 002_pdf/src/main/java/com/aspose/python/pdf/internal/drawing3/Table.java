/*
 * Holds a count beside an array of Rectangle2 entries. The two are set separately, so count is not
 * tied to the array's length.
 */
package com.aspose.python.pdf.internal.drawing3;

import com.aspose.python.pdf.internal.imaging5.Rectangle2;

public final class Table extends PrimitiveBase {

    private int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    private Rectangle2[] entries;

    public Rectangle2[] getEntries() {
        return entries;
    }

    public void setEntries(Rectangle2[] entries) {
        this.entries = entries;
    }
}
