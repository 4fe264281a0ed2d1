/*
 * Serializes a MeshShading as a fixed run of int32 and float fields, then two PointCodec points,
 * then optional parts governed by the XCount value. Read order and write order match field for
 * field. Any added field must be placed at the same position in both methods.
 */
package com.aspose.python.pdf.internal.imaging.internal.serialization3;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.drawing3.MeshShading;

public final class ExtendedRecordCodec {

    public static MeshShading readExtendedRecord(BinaryReader reader) {
        MeshShading result = new MeshShading();
        result.setXCount(reader.readInt32());
        result.setYCount(reader.readInt32());
        result.setTolerance(reader.readSingle());
        result.setStartIndex(reader.readInt32());
        result.setEndIndex(reader.readInt32());
        result.setStepSize(reader.readInt32());
        result.setMinValue(reader.readSingle());
        result.setMaxValue(reader.readSingle());
        result.setStartMatrix(PointCodec.readPoint(reader));
        result.setEndMatrix(PointCodec.readPoint(reader));
        // XCount doubles as the bit mask for the optional parts, so it must be read before them.
        // Bit 0 adds a compressed shading and bit 1 adds a stream wrapper: 3 reads both, and 2
        // reads only the wrapper.
        result.setHolder(OptionalPartsCodec.readOptionalParts(result.getXCount(), reader));
        return result;
    }

    public static void writeExtendedRecord(MeshShading extData, BinaryWriter writer) {
        writer.writeInt32(extData.getXCount());
        writer.writeInt32(extData.getYCount());
        writer.write(extData.getTolerance());
        writer.writeInt32(extData.getStartIndex());
        writer.writeInt32(extData.getEndIndex());
        writer.writeInt32(extData.getStepSize());
        writer.write(extData.getMinValue());
        writer.write(extData.getMaxValue());
        PointCodec.writePoint(extData.getStartMatrix(), writer);
        PointCodec.writePoint(extData.getEndMatrix(), writer);
        // Passing the same XCount as the mask keeps the written parts in step with what
        // readExtendedRecord will expect.
        OptionalPartsCodec.writeOptionalParts(extData.getHolder(), extData.getXCount(), writer);
    }

    private ExtendedRecordCodec() {
    }
}
