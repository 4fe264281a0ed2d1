/*
 * Copies a whole ByteStream into a StreamContainer in chunks of up to 1048576 bytes, starting from
 * source position 0. Each chunk is written at the container's current position.
 */
package com.aspose.python.barcode.internal.imaging;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.errors.CorruptException;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.io.ByteStream;

public class StreamCopier
{
    public static void copyStream(ByteStream srcStream, StreamContainer streamContainer) {
        if (srcStream == null) throw new ArgumentNullException("srcStream");
        if (streamContainer == null) throw new ArgumentNullException("streamContainer");
        final int bufferSize = 1048576;
        long remainsSize = srcStream.getLength();
        byte[] buffer = new byte[bufferSize];
        long offset = 0;
        srcStream.setPosition(0);
        while (remainsSize > 0) {
            int sizeToRead = (int)MathHelper.min(remainsSize, (long)bufferSize);
            // Seeks the source to the running offset before every read, rather than relying on
            // where the previous read left it.
            srcStream.setPosition(offset);
            int readOffset = srcStream.read(buffer, 0, sizeToRead);
            // A short read throws CorruptException. A 2,500,000-byte source is read as 1,048,576,
            // then 1,048,576, then 402,848 bytes.
            if (readOffset != sizeToRead) {
                throw new CorruptException(StringHelper.format("Failed to read {0} bytes from stream. Only {1} were read",
                        new Object[]{Integer.valueOf(sizeToRead), Integer.valueOf(readOffset)}));
            }
            streamContainer.write(buffer, 0, readOffset);
            remainsSize -= readOffset;
            offset += readOffset;
        }
    }
}
