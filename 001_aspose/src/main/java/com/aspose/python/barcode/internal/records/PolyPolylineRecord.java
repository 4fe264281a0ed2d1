/*
 * Converts points into a record with type code 87. The points become ShortPair offsets, the bounds
 * are derived from those offsets, count holds their number, and size is set last from all three.
 */
package com.aspose.python.barcode.internal.records;

import com.aspose.python.barcode.internal.layout4.UnitConverter;
import com.aspose.python.barcode.internal.records4.Rectangle2;
import com.aspose.python.barcode.internal.graphics.FloatPoint;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.util3.NumberUtil;

public class PolyPolylineRecord extends BaseRecord
{
 public com.aspose.python.barcode.internal.records4.Rectangle2 bounds = new Rectangle2();
 public long count = 0;
 public com.aspose.python.barcode.internal.records4.ShortPair[] polylines = new com.aspose.python.barcode.internal.records4.ShortPair[]{};
 private static final int HEADER_SIZE = 12;

 public PolyPolylineRecord()
 {
    super(87, 0);
 }

 public PolyPolylineRecord(IntPoint[] points)
 {
    this();
    polylines = UnitConverter.toOffsets(points);
    bounds = UnitConverter.boundsOf(polylines);
    this.count = NumberUtil.toLong(polylines.length, 9);
    // Size is 12 plus the bounds size plus the ShortPair array size.
    size = computeSize();
 }

 public PolyPolylineRecord(FloatPoint[] points)
 {
    // Float points are converted by UnitConverter.toUnitArray before they reach the integer
    // constructor.
    this(UnitConverter.toUnitArray(points));
 }

 public PolyPolylineRecord(FloatPoint point1, FloatPoint point2)
 {
    this(new FloatPoint[]{point1, point2});
 }

 public PolyPolylineRecord(IntPoint point1, IntPoint point2)
 {
    // An integer pair is widened to float points and then converted back through toUnitArray, the
    // same way as the float pair.
    this(new FloatPoint[]{IntPoint.toFloatPoint(point1), IntPoint.toFloatPoint(point2)});
 }

 protected int computeSize()
 {
    return HEADER_SIZE + bounds.size() + com.aspose.python.barcode.internal.records4.ShortPair.arraySize(
            polylines);
 }
}
