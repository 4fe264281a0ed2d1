package com.aspose.python.pdf.internal.imaging.internal.serialization3;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.reader2.StreamArrayUtils;
import com.aspose.python.pdf.internal.drawing3.FloatVector;

/**
 * Reads and writes a {@link FloatVector} as an int32 element count
 * followed by the elements.
 */
public final class ByteArraySerializer {
    /**
     * Reads a count-prefixed vector from the reader at the current
     * position.
     *
     * @param reader positioned at the start of the count prefix
     * @return a vector whose components are the decoded values, in order
     */
    public static FloatVector read(BinaryReader reader) {
        FloatVector result = new FloatVector();
        result.setComponents(StreamArrayUtils.readFloatArray(reader.readInt32(), reader));
        return result;
    }

    /**
     * Writes the vector to the writer as an int32 element count followed
     * by the elements.
     *
     * @param container holds the components to serialize
     * @param writer    receives the prefix and the elements
     */
    public static void write(FloatVector container, BinaryWriter writer) {
        writer.writeInt32(container.getComponents().length);
        StreamArrayUtils.writeFloatArray(container.getComponents(), writer);
    }

    private ByteArraySerializer() {
    }
}
