/*
 * Reads an index and two floats as the X and Y offsets, then one rectangle handed to copyBufferTo
 * on an OffsetFlags entry. That entry replaces the base record in slot 0.
 */
package com.aspose.python.barcode.internal.emf.records;

import com.aspose.python.barcode.internal.emf.parse.RecordParser;
import com.aspose.python.barcode.internal.io.BinaryReader;
import com.aspose.python.barcode.internal.io.ByteStream;
import com.aspose.python.barcode.internal.metafile2.RectReader2;
import com.aspose.python.barcode.internal.metafile2.RectangleFReader;
import com.aspose.python.barcode.internal.params.OffsetFlags;
import com.aspose.python.barcode.internal.params.RecordBase;

public class OffsetFlagsParser extends RecordParser {

    @Override
    public boolean parse(RecordBase[] recordBase, ByteStream byteStream) {
        OffsetFlags entry = new OffsetFlags(recordBase[0]);
        BinaryReader reader = new BinaryReader(byteStream);

        entry.setIndex(reader.readInt32());
        entry.setOffsetX(reader.readFloat());
        entry.setOffsetY(reader.readFloat());

        // isBit14Set selects RectReader2.readRectF, otherwise RectangleFReader.read is used. The
        // rectangle follows the two offsets, so reordering these reads would shift every later
        // field.
        if (entry.isBit14Set()) {
            entry.copyBufferTo(RectReader2.readRectF(reader).copy());
        } else {
            entry.copyBufferTo(RectangleFReader.read(reader).copy());
        }

        recordBase[0] = entry;
        return true;
    }
}
