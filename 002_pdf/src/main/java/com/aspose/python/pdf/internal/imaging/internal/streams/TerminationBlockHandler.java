package com.aspose.python.pdf.internal.imaging.internal.streams;

import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;

/**
 * The data of a GIF NETSCAPE2.0 application extension, kept with its sub-block length bytes (the
 * looping sub-block 3, 1, count low, count high): the data is written as it is and the block
 * terminator after it; reading keeps the length bytes and stops at the terminator.
 */
public class TerminationBlockHandler implements ByteStreamHandler {
    @Override
    public byte[] readBytes(OffsetStream streamContainer) {
        if (streamContainer == null) {
            throw new ArgumentNullException("streamContainer");
        }

        ByteStream stream = streamContainer.getBaseStream();
        long start = stream.getPosition();
        int length = 0;
        int size;
        while ((size = stream.readByte()) > 0) {
            length += size + 1;
            stream.setPosition(stream.getPosition() + size);
        }

        byte[] data = new byte[length];
        stream.setPosition(start);
        stream.read(data, 0, length);
        // Past the terminator.
        stream.readByte();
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
        stream.writeByte((byte) 0);
    }
}
