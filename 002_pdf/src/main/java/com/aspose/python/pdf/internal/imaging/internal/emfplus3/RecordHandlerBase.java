/*
 * Base for the handlers that RecordRegistry maps by record type. readHeader fills type, flags,
 * size and data size in the same order and widths that RecordWriter.writeFields writes them: two
 * 16-bit values, then two 32-bit values, which make up the 12 bytes that getHeaderSize reports.
 * The default encode writes no bytes and only sets the write context's state to 2.
 */
package com.aspose.python.pdf.internal.imaging.internal.emfplus3;

import com.aspose.python.pdf.internal.imaging.internal.records.EmfPlusRecord;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.context.WriteContext;
import com.aspose.python.pdf.internal.imaging.internal.codec2.TypedHandler;

public abstract class RecordHandlerBase extends TypedHandler<EmfPlusRecord> {
    // Reads the common record header: type, flags, total size and data size
    public static void readHeader(EmfPlusRecord record, BinaryReader binaryReader) {
        record.setType(binaryReader.readInt16());
        record.setFlags(binaryReader.readInt16());
        record.setSize(binaryReader.readInt32());
        record.setDataSize(binaryReader.readInt32());
    }

    @Override
    public void encode(EmfPlusRecord record, BinaryWriter binaryWriter, WriteContext writeContext) {
        writeContext.state = 2;
    }
}
