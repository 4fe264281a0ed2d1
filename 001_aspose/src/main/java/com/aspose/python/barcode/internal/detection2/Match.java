/*
 * Data holder pairing source and target point lists with a count, row and column numbers, and a
 * validity flag.
 */
package com.aspose.python.barcode.internal.detection2;

import com.aspose.python.barcode.internal.lists.PointList;

public class Match {
    public PointList sourcePoints;
    public PointList targetPoints;
    public int count;
    public int rows;
    public int cols;
    public boolean valid;
}
