package com.aspose.python.pdf.internal.imaging.internal.serialization3;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.drawing3.ExtendedState;

/**
 * Reads and writes an {@link ExtendedState}.
 *
 * Format: two int32 values, a rectangle, two further values, two
 * reserved int32 values (zero on write, skipped on read) and the
 * functions, whose count is the first value.
 */
public final class ComplexSerializer {
    /**
     * Reads an extended state from the stream.
     *
     * @param reader source stream positioned at the first field
     * @return populated extendedstate instance
     */
    public static ExtendedState read(BinaryReader reader) {
        ExtendedState result = new ExtendedState();
        result.setOpacity(reader.readInt32());
        result.setGapY(reader.readInt32());
        result.setTransform(IntRectCodec.readIntRect(reader));
        result.setGapX(IntCodec.readInt(reader));
        result.setMode(IntCodec.readInt(reader));
        reader.readInt32();
        reader.readInt32();
        result.setFunctions(PenRecordCodec.readPen(result.getOpacity(), reader));
        return result;
    }

    /**
     * Writes an extended state to the stream.
     *
     * @param container object holding the state to write
     * @param writer    target stream
     */
    public static void write(ExtendedState container, BinaryWriter writer) {
        writer.writeInt32(container.getOpacity());
        writer.writeInt32(container.getGapY());
        IntRectCodec.writeIntRect(container.getTransform(), writer);
        IntCodec.writeInt(container.getGapX(), writer);
        IntCodec.writeInt(container.getMode(), writer);
        writer.writeInt32(0);
        writer.writeInt32(0);
        PenRecordCodec.writePen(container.getFunctions(), container.getOpacity(), writer);
    }

    private ComplexSerializer() {
    }
}
