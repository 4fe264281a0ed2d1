package com.aspose.python.barcode.internal.pngchunks;

import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.BigEndianConverter;

/**
 * The class represent the end chunk for a PNG Dataset.
 */
public class EndChunk extends Chunk {
    @Override
    protected byte[] buildData() {
        // Only the type bytes are written, so write emits a data length of 0.
        byte[] result = new byte[4];
        BigEndianConverter.writeUInt(ChunkType.TYPE_IEND, result, 0);
        return result;
    }
}
