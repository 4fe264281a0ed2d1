/*
 * Fixed 12-byte record with type code 18. Its mode is 1 by default or when the flag is true, and 2
 * when the flag is false.
 */
package com.aspose.python.barcode.internal.records;

public class FillModeRecord extends BaseRecord
{
 public long mode = 1;

 public FillModeRecord()
 {
    super(18, 12);
 }

 public FillModeRecord(boolean drawAlternatedFiguresAlternatively)
 {
    this();
    mode = ((drawAlternatedFiguresAlternatively) ? 1 : 2);
 }
}
