package com.aspose.python.pdf.internal.imaging.internal.serialization3;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.drawing3.PatchHolder;

/**
 * Reads and writes a {@link PatchHolder} as an int32 data length followed
 * by its path record.
 */
public final class StreamSerializer {
    /**
     * Reads a length-prefixed path from the reader at the current
     * position. The length prefix is passed on to the path reader.
     *
     * @param reader positioned at the start of the prefix
     * @return a holder whose patch carries the decoded path
     */
    public static PatchHolder read(BinaryReader reader) {
        PatchHolder result = new PatchHolder();
        result.setPatch(PathRecordCodec.readPath(reader, true, reader.readInt32()));
        return result;
    }

    /**
     * Writes the length of the path data followed by the path record.
     *
     * @param container holds the path to serialize
     * @param writer    receives the length prefix and the path bytes
     */
    public static void write(PatchHolder container, BinaryWriter writer) {
        writer.writeInt32(PathRecordCodec.getDataSize(container.getPatch()));
        PathRecordCodec.writePath(container.getPatch(), writer, true);
    }

    private StreamSerializer() {
    }
}
