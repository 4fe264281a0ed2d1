/*
 * Serializes a Contents object as a 32-bit size followed by its path data, which PathRecordCodec
 * handles.
 */
package com.aspose.python.pdf.internal.imaging.internal.serialization3;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.drawing3.Contents;

public final class StreamCodec
{
    private StreamCodec()
    {
    }

    /**
     * The size prefix is read first and passed to readPath as its third argument.
     */
    public static Contents readStream(BinaryReader reader)
    {
        final Contents stream = new Contents();
        stream.setContent(PathRecordCodec.readPath(reader, true, reader.readInt32()));
        return stream;
    }

    /**
     * The size is computed from the content before anything is written, so the prefix comes before
     * the data it describes.
     */
    public static void writeStream(final Contents contentStream, BinaryWriter writer)
    {
        writer.writeInt32(PathRecordCodec.getDataSize(contentStream.getContent()));
        PathRecordCodec.writePath(contentStream.getContent(), writer, true);
    }

}
