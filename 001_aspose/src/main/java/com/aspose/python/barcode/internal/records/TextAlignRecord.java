/*
 * Fixed 12-byte record with type code 19, carrying an alignment value that is 2 by default.
 */
package com.aspose.python.barcode.internal.records;

public class TextAlignRecord extends BaseRecord
{
 public long align = 2;

 public TextAlignRecord()
 {
    super(19, 12);
 }

 public TextAlignRecord(long horizontalAlignment)
 {
    this();
    align = horizontalAlignment;
 }
}
