/*
 * Reads one 32-bit integer from the stream into setSize2 of a ShapeParams entry built from the
 * base record in slot 0.
 */
package com.aspose.python.barcode.internal.emf.records;

import com.aspose.python.barcode.internal.emf.parse.RecordParser;
import com.aspose.python.barcode.internal.io.BinaryReader;
import com.aspose.python.barcode.internal.io.ByteStream;
import com.aspose.python.barcode.internal.params.RecordBase;
import com.aspose.python.barcode.internal.params.ShapeParams;

public class ShapeParamsParser extends RecordParser {

    @Override
    public boolean parse(RecordBase[] recordBase, ByteStream byteStream) {
        ShapeParams entry = new ShapeParams(recordBase[0]);
        BinaryReader reader = new BinaryReader(byteStream);

        entry.setSize2(reader.readInt32());

        // The array is an in/out parameter, so overwriting slot 0 hands the typed entry back to
        // the caller in place of the base record.
        recordBase[0] = entry;
        return true;
    }
}
