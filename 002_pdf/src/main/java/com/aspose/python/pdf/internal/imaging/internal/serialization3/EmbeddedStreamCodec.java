/*
 * Wraps a style record in an int32 byte-length prefix. The writer first serializes the record into
 * an in-memory ImageStream to learn its size. The reader checks that parsing the record consumed
 * exactly that many bytes.
 */
package com.aspose.python.pdf.internal.imaging.internal.serialization3;

import com.aspose.python.pdf.internal.fileio.ImageStream;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.ms.System.IO.InvalidDataException;
import com.aspose.python.pdf.internal.drawing3.ColorRef;

public final class EmbeddedStreamCodec {

    public static ColorRef readEmbeddedStream(BinaryReader reader) {
        ColorRef result = new ColorRef();
        int length = reader.readInt32();
        long position = reader.getBaseStream().getPosition();
        result.setState(StyleRecordCodec.readStyleRecord(reader));
        // Equality is required, so reading fewer bytes than the prefix fails too.
        if (length != (int) (reader.getBaseStream().getPosition() - position)) {
            throw new InvalidDataException("Readed more bytes than the object size.");
        }

        return result;
    }

    public static void writeEmbeddedStream(ColorRef obj, BinaryWriter writer) {
        // Buffering is needed because the length must come before the record. For example, a
        // 60-byte record is written as 60 followed by those 60 bytes.
        ImageStream stream = new ImageStream();
        BinaryWriter writerStream = new BinaryWriter(stream);
        try {
            StyleRecordCodec.writeStyleRecord(obj.getState(), writerStream);
        } finally {
            writerStream.dispose();
        }
        byte[] data = stream.toArray();

        writer.writeInt32(data.length);
        writer.write(data, 0, data.length);
    }

    private EmbeddedStreamCodec() {
    }
}
