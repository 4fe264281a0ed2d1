/*
 * Maps a column and row of a sampling grid to an image point.
 */
package com.aspose.python.barcode.internal.detection2;

import com.aspose.python.barcode.internal.graphics.IntPoint;

public interface Grid {
    int getWidth();

    int getHeight();

    IntPoint sampleAt(int column, int row);
}
