/*
 * Reads four fixed 256-byte blocks in a row, 1024 bytes in all, into header, body, footer and
 * trailer, with no length prefix and no writer.
 */
package com.aspose.python.pdf.internal.imaging.internal.serialization3;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.drawing3.ByteBlocks;

public final class TransferTableCodec {

    public static ByteBlocks readTransferTables(BinaryReader reader) {
        ByteBlocks result = new ByteBlocks();
        result.setHeader(reader.readBytes(256));
        result.setBody(reader.readBytes(256));
        result.setFooter(reader.readBytes(256));
        result.setTrailer(reader.readBytes(256));
        return result;
    }

    private TransferTableCodec() {
    }
}
