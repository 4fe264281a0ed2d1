/*
 * Reads and writes a ColorAdjustment as twelve 16-bit fields, 24 bytes, in the same order both
 * ways.
 */
package com.aspose.python.pdf.internal.imaging.internal.serialization2;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.metafileobjects.ColorAdjustment;

public final class PaletteCodec {
    public static ColorAdjustment readHeader(BinaryReader reader) {
        ColorAdjustment info = new ColorAdjustment();
        info.setSize(reader.readInt16());
        info.setValues(reader.readInt16());
        info.setIlluminantIndex(reader.readInt16());
        info.setRedGamma(reader.readInt16());
        info.setGreenGamma(reader.readInt16());
        info.setBlueGamma(reader.readInt16());
        info.setReferenceBlack(reader.readInt16());
        info.setReferenceWhite(reader.readInt16());
        info.setContrast(reader.readInt16());
        info.setBrightness(reader.readInt16());
        info.setColorfulness(reader.readInt16());
        info.setRedGreenTint(reader.readInt16());
        return info;
    }

    public static void writeHeader(BinaryWriter writer, ColorAdjustment info) {
        writer.writeInt16(info.getSize());
        writer.writeInt16(info.getValues());
        writer.writeInt16(info.getIlluminantIndex());
        writer.writeInt16(info.getRedGamma());
        writer.writeInt16(info.getGreenGamma());
        writer.writeInt16(info.getBlueGamma());
        writer.writeInt16(info.getReferenceBlack());
        writer.writeInt16(info.getReferenceWhite());
        writer.writeInt16(info.getContrast());
        writer.writeInt16(info.getBrightness());
        writer.writeInt16(info.getColorfulness());
        writer.writeInt16(info.getRedGreenTint());
    }

    private PaletteCodec() {
    }
}
