package com.aspose.python.pdf.internal.imaging.internal.serialization3;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.drawing3.Spacing;

/**
 * Reads and writes a {@link Spacing}: an int32 mode followed by two
 * floats.
 */
public final class IndexedSerializer {
    /**
     * Reads one entry from the reader at the current position.
     *
     * Field order: mode (int32), then a float each for
     * {@code horizontal} and {@code vertical}.
     *
     * @param reader positioned at the start of the entry
     * @return a spacing whose fields hold the decoded values
     */
    public static Spacing read(BinaryReader reader) {
        Spacing result = new Spacing();
        result.setMode(reader.readInt32());
        result.setHorizontal(reader.readFloat());
        result.setVertical(reader.readFloat());
        return result;
    }

    /**
     * Writes one entry to the writer at the current position.
     *
     * @param container holds the entry to serialize
     * @param writer    receives the mode and the two floats
     */
    public static void write(Spacing container, BinaryWriter writer) {
        writer.writeInt32(container.getMode());
        writer.write(container.getHorizontal());
        writer.write(container.getVertical());
    }

    private IndexedSerializer() {
    }
}
