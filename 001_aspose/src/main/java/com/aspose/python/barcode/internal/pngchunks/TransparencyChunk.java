/*
 * Writes a transparency chunk by copying a caller-supplied byte array after the type code, without
 * interpreting its contents.
 */
package com.aspose.python.barcode.internal.pngchunks;

import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.BigEndianConverter;

/**
 * The class represent the transparency chunk for PNG Dataset.
 */
public class TransparencyChunk extends Chunk {

    private byte[] data;

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] value) {
        data = value;
    }

    @Override
    protected byte[] buildData() {
        // The result is data.length + 4 bytes, and data must be set first or data.length throws
        // NullPointerException.
        byte[] result = new byte[data.length + 4];
        BigEndianConverter.writeUInt(ChunkType.TYPE_TRNS, result, 0);
        System.arraycopy(data, 0, result, 4, data.length);
        return result;
    }
}
