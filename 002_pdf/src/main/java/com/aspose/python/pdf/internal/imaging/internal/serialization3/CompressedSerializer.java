package com.aspose.python.pdf.internal.imaging.internal.serialization3;

import com.aspose.python.pdf.internal.fileio.ImageStream;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.drawing3.ShadingWrapper;

/**
 * Reads and writes a {@link ShadingWrapper} as an int32 byte length
 * followed by its path record.
 */
public final class CompressedSerializer {
    /**
     * Reads a length-prefixed path from the reader at the current
     * position. The length prefix is passed on to the path reader.
     *
     * @param reader positioned at the start of the length prefix
     * @return a wrapper whose {@code patch} holds the decoded record
     */
    public static ShadingWrapper read(BinaryReader reader) {
        ShadingWrapper result = new ShadingWrapper();
        result.setPatch(PathRecordCodec.readPath(reader, true, reader.readInt32()));
        return result;
    }

    /**
     * Writes the container to the writer as an int32 length followed
     * by the encoded record.
     *
     * The record is first serialized into a scratch buffer, whose
     * length becomes the prefix.
     *
     * @param container holds the path to record
     * @param writer    receives the length prefix and the record
     */
    public static void write(ShadingWrapper container, BinaryWriter writer) {
        ImageStream buffer = new ImageStream();
        try {
            BinaryWriter scratch = new BinaryWriter(buffer);
            try {
                PathRecordCodec.writePath(container.getPatch(), scratch, true);
                writer.writeInt32((int) buffer.getLength());
                writer.write(buffer.toArray());
            } finally {
                scratch.dispose();
            }
        } finally {
            buffer.dispose();
        }
    }

    private CompressedSerializer() {
    }
}
