/*
 * Bitmap record with type code 95. Its size comes from a fixed 28-byte header, its Marker bounds
 * and its pixel bytes.
 */
package com.aspose.python.barcode.internal.records;

import com.aspose.python.barcode.internal.records4.Marker;
import com.aspose.python.barcode.internal.drawing.LineDashStyle;
import com.aspose.python.barcode.internal.graphics.Color2;

public class BitmapRecord extends IndexedRecord
{
 public long left = 0;
 public long top = 0;
 public long right = 0;
 public long bottom = 0;
 public com.aspose.python.barcode.internal.records4.Marker bounds = new Marker();
 public byte bits[] = new byte[]{};
 private static final int HEADER_SIZE = 28;

 public BitmapRecord(int index, Color2 transparentColor, int pageIndex, LineDashStyle imageDpiX)
 {
    // Runs the no-argument constructor first, so the type code is set before index, bounds and
    // size.
    this();
    this.index = index;
    bounds = new Marker(transparentColor, pageIndex, imageDpiX);
    size = computeSize();
 }

 public BitmapRecord()
 {
    super(95, 0, 0);
 }

 /**
  * Size is 28 plus the bounds size plus bits.length. The constructors call it after building
  * bounds, while bits is still empty.
  */
 protected int computeSize()
 {
    return HEADER_SIZE + bounds.size() + bits.length;
 }

 public BitmapRecord(int index, Color2 transparentIndex)
 {
    this();
    this.index = index;
    bounds = new Marker(transparentIndex);
    size = computeSize();
 }
}
