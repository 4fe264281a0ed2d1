/*
 * Grid whose points are the crossings of a list of x positions with a list of y positions.
 */
package com.aspose.python.barcode.internal.detection2;

import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.codewords.CodewordList;

public class ListGrid implements Grid {
    public CodewordList yCoords;
    public CodewordList xCoords;

    @Override
    public int getWidth() {
        return this.xCoords.size();
    }

    @Override
    public int getHeight() {
        return this.yCoords.size();
    }

    /**
     * Width and height are the list sizes, so valid columns run from 0 to xCoords.size() - 1 and
     * valid rows from 0 to yCoords.size() - 1.
     */
    @Override
    public IntPoint sampleAt(int column, int row) {
        return new IntPoint(this.xCoords.get(column).intValue(), this.yCoords.get(row).intValue());
    }
}
