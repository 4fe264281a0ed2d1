/*
 * Fixed 12-byte indexed record with type code 37 and an index given by the caller.
 */
package com.aspose.python.barcode.internal.records;

public class ColorIndexRecord extends IndexedRecord
{
 public ColorIndexRecord(int index)
 {
    super(37, 12, index);
 }
}
