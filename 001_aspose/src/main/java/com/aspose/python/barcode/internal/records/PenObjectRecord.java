/*
 * Fixed 12-byte record with type code 25, carrying a Triplet built from a pen color. Without
 * arguments, the Triplet is default.
 */
package com.aspose.python.barcode.internal.records;

import com.aspose.python.barcode.internal.records4.Triplet;
import com.aspose.python.barcode.internal.graphics.Color2;

public class PenObjectRecord extends BaseRecord
{
 public com.aspose.python.barcode.internal.records4.Triplet pen = new Triplet();

 public PenObjectRecord()
 {
    super(25, 12);
 }

 public PenObjectRecord(Color2 pen)
 {
    this();
    this.pen = new Triplet(pen);
 }

}
