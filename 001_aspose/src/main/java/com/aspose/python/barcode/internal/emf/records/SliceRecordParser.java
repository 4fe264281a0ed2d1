/*
 * Follows the same layout as ColorTableRecordParser but with rectangles instead of points. It
 * reads row and column counts, then an array of rectangles sized by the column count, stored as
 * the SliceRecord's color space.
 */
package com.aspose.python.barcode.internal.emf.records;

import com.aspose.python.barcode.internal.arrays.SystemArray;
import com.aspose.python.barcode.internal.emf.parse.RecordParser;
import com.aspose.python.barcode.internal.io.BinaryReader;
import com.aspose.python.barcode.internal.io.ByteStream;
import com.aspose.python.barcode.internal.metafile2.RectReader2;
import com.aspose.python.barcode.internal.metafile2.RectangleFReader;
import com.aspose.python.barcode.internal.params.RecordBase;
import com.aspose.python.barcode.internal.params.SliceRecord;

public class SliceRecordParser extends RecordParser {

    @Override
    public boolean parse(RecordBase[] recordBase, ByteStream byteStream) {
        SliceRecord entry = new SliceRecord(recordBase[0]);
        BinaryReader reader = new BinaryReader(byteStream);

        entry.setRowCount(reader.readInt32());
        entry.setColumnCount(reader.readInt32());

        // isHidden selects RectReader2.readRectArray, otherwise RectangleFReader.readArray. The
        // row count is stored but plays no part in how many rectangles are read, so 2 rows by 6
        // columns reads six.
        if (entry.isHidden()) {
            entry.setColorSpace(SystemArray.wrap((Object) RectReader2.readRectArray(entry.getColumnCount(), reader)));
        } else {
            entry.setColorSpace(SystemArray.wrap((Object) RectangleFReader.readArray(entry.getColumnCount(), reader)));
        }

        recordBase[0] = entry;
        return true;
    }
}
