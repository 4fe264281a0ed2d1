/*
 * Reads an index and then one rectangle, using RectReader2 when isBit14Set is true and
 * RectangleFReader otherwise. It passes that rectangle to copyBufferTo on an IndexedFlags entry,
 * which then replaces slot 0.
 */
package com.aspose.python.barcode.internal.emf.records;

import com.aspose.python.barcode.internal.emf.parse.RecordParser;
import com.aspose.python.barcode.internal.io.BinaryReader;
import com.aspose.python.barcode.internal.io.ByteStream;
import com.aspose.python.barcode.internal.metafile2.RectReader2;
import com.aspose.python.barcode.internal.metafile2.RectangleFReader;
import com.aspose.python.barcode.internal.params.IndexedFlags;
import com.aspose.python.barcode.internal.params.RecordBase;

public class IndexedFlagsParser extends RecordParser {

    @Override
    public boolean parse(RecordBase[] recordBase, ByteStream byteStream) {
        IndexedFlags entry = new IndexedFlags(recordBase[0]);
        BinaryReader reader = new BinaryReader(byteStream);

        entry.setIndex(reader.readInt32());

        // The index is read first, so the rectangle always starts right after it in the stream,
        // whichever reader the flag selects.
        if (entry.isBit14Set()) {
            entry.copyBufferTo(RectReader2.readRectF(reader).copy());
        } else {
            entry.copyBufferTo(RectangleFReader.read(reader).copy());
        }

        recordBase[0] = entry;
        return true;
    }
}
