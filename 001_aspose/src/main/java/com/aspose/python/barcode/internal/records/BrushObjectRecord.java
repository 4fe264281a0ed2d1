/*
 * Fixed 12-byte record with type code 24, carrying a Triplet built from a brush color. The
 * no-argument form keeps a default Triplet.
 */
package com.aspose.python.barcode.internal.records;

import com.aspose.python.barcode.internal.records4.Triplet;
import com.aspose.python.barcode.internal.graphics.Color2;

public class BrushObjectRecord extends BaseRecord
{
 public com.aspose.python.barcode.internal.records4.Triplet brush = new Triplet();

 public BrushObjectRecord()
 {
    super(24, 12);
 }

 public BrushObjectRecord(Color2 newhBrush)
 {
    this();
    brush = new Triplet(newhBrush);
 }
}
