package com.aspose.python.pdf.internal.imaging.internal.serialization3;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.drawing3.PointTriple;

/**
 * Reads a {@link PointTriple} made of three int32 values.
 */
public final class IntTripleSerializer {
    /**
     * Reads a triple from the reader at the current position.
     *
     * Field order: {@code x}, {@code y}, {@code z}, each an int32.
     *
     * @param reader positioned at the start of the triple
     * @return a triple whose fields hold the decoded values
     */
    public static PointTriple read(BinaryReader reader) {
        PointTriple result = new PointTriple();
        result.setPointX(reader.readInt32());
        result.setPointY(reader.readInt32());
        result.setPointZ(reader.readInt32());
        return result;
    }

    private IntTripleSerializer() {
    }
}
