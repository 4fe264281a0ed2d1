/*
 * Reads a count, a float ratio and a width, then a label point array of width elements, into a
 * ValueParams entry that replaces the base record in slot 0.
 */
package com.aspose.python.barcode.internal.emf.records;

import com.aspose.python.barcode.internal.arrays.SystemArray;
import com.aspose.python.barcode.internal.emf.parse.RecordParser;
import com.aspose.python.barcode.internal.io.BinaryReader;
import com.aspose.python.barcode.internal.io.ByteStream;
import com.aspose.python.barcode.internal.metafile2.PointFReader;
import com.aspose.python.barcode.internal.metafile2.PointReader;
import com.aspose.python.barcode.internal.metafile2.ShortPointReader;
import com.aspose.python.barcode.internal.params.RecordBase;
import com.aspose.python.barcode.internal.params.ValueParams;

public class ValueParamsParser extends RecordParser {

    @Override
    public boolean parse(RecordBase[] recordBase, ByteStream byteStream) {
        ValueParams entry = new ValueParams(recordBase[0]);
        BinaryReader reader = new BinaryReader(byteStream);

        entry.setCount(reader.readInt32());
        entry.setRatio(reader.readFloat());
        // The width, not the count, sizes the label array, so a count of 10 and a width of 4 read
        // four points.
        entry.setWidth(reader.readInt32());

        // Flag precedence: isShowText uses PointReader, else isCentered uses ShortPointReader,
        // else PointFReader.
        if (entry.isShowText()) {
            entry.setLabel(SystemArray.wrap((Object) PointReader.readArray(entry.getWidth(), reader)));
        } else if (entry.isCentered()) {
            entry.setLabel(SystemArray.wrap((Object) ShortPointReader.readArray(entry.getWidth(), reader)));
        } else {
            entry.setLabel(SystemArray.wrap((Object) PointFReader.readArray(entry.getWidth(), reader)));
        }

        recordBase[0] = entry;
        return true;
    }
}
