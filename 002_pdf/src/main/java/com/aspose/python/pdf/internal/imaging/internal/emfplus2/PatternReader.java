/*
 * Reads a pattern brush body as a 32-bit size and a kind. It then passes that size as the flags of
 * a ChunkReader, together with the record length less 8. For example, a record length of 40 gives
 * the chunk reader 32 bytes.
 */
package com.aspose.python.pdf.internal.imaging.internal.emfplus2;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.emfplusstructures.DataBlockRecord;

class PatternReader {

    private final int _recordLength;

    public PatternReader (int recordLength) {
        _recordLength = recordLength;
    }

    public final DataBlockRecord read (BinaryReader reader) {
        DataBlockRecord value = new DataBlockRecord();
        value.setSize(reader.readInt32());
        value.setKind(reader.readInt32());
        int length = _recordLength - 8;
        value.setPair(new ChunkReader(value.getSize(), length).read(reader));
        return value;
    }
}
