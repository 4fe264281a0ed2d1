/*
 * Reads and writes a LogFont as five 32-bit ints, eight single bytes and a 64-byte face name, then
 * aligns the stream to 8. ImageInfoCodec reads this same layout at the start of its own record.
 */
package com.aspose.python.pdf.internal.imaging.internal.serialization2;

import com.aspose.python.pdf.internal.metafileobjects.PitchAndFamily;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.reader2.StreamArrayUtils;
import com.aspose.python.pdf.internal.metafileobjects.LogFont;

public final class BitmapInfoCodec {
    public static LogFont readBitmapInfo(BinaryReader reader) {
        LogFont info = new LogFont();
        info.setHeight(reader.readInt32());
        info.setWidth(reader.readInt32());
        info.setEscapement(reader.readInt32());
        info.setOrientation(reader.readInt32());
        info.setWeight(reader.readInt32());
        info.setItalic(reader.readByte());
        info.setUnderline(reader.readByte());
        info.setStrikeOut(reader.readByte());
        info.setCharSet(reader.readByte());
        info.setOutPrecision(reader.readByte());
        info.setClipPrecision(reader.readByte());
        info.setQuality(reader.readByte());
        // The pitch and family byte is wrapped in PitchAndFamily and written back through
        // getValue.
        info.setPitchAndFamily(new PitchAndFamily(reader.readByte()));
        // 32 UTF-16 units make 64 bytes, bringing the fixed part to 20 + 8 + 64 = 92 bytes before
        // alignment.
        info.setFaceName(StreamArrayUtils.fromUnicodeBytes(reader.readBytes(32 * 2)));
        StreamArrayUtils.alignRead(reader, 8);
        return info;
    }

    public static void writeBitmapInfo(BinaryWriter writer, LogFont info) {
        writer.writeInt32(info.getHeight());
        writer.writeInt32(info.getWidth());
        writer.writeInt32(info.getEscapement());
        writer.writeInt32(info.getOrientation());
        writer.writeInt32(info.getWeight());
        writer.writeByte(info.getItalic());
        writer.writeByte(info.getUnderline());
        writer.writeByte(info.getStrikeOut());
        writer.writeByte(info.getCharSet());
        writer.writeByte(info.getOutPrecision());
        writer.writeByte(info.getClipPrecision());
        writer.writeByte(info.getQuality());
        writer.writeByte(info.getPitchAndFamily().getValue());
        // toFixedBytes has to produce the same 64-byte field the reader expects, or everything
        // after it shifts.
        writer.writeBytes(StreamArrayUtils.toFixedBytes(info.getFaceName()));
        StreamArrayUtils.alignWrite(writer, 8);
    }

    private BitmapInfoCodec() {
    }
}
