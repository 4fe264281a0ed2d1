/*
 * Fixed 12-byte record with type code 58, carrying one float that is 0 by default.
 */
package com.aspose.python.barcode.internal.records;

public class FloatValueRecord extends BaseRecord
{
 public float value = 0;

 public FloatValueRecord()
 {
    super(58, 12);
 }

 public FloatValueRecord(float newToRestore)
 {
    this();
    value = newToRestore;
 }
}
