/*
 * Converts points into a record with type code 3. It holds a Dimensions array from
 * UnitConverter.toRectangles, bounds derived from that array, its count, and a size computed last.
 */
package com.aspose.python.barcode.internal.records;

import com.aspose.python.barcode.internal.layout4.UnitConverter;
import com.aspose.python.barcode.internal.records4.Dimensions;
import com.aspose.python.barcode.internal.records4.Rectangle2;
import com.aspose.python.barcode.internal.graphics.FloatPoint;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.util3.NumberUtil;

public class PolygonRecord extends BaseRecord
{
 public com.aspose.python.barcode.internal.records4.Rectangle2 bounds = new Rectangle2();
 public long count = 0;
 public com.aspose.python.barcode.internal.records4.Dimensions[] polygonPoints = new Dimensions[0];

 private static final int HEADER_SIZE = 12;

 public PolygonRecord()
 {
    super(3, 0);
 }

 public PolygonRecord(IntPoint[] points)
 {
    this();
    polygonPoints = UnitConverter.toRectangles(points);
    // Runs after polygonPoints is set, because the bounds are derived from the converted array.
    bounds = UnitConverter.boundsOf(polygonPoints);
    count = NumberUtil.toLong(polygonPoints.length, 9);
    size = computeSize();
 }

 public PolygonRecord(FloatPoint[] points)
 {
    this(UnitConverter.toUnitArray(points));
 }

 protected int computeSize()
 {
    // Size is 12 plus the bounds size plus the Dimensions array size. Without arguments, size
    // stays 0.
    return HEADER_SIZE + bounds.size() + Dimensions.arraySize(polygonPoints);
 }
}
