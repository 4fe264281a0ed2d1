/*
 * Fixed 24-byte indexed record with type code 39, holding a Container2 built from a color and a
 * visibility flag. The no-argument form uses index 0.
 */
package com.aspose.python.barcode.internal.records;

import com.aspose.python.barcode.internal.graphics.Color2;

public class GraphicsRecord extends IndexedRecord
{
 public com.aspose.python.barcode.internal.records4.Container2 data = new com.aspose.python.barcode.internal.records4.Container2();

 public GraphicsRecord()
 {
    super(39, 24, 0);
 }

 public GraphicsRecord(int index, Color2 color, boolean visible)
 {
    super(39, 24, index);
    data = new com.aspose.python.barcode.internal.records4.Container2(color, visible);
 }
}
