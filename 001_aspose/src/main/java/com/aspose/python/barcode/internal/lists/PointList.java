package com.aspose.python.barcode.internal.lists;

import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.graphics.IntPoint;

/**
 * A list of image points.
 */
public class PointList extends GenericList2<IntPoint> {
}
