/*
 * Reads and writes a PixelFormatDescriptor as two 16-bit fields, a 32-bit flags field, twenty
 * single bytes and three 32-bit masks, 40 bytes in all. The write side mirrors the read order
 * field for field.
 */
package com.aspose.python.pdf.internal.imaging.internal.serialization2;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.metafileobjects.PixelFormatDescriptor;

public final class FullHeaderCodec {
    public static PixelFormatDescriptor readFullHeader(BinaryReader reader) {
        PixelFormatDescriptor info = new PixelFormatDescriptor();
        // The size field is stored as read and written back as held; nothing here recomputes it.
        info.setSize(reader.readInt16());
        info.setVersion(reader.readInt16());
        info.setFlags(reader.readInt32());
        info.setPixelType(reader.readByte());
        info.setColorBits(reader.readByte());
        info.setRedBits(reader.readByte());
        info.setRedShift(reader.readByte());
        info.setGreenBits(reader.readByte());
        info.setGreenShift(reader.readByte());
        info.setBlueBits(reader.readByte());
        info.setBlueShift(reader.readByte());
        info.setAlphaBits(reader.readByte());
        info.setAlphaShift(reader.readByte());
        info.setAccumBits(reader.readByte());
        info.setAccumRedBits(reader.readByte());
        info.setAccumGreenBits(reader.readByte());
        info.setAccumBlueBits(reader.readByte());
        info.setAccumAlphaBits(reader.readByte());
        info.setDepthBits(reader.readByte());
        info.setStencilBits(reader.readByte());
        info.setAuxBuffers(reader.readByte());
        info.setLayerType(reader.readByte());
        info.setReserved(reader.readByte());
        info.setLayerMask(reader.readInt32());
        info.setVisibleMask(reader.readInt32());
        info.setDamageMask(reader.readInt32());
        return info;
    }

    public static void writeFullHeader(BinaryWriter writer, PixelFormatDescriptor info) {
        writer.writeInt16(info.getSize());
        writer.writeInt16(info.getVersion());
        writer.writeInt32(info.getFlags());
        writer.writeByte(info.getPixelType());
        writer.writeByte(info.getColorBits());
        writer.writeByte(info.getRedBits());
        writer.writeByte(info.getRedShift());
        writer.writeByte(info.getGreenBits());
        writer.writeByte(info.getGreenShift());
        writer.writeByte(info.getBlueBits());
        writer.writeByte(info.getBlueShift());
        writer.writeByte(info.getAlphaBits());
        writer.writeByte(info.getAlphaShift());
        writer.writeByte(info.getAccumBits());
        writer.writeByte(info.getAccumRedBits());
        writer.writeByte(info.getAccumGreenBits());
        writer.writeByte(info.getAccumBlueBits());
        writer.writeByte(info.getAccumAlphaBits());
        writer.writeByte(info.getDepthBits());
        writer.writeByte(info.getStencilBits());
        writer.writeByte(info.getAuxBuffers());
        writer.writeByte(info.getLayerType());
        writer.writeByte(info.getReserved());
        writer.writeInt32(info.getLayerMask());
        writer.writeInt32(info.getVisibleMask());
        writer.writeInt32(info.getDamageMask());
    }

    private FullHeaderCodec() {
    }
}
