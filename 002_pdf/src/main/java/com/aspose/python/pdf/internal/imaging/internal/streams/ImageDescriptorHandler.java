package com.aspose.python.pdf.internal.imaging.internal.streams;

import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;

/**
 * The data of a GIF "XMP Data" application extension: the XMP packet is stored as it is, followed
 * by the 257-byte magic trailer (0x01, 0xFF down to 0x01, 0x00) that lets sub-block readers skip
 * it; the trailer's last byte ends the block. The data read and written includes the trailer.
 */
public class ImageDescriptorHandler implements ByteStreamHandler {
    @Override
    public byte[] readBytes(OffsetStream streamContainer) {
        if (streamContainer == null) {
            throw new ArgumentNullException("streamContainer");
        }

        ByteStream stream = streamContainer.getBaseStream();
        long start = stream.getPosition();
        int length = 0;
        int value;
        // The packet text holds no zero byte, so the first one is the trailer's last.
        do {
            value = stream.readByte();
            length++;
        } while (value > 0);

        if (value < 0) {
            length--;
        }

        byte[] data = new byte[length];
        stream.setPosition(start);
        stream.read(data, 0, length);
        return data;
    }

    @Override
    public void writeBytes(byte[] data, ByteStream stream) {
        if (data == null) {
            throw new ArgumentNullException("data");
        }
        if (stream == null) {
            throw new ArgumentNullException("stream");
        }

        stream.write(data, 0, data.length);
    }
}
