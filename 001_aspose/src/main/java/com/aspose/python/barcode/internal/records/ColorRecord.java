/*
 * Fixed 24-byte record with type code 42, holding a Rectangle2 named style built from an integer
 * or float filter rectangle. The size never depends on that rectangle.
 */
package com.aspose.python.barcode.internal.records;

import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.graphics.RectF;

public class ColorRecord extends BaseRecord
{
 public com.aspose.python.barcode.internal.records4.Rectangle2 style = new com.aspose.python.barcode.internal.records4.Rectangle2();

 public ColorRecord()
 {
    super(42, 24);
 }

 /**
  * Calls this() first, so the type code and size are set before style is replaced.
  */
 public ColorRecord(RectF filterRect)
 {
    this();
    style = new com.aspose.python.barcode.internal.records4.Rectangle2(filterRect.copy());
 }

 public ColorRecord(IntRect filterRect)
 {
    this();
    style = new com.aspose.python.barcode.internal.records4.Rectangle2(filterRect.copy());
 }
}
