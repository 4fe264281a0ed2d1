package com.aspose.python.pdf.internal.imaging.internal.jp2box;

import com.aspose.python.pdf.internal.binaryio.BigEndianBinaryWriter;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.fileio.ByteStream;

/**
 * Base class for all boxes of JP2 file
 **/
public abstract class Box {
    /**
     * Writes the 8-byte header (LBox, TBox) and then the payload. LBox counts the header, so 100
     * payload bytes give 108. A last box writes LBox 0, meaning it runs to the end of the stream.
     */
    public void writeTo(ByteStream stream, boolean isLastBox) {
        byte[] boxData = getData();
        // This is 2^32, the first size that does not fit the 4-byte LBox field.
        long blockSizeU4 = 4294967296L;
        long lBox = 8 + (long) boxData.length;

        if (lBox <= blockSizeU4) {
            long length = (isLastBox ? 0L : lBox & 0xffffffffL) & 0xffffffffL;
            BigEndianBinaryWriter writer = new BigEndianBinaryWriter(new OffsetStream(stream));
            // For LBox and TBox fields in the box header
            writer.writeUInt32(length & 0xffffffffL);
            writer.writeInt(getType());
        } else {
            long length = (isLastBox ? 0L : lBox & 0xffffffffL) & 0xffffffffL;
            BigEndianBinaryWriter writer = new BigEndianBinaryWriter(new OffsetStream(stream));
            if (isLastBox) {
                writer.writeUInt32(length & 0xffffffffL);
                writer.writeInt(getType());
            } else {
                // an LBox of 1 means the box length follows the type field
                writer.writeUInt32(1L);
                writer.writeInt(getType());
                // In the extended form an 8-byte length follows the type, so the header grows
                // to 16 bytes.
                writer.writeUInt32(length >>> 32);
                writer.writeUInt32(length & 0xffffffffL);
            }
        }

        stream.write(boxData, 0, boxData.length);
    }

    /**
     * Returns a Box type
     **/
    protected abstract int getType();

    protected abstract void setType(int type);

    /**
     * @return Box data contents
     **/
    protected abstract byte[] getData();
}
