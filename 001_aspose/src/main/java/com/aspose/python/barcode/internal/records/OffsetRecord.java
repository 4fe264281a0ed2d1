/*
 * Fixed 12-byte record with type code 22, carrying one long offset that is 0 by default.
 */
package com.aspose.python.barcode.internal.records;

public class OffsetRecord extends BaseRecord
{
 public long offset = 0;

 public OffsetRecord()
 {
    super(22, 12);
 }

 public OffsetRecord(long value)
 {
    this();
    offset = value;
 }
}
