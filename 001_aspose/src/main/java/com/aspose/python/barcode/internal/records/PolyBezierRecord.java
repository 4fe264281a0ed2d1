/*
 * Turns points into a record with type code 86 whose size depends on its contents. The points
 * become ShortPair offsets, the bounds come from those offsets, and count holds their number.
 */
package com.aspose.python.barcode.internal.records;

import com.aspose.python.barcode.internal.layout4.UnitConverter;
import com.aspose.python.barcode.internal.records4.Rectangle2;
import com.aspose.python.barcode.internal.graphics.FloatPoint;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.util3.NumberUtil;

public class PolyBezierRecord extends BaseRecord
{
 public com.aspose.python.barcode.internal.records4.Rectangle2 bounds = new Rectangle2();
 public long count = 0;
 public com.aspose.python.barcode.internal.records4.ShortPair[] curves = new com.aspose.python.barcode.internal.records4.ShortPair[0];
 private static final int HEADER_SIZE = 12;

 public PolyBezierRecord()
 {
    super(86, 0);
 }

 public PolyBezierRecord(IntPoint[] points)
 {
    this();
    this.curves = UnitConverter.toOffsets(points);
    // Must follow the curves assignment, because the bounds are taken from the converted offsets,
    // not from the raw points.
    this.bounds = UnitConverter.boundsOf(curves);
    this.count = NumberUtil.toLong(curves.length, 9);
    // Size is 12 plus the bounds size plus the ShortPair array size, computed last once both
    // exist.
    size = computeSize();
 }

 public PolyBezierRecord(FloatPoint[] points)
 {
    this(UnitConverter.toUnitArray(points));
 }

 protected int computeSize()
 {
    return HEADER_SIZE + bounds.size() + com.aspose.python.barcode.internal.records4.ShortPair.arraySize(
            curves);
 }
}
