/*
 * Reads and writes a Pattern2 as a fixed sequence: origin x and y, step, a repeat flag, columns,
 * rows and stride, angle and scale, then a matrix and an inverse matrix through PointCodec. Both
 * methods walk the fields in the same order, and the format relies on that because no field is
 * tagged.
 */
package com.aspose.python.pdf.internal.imaging.internal.serialization3;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.drawing3.Pattern2;

public final class BitmapInfoCodec {

    public static Pattern2 readBitmapInfo(BinaryReader reader) {
        Pattern2 data = new Pattern2();
        data.setOriginX(reader.readSingle());
        data.setOriginY(reader.readSingle());
        data.setStep(reader.readSingle());
        // The flag is stored as an int32. Any positive value reads as true, and the writer emits 1
        // or 0.
        data.setRepeating(reader.readInt32() > 0);
        data.setColumns(reader.readInt32());
        data.setRows(reader.readInt32());
        data.setStride(reader.readInt32());
        data.setAngle(reader.readSingle());
        data.setScale(reader.readSingle());
        data.setMatrix(PointCodec.readPoint(reader));
        data.setInverseMatrix(PointCodec.readPoint(reader));
        return data;
    }

    public static void writeBitmapInfo(Pattern2 obj, BinaryWriter writer) {
        writer.write(obj.getOriginX());
        writer.write(obj.getOriginY());
        writer.write(obj.getStep());
        writer.writeInt32(obj.isRepeating() ? 1 : 0);
        writer.writeInt32(obj.getColumns());
        writer.writeInt32(obj.getRows());
        writer.writeInt32(obj.getStride());
        writer.write(obj.getAngle());
        writer.write(obj.getScale());
        PointCodec.writePoint(obj.getMatrix(), writer);
        PointCodec.writePoint(obj.getInverseMatrix(), writer);
    }

    private BitmapInfoCodec() {
    }
}
