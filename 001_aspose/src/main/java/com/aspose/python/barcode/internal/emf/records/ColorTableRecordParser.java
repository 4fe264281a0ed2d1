/*
 * Builds a ColorTableRecord from the base record in slot 0. It reads two 32-bit counts, then a
 * point array whose element reader depends on the entry's isHidden flag. The finished entry
 * replaces the base record in slot 0, and the method returns true.
 */
package com.aspose.python.barcode.internal.emf.records;

import com.aspose.python.barcode.internal.arrays.SystemArray;
import com.aspose.python.barcode.internal.emf.parse.RecordParser;
import com.aspose.python.barcode.internal.io.BinaryReader;
import com.aspose.python.barcode.internal.io.ByteStream;
import com.aspose.python.barcode.internal.metafile2.PointFReader;
import com.aspose.python.barcode.internal.metafile2.ShortPointReader;
import com.aspose.python.barcode.internal.params.ColorTableRecord;
import com.aspose.python.barcode.internal.params.RecordBase;

public class ColorTableRecordParser extends RecordParser {

    @Override
    public boolean parse(RecordBase[] recordBase, ByteStream byteStream) {
        ColorTableRecord entry = new ColorTableRecord(recordBase[0]);
        BinaryReader reader = new BinaryReader(byteStream);

        entry.setRowCount(reader.readInt32());
        entry.setColumnCount(reader.readInt32());

        // Only the column count sizes the array, and the row count is stored but not used here, so
        // 3 rows and 4 columns read exactly 4 points. ShortPointReader is used when isHidden is
        // true, otherwise PointFReader.
        if (entry.isHidden()) {
            entry.setColorSpace(SystemArray.wrap((Object) ShortPointReader.readArray(entry.getColumnCount(), reader)));
        } else {
            entry.setColorSpace(SystemArray.wrap((Object) PointFReader.readArray(entry.getColumnCount(), reader)));
        }

        recordBase[0] = entry;
        return true;
    }
}
