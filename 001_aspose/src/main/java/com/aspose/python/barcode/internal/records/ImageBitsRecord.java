package com.aspose.python.barcode.internal.records;

import com.aspose.python.barcode.internal.structures.DataBlock;

public class ImageBitsRecord extends BaseRecord
{
 public DataBlock bits = new DataBlock();

 private static final int HEADER_SIZE = 32;

 public ImageBitsRecord()
 {
    super(35, 32);
 }

 /**
  * The size stays the fixed 32 whatever the length of byteData.
  */
 public ImageBitsRecord(DataBlock byteData)
 {
    this();
    this.bits = new DataBlock(byteData);
 }
}
