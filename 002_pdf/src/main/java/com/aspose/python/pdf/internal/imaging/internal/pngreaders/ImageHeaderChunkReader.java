/*
 * Reads the fixed-size image header: width and height as unsigned 32-bit values, then one byte
 * each for bit depth, color type, compression, filter and interlace.
 */
package com.aspose.python.pdf.internal.imaging.internal.pngreaders;

import com.aspose.python.pdf.internal.errors.ErrorDetail;
import com.aspose.python.pdf.internal.imaging.internal.pngchunks.ChunkPayload;
import com.aspose.python.pdf.internal.imaging.internal.pngchunks.ImageHeaderPayload;
import com.aspose.python.pdf.internal.imaging.internal.pngio.PngStream;

class ImageHeaderChunkReader extends Chunk {

    /**
     * 13 bytes are two 4-byte dimensions plus five single bytes; any other length throws before
     * anything is read.
     */
    private static final int HEADER_LENGTH = 13;

    ImageHeaderChunkReader() {
    }

    @Override
    public int getType() {
        return 1229472850;
    }

    @Override
    protected ChunkPayload readData(PngStream stream, int dataLength) {
        ImageHeaderPayload payload = new ImageHeaderPayload();
        if (dataLength != HEADER_LENGTH) {
            throw new ErrorDetail("Corrupted image header.");
        }

        // Masking with 4294967295L turns the signed int into its unsigned value, so a stored
        // 0xFFFFFFFF becomes 4294967295 rather than -1.
        payload.setWidth((long) stream.readInt() & 4294967295L);
        payload.setHeight((long) stream.readInt() & 4294967295L);
        payload.setBitDepth((byte) stream.readByte());
        payload.setColorType(stream.readByte());
        payload.setCompression((byte) stream.readByte());
        payload.setFilter((byte) stream.readByte());
        payload.setInterlace((byte) stream.readByte());
        return payload;
    }
}
