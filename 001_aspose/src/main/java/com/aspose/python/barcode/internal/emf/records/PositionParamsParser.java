/*
 * Reads a PositionParams entry in fixed stream order: two 32-bit integers for X and Y, a layout
 * rectangle, a 32-bit offset, then a label point array whose length is the offset value. The entry
 * replaces the base record in slot 0, and the method returns true.
 */
package com.aspose.python.barcode.internal.emf.records;

import com.aspose.python.barcode.internal.arrays.SystemArray;
import com.aspose.python.barcode.internal.emf.parse.RecordParser;
import com.aspose.python.barcode.internal.io.BinaryReader;
import com.aspose.python.barcode.internal.io.ByteStream;
import com.aspose.python.barcode.internal.metafile2.PointFReader;
import com.aspose.python.barcode.internal.metafile2.PointReader;
import com.aspose.python.barcode.internal.metafile2.RectangleFReader;
import com.aspose.python.barcode.internal.metafile2.ShortPointReader;
import com.aspose.python.barcode.internal.params.PositionParams;
import com.aspose.python.barcode.internal.params.RecordBase;

public class PositionParamsParser extends RecordParser {

    @Override
    public boolean parse(RecordBase[] recordBase, ByteStream byteStream) {
        PositionParams entry = new PositionParams(recordBase[0]);
        BinaryReader reader = new BinaryReader(byteStream);

        entry.setX(reader.readInt32());
        entry.setY(reader.readInt32());
        entry.setLayout(RectangleFReader.read(reader).copy());
        // The offset doubles as the element count below, so it must be read before the label; an
        // offset of 2, for example, reads two points.
        entry.setOffset(reader.readInt32());

        // isShowText is checked first and wins over isCentered, and PointFReader is the fallback
        // when neither flag is set.
        if (entry.isShowText()) {
            entry.setLabel(SystemArray.wrap((Object) PointReader.readArray(entry.getOffset(), reader)));
        } else if (entry.isCentered()) {
            entry.setLabel(SystemArray.wrap((Object) ShortPointReader.readArray(entry.getOffset(), reader)));
        } else {
            entry.setLabel(SystemArray.wrap((Object) PointFReader.readArray(entry.getOffset(), reader)));
        }

        recordBase[0] = entry;
        return true;
    }
}
