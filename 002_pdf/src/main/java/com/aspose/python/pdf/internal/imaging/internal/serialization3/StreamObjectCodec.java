/*
 * Wraps a path record in an int32 byte-length prefix and reads it through PathRecordCodec with the
 * flag set to true and the length passed along. The writer renders the path into a temporary
 * ImageStream to learn its size, then writes the prefix followed by the bytes.
 */
package com.aspose.python.pdf.internal.imaging.internal.serialization3;

import com.aspose.python.pdf.internal.fileio.ImageStream;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.ms.System.IO.InvalidDataException;
import com.aspose.python.pdf.internal.drawing3.ContentWrapper;

public final class StreamObjectCodec {

    public static ContentWrapper readStreamObject(BinaryReader reader) {
        ContentWrapper result = new ContentWrapper();
        int len = reader.readInt32();
        long position = reader.getBaseStream().getPosition();
        result.setPayload(PathRecordCodec.readPath(reader, true, len));
        // Only reading beyond len fails; a shorter read is accepted here.
        if ((int) (reader.getBaseStream().getPosition() - position) > len) {
            throw new InvalidDataException("Stream position is out of object bounds.");
        }

        return result;
    }

    public static void writeStreamObject(ContentWrapper obj, BinaryWriter writer) {
        ImageStream stream = new ImageStream();
        byte[] data;
        try {
            BinaryWriter writerStream = new BinaryWriter(stream);
            try {
                PathRecordCodec.writePath(obj.getPayload(), writerStream, true);
            } finally {
                writerStream.dispose();
            }
            // The array is taken before the outer finally disposes the stream.
            data = stream.toArray();
        } finally {
            stream.dispose();
        }
        writer.writeInt32(data.length);
        writer.write(data, 0, data.length);
    }

    private StreamObjectCodec() {
    }
}
