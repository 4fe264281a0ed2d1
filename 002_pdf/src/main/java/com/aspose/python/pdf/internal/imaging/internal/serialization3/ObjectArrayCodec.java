/*
 * Serializes a ShapeArray as an int32 count followed by that many points through PointCodec.
 */
package com.aspose.python.pdf.internal.imaging.internal.serialization3;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.drawing3.ShapeArray;

public final class ObjectArrayCodec {

    public static ShapeArray readObjectArray(BinaryReader reader) {
        ShapeArray result = new ShapeArray();
        int len = reader.readInt32();
        // For a zero or negative count nothing more is read, and the shapes stay as a new
        // ShapeArray has them.
        if (len > 0) {
            result.setShapes(PointCodec.readPoints(len, reader));
        }

        return result;
    }

    public static void writeObjectArray(ShapeArray obj, BinaryWriter writer) {
        writer.writeInt32(obj.getShapes().length);
        // An empty array writes only its count of 0.
        if (obj.getShapes().length > 0) {
            PointCodec.writePoints(obj.getShapes(), writer);
        }
    }

    private ObjectArrayCodec() {
    }
}
