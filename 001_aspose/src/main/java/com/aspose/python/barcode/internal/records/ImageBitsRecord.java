package com.aspose.python.barcode.internal.records;

import com.aspose.python.barcode.internal.graphics2.Matrix;

public class ImageBitsRecord extends BaseRecord
{
 public Matrix bits = new Matrix();

 private static final int HEADER_SIZE = 32;

 public ImageBitsRecord()
 {
    super(35, 32);
 }

 /**
  * The size stays the fixed 32 whatever the transform; the record keeps its own copy of it.
  */
 public ImageBitsRecord(Matrix byteData)
 {
    this();
    this.bits = byteData.copy();
 }
}
