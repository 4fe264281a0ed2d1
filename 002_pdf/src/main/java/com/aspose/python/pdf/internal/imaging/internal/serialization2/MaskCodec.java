/*
 * Reads and writes a LogPenEx: five 32-bit fields, including the color, followed by a count and
 * that many 32-bit style entries. maskSize gives the byte length writeMask produces, so a caller
 * can size the record before writing.
 */
package com.aspose.python.pdf.internal.imaging.internal.serialization2;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.reader2.ColorIo;
import com.aspose.python.pdf.internal.metafileobjects.LogPenEx;
import java.util.Arrays;

public final class MaskCodec {
    public static LogPenEx readMask(BinaryReader reader) {
        LogPenEx info = new LogPenEx();
        info.setPenStyle(reader.readInt32());
        info.setWidth(reader.readInt32());
        info.setBrushStyle(reader.readInt32());
        info.setColor(ColorIo.readColor(reader));
        info.setBrushHatch(reader.readInt32());
        int len = reader.readInt32();
        // With a count of zero or less, no entries are read and the style entries are left as the
        // new LogPenEx had them.
        if (len > 0) {
            int[] mask = readInt32s(reader, len);
            info.setStyleEntries(mask);
        }
        return info;
    }

    private static int[] readInt32s(BinaryReader reader, int count) {
        // grow the array as values are actually read from the stream
        int[] data = new int[Math.min(count, 1024)];
        for (int i = 0; i < count; i++) {
            if (i == data.length) {
                data = Arrays.copyOf(data, (int) Math.min(count, data.length * 2L));
            }
            data[i] = reader.readInt32();
        }
        return data;
    }

    public static int maskSize(LogPenEx info) {
        // The five fixed fields take 4 bytes each, treating the color as 4 bytes.
        int size = 5 * 4;
        int[] mask = info.getStyleEntries();
        if (mask != null && mask.length > 0) {
            // The extra 1 is the count field; for example, 3 entries give 20 + 16 = 36 bytes, and
            // none give 24.
            size += (mask.length + 1) * 4;
        } else {
            size += 4;
        }
        return size;
    }

    public static void writeMask(BinaryWriter writer, LogPenEx info) {
        writer.writeInt32(info.getPenStyle());
        writer.writeInt32(info.getWidth());
        writer.writeInt32(info.getBrushStyle());
        ColorIo.writeColor(writer, info.getColor());
        writer.writeInt32(info.getBrushHatch());
        int[] data = info.getStyleEntries();
        // A null or empty entry array is written as a zero count, matching the 24-byte case in
        // maskSize.
        if (data != null && data.length > 0) {
            writer.writeInt32(data.length);
            for (int i = 0; i < data.length; i++) {
                writer.writeInt32(data[i]);
            }
        } else {
            writer.writeInt32(0);
        }
    }

    private MaskCodec() {
    }
}
