/*
 * Reads one 32-bit integer from the stream as the value of a CheckParams entry built from the base
 * record in slot 0.
 */
package com.aspose.python.barcode.internal.emf.records;

import com.aspose.python.barcode.internal.emf.parse.RecordParser;
import com.aspose.python.barcode.internal.io.BinaryReader;
import com.aspose.python.barcode.internal.io.ByteStream;
import com.aspose.python.barcode.internal.params.CheckParams;
import com.aspose.python.barcode.internal.params.RecordBase;

public class CheckParamsParser extends RecordParser {

    @Override
    public boolean parse(RecordBase[] recordBase, ByteStream byteStream) {
        CheckParams entry = new CheckParams(recordBase[0]);
        BinaryReader reader = new BinaryReader(byteStream);

        entry.setValue(reader.readInt32());

        // The array is an in/out parameter, so overwriting slot 0 hands the typed entry back to
        // the caller in place of the base record.
        recordBase[0] = entry;
        return true;
    }
}
