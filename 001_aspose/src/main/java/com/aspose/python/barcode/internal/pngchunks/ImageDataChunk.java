/*
 * Writes an image data chunk whose bytes are the type code followed by the stored byte array,
 * copied through unchanged.
 */
package com.aspose.python.barcode.internal.pngchunks;

import com.aspose.python.barcode.internal.io.ByteBuffer2;
import com.aspose.python.barcode.internal.io.ByteStream;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.BigEndianConverter;

/**
 * The class represent the Image chunk for a PNG Dataset.
 */
public class ImageDataChunk extends Chunk {

    /**
     * Stored by reference and must be set before write, because buildData reads data.length.
     */
    private byte[] data;

    public void setData(byte[] value) {
        data = value;
    }

    private int position;

    public int getPosition() {
        return position;
    }

    public void setPosition(int value) {
        position = value;
    }

    private long size;

    public long getSize() {
        return size;
    }

    public void setSize(long value) {
        size = value;
    }

    private ByteStream source;

    public ByteStream getSource() {
        return source;
    }

    public void setSource(ByteStream value) {
        source = value;
    }


    @Override
    protected byte[] buildData() {
        byte[] type = new byte[4];
        BigEndianConverter.writeUInt(ChunkType.TYPE_IDAT, type, 0);
        // Type bytes go in first and the data is appended, so the array is data.length + 4 long;
        // for example, 1000 data bytes give 1004 bytes and a length field of 1000.
        ByteBuffer2 buffer = new ByteBuffer2();
        buffer.write(type, 0, type.length);
        buffer.write(data, 0, data.length);
        return buffer.toArray();
    }
}
