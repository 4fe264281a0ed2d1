/*
 * Converts points into a record with type code 4. UnitConverter.toRectangles gives a Dimensions
 * array, the bounds are derived from that array, count holds its length, and size is computed
 * last.
 */
package com.aspose.python.barcode.internal.records;

import com.aspose.python.barcode.internal.layout4.UnitConverter;
import com.aspose.python.barcode.internal.records4.Dimensions;
import com.aspose.python.barcode.internal.records4.Rectangle2;
import com.aspose.python.barcode.internal.graphics.FloatPoint;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.util3.NumberUtil;

public class PolygonArrayRecord extends BaseRecord
{
 public com.aspose.python.barcode.internal.records4.Rectangle2 bounds = new Rectangle2();
 public long count = 0;
 public com.aspose.python.barcode.internal.records4.Dimensions[] polygons = new Dimensions[0];

 private static final int HEADER_SIZE = 12;

 public PolygonArrayRecord()
 {
    super(4, 0);
 }

 public PolygonArrayRecord(IntPoint[] points)
 {
    this();
    polygons = UnitConverter.toRectangles(points);
    // Taken from the converted Dimensions array, so it must come after the polygons assignment.
    bounds = UnitConverter.boundsOf(polygons);
    count = NumberUtil.toLong(polygons.length, 9);
    size = computeSize();
 }

 public PolygonArrayRecord(FloatPoint[] points)
 {
    this(UnitConverter.toUnitArray(points));
 }

 public PolygonArrayRecord(FloatPoint point1, FloatPoint point2)
 {
    this(new FloatPoint[]{point1, point2});
 }

 /**
  * Integer endpoints are widened to float points and converted again by toUnitArray, the same way
  * as the float overloads.
  */
 public PolygonArrayRecord(IntPoint point1, IntPoint point2)
 {
    this(new FloatPoint[]{IntPoint.toFloatPoint(point1), IntPoint.toFloatPoint(point2)});
 }

 protected int computeSize()
 {
    // Size is 12 plus the bounds size plus the Dimensions array size. The no-argument form leaves
    // size at 0.
    return HEADER_SIZE + bounds.size() + com.aspose.python.barcode.internal.records4.Dimensions.arraySize(polygons);
 }
}
