package com.aspose.python.barcode.internal.records;

import com.aspose.python.barcode.internal.structures.DataBlock;

public class PolylineRecord extends BaseRecord
{
 public com.aspose.python.barcode.internal.structures.DataBlock points = new com.aspose.python.barcode.internal.structures.DataBlock();
 public long count = 4;
 private static final int HEADER_SIZE = 36;

 public PolylineRecord()
 {
    super(36, 36);
 }

 /**
  * The size stays the fixed 36 from this(); the points and count do not change it.
  */
 public PolylineRecord(DataBlock unitArray, long polylineCount)
 {
    this();
    points = new com.aspose.python.barcode.internal.structures.DataBlock(unitArray);
    count = polylineCount;
 }
}
