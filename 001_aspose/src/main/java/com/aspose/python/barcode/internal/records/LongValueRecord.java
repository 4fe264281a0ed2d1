/*
 * Fixed 12-byte record with type code 17, carrying one long value that is 1 by default.
 */
package com.aspose.python.barcode.internal.records;

public class LongValueRecord extends BaseRecord
{
 public long value = 1;

 public LongValueRecord()
 {
    super(17, 12);
 }

 public LongValueRecord(long eMRPolyFillMode)
 {
    this();
    value = eMRPolyFillMode;
 }
}
