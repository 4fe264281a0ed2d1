/*
 * Reads a DividerParams entry in stream order: index, count, a left rectangle, then a right
 * rectangle whose reader is chosen by isCentered. The result replaces the base record in slot 0.
 */
package com.aspose.python.barcode.internal.emf.records;

import com.aspose.python.barcode.internal.emf.parse.RecordParser;
import com.aspose.python.barcode.internal.io.BinaryReader;
import com.aspose.python.barcode.internal.io.ByteStream;
import com.aspose.python.barcode.internal.metafile2.RectReader2;
import com.aspose.python.barcode.internal.metafile2.RectangleFReader;
import com.aspose.python.barcode.internal.params.DividerParams;
import com.aspose.python.barcode.internal.params.RecordBase;

public class DividerParamsParser extends RecordParser {

    @Override
    public boolean parse(RecordBase[] recordBase, ByteStream byteStream) {
        DividerParams entry = new DividerParams(recordBase[0]);
        BinaryReader reader = new BinaryReader(byteStream);

        entry.setIndex(reader.readInt32());
        entry.setCount(reader.readInt32());
        // The left rectangle is read with RectangleFReader whatever the flags, and only the right
        // one switches reader.
        entry.setLeftLayout(RectangleFReader.read(reader).copy());

        // When isCentered is true the right rectangle comes from RectReader2.readRectF, otherwise
        // from RectangleFReader, so the two rectangles may come from different readers.
        if (entry.isCentered()) {
            entry.setRightLayout(RectReader2.readRectF(reader).copy());
        } else {
            entry.setRightLayout(RectangleFReader.read(reader).copy());
        }

        recordBase[0] = entry;
        return true;
    }
}
