/*
 * Adds an integer index to a base record. The no-argument form leaves type, size and index at 0.
 */
package com.aspose.python.barcode.internal.records;

public class IndexedRecord extends BaseRecord
{
 public int index;

 public IndexedRecord(long type, int size, int index)
 {
    super(type, size);
    this.index = index;
 }

 public IndexedRecord()
 {
 }
}
