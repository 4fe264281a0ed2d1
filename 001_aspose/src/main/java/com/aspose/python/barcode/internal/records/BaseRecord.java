/*
 * Holds the numeric type code and byte size that every record here carries.
 */
package com.aspose.python.barcode.internal.records;

public class BaseRecord
{
 public long type = 0;
 public int size = 0;

 public BaseRecord(long type, int size)
 {
    this.type = type;
    this.size = size;
 }

 public BaseRecord()
 {
 }
}
