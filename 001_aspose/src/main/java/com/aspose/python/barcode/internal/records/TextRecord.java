/*
 * Indexed font record with type code 82. It takes its index from the font's order, and its size is
 * 12 plus the FullInfo size.
 */
package com.aspose.python.barcode.internal.records;

import com.aspose.python.barcode.internal.layout4.FontSettings;
import com.aspose.python.barcode.internal.records4.FullInfo;

public class TextRecord extends IndexedRecord
{
 public FullInfo font = new FullInfo();

 private static final int HEADER_SIZE = 12;

 public TextRecord(FontSettings font)
 {
    super(82, 0, font.order);
    this.font = new FullInfo(font);
    size = HEADER_SIZE + this.font.size();
 }

 public TextRecord()
 {
    super(82, 0, 0);
 }
}
