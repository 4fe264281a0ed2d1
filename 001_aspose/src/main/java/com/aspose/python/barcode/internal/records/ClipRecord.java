/*
 * Fixed 24-byte record with type code 43, holding a clip region as a Rectangle2 built from either
 * an integer or a float rectangle.
 */
package com.aspose.python.barcode.internal.records;

import com.aspose.python.barcode.internal.records4.Rectangle2;
import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.graphics.RectF;

public class ClipRecord extends BaseRecord
{
 public com.aspose.python.barcode.internal.records4.Rectangle2 region = new com.aspose.python.barcode.internal.records4.Rectangle2();

 public ClipRecord()
 {
    super(43, 24);
 }

 /**
  * The two rectangle overloads differ only in which Rectangle2 constructor they use. Type and size
  * come from this().
  */
 public ClipRecord(IntRect clipRect)
 {
    this();
    region = new Rectangle2(clipRect.copy());
 }

 public ClipRecord(RectF clipRect)
 {
    this();
    region = new Rectangle2(clipRect.copy());
 }
}
