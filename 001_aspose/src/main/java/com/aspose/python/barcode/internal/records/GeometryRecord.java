/*
 * Fixed 108-byte record with type code 1, made of FileHeader, Counters and Position parts. Each
 * part is default-constructed and no constructor fills them.
 */
package com.aspose.python.barcode.internal.records;

import com.aspose.python.barcode.internal.records4.Counters;
import com.aspose.python.barcode.internal.records4.FileHeader;
import com.aspose.python.barcode.internal.records4.Position;

public class GeometryRecord extends BaseRecord
{
 public FileHeader bounds = new FileHeader();
 public Counters pen = new Counters();
 public com.aspose.python.barcode.internal.records4.Position brush = new Position();

 public GeometryRecord()
 {
    super(1, 108);
 }
}
