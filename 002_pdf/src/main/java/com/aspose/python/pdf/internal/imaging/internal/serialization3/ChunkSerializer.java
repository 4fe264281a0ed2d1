package com.aspose.python.pdf.internal.imaging.internal.serialization3;

import com.aspose.python.pdf.internal.fileio.ImageStream;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.drawing3.ColorSpaceWrapper;

/**
 * Reads and writes a {@link ColorSpaceWrapper} as an int32 length followed
 * by its style record.
 */
public final class ChunkSerializer {
    /**
     * Reads one chunk from the reader. The length header is consumed
     * but not used.
     *
     * @param reader positioned at the start of the length header
     * @return a wrapper whose state holds the decoded record
     */
    public static ColorSpaceWrapper read(BinaryReader reader) {
        ColorSpaceWrapper chunk = new ColorSpaceWrapper();
        reader.readInt32();
        chunk.setState(StyleRecordCodec.readStyleRecord(reader));
        return chunk;
    }

    /**
     * Writes one chunk: the record is serialized into a scratch buffer
     * first so that its length can be written before the record bytes.
     *
     * @param chunk  holds the style record to serialize
     * @param writer receives the length header followed by the record bytes
     */
    public static void write(ColorSpaceWrapper chunk, BinaryWriter writer) {
        ImageStream buffer = new ImageStream();
        BinaryWriter scratch = new BinaryWriter(buffer);
        try {
            StyleRecordCodec.writeStyleRecord(chunk.getState(), scratch);
        } finally {
            scratch.dispose();
        }
        byte[] bytes = buffer.toArray();
        writer.writeInt32(bytes.length);
        writer.write(bytes, 0, bytes.length);
    }

    private ChunkSerializer() {
    }
}
