/*
 * Fixed 28-byte indexed record with type code 38, whose Block is built from a border color, width
 * and dash style. Without arguments, the index is 0 and the Block is default.
 */
package com.aspose.python.barcode.internal.records;

import com.aspose.python.barcode.internal.drawing.LineDashStyle;
import com.aspose.python.barcode.internal.graphics.Color2;

public class ImageRecord extends IndexedRecord
{
 public com.aspose.python.barcode.internal.records4.Block imageData = new com.aspose.python.barcode.internal.records4.Block();

 public ImageRecord()
 {
    super(38, 28, 0);
 }

 public ImageRecord(int index, Color2 borderColor, int borderWidth, LineDashStyle dashStyle)
 {
    super(38, 28, index);
    imageData = new com.aspose.python.barcode.internal.records4.Block(borderColor, borderWidth, dashStyle);
 }
}
