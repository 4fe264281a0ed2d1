/*
 * Reads and writes a LogPalette as a 16-bit version, a 16-bit entry count and that many 32-bit
 * colors. Colors are kept in memory as opaque values with red and blue swapped relative to the
 * file.
 */
package com.aspose.python.pdf.internal.imaging.internal.serialization2;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.metafileobjects.LogPalette;

public final class ColorTableCodec {
    public static LogPalette readColorTable(BinaryReader reader) {
        LogPalette table = new LogPalette();
        table.setVersion(reader.readInt16());
        // The count is a signed 16-bit value; a negative one makes readColors fail when it
        // allocates the array.
        table.setEntries(readColors(reader, reader.readInt16()));
        return table;
    }

    public static void writeColorTable(BinaryWriter writer, LogPalette table) {
        writer.writeInt16(table.getVersion());
        writer.writeInt16((short) table.getEntries().length);
        writeColors(writer, table.getEntries());
    }

    public static int[] readColors(BinaryReader reader, int count) {
        int[] data = new int[count];
        for (int i = 0; i < data.length; i++) {
            int x = reader.readInt32();
            // swap the red and blue bytes and make the color opaque
            data[i] = (0xff000000) | ((x & 0xff) << 16) | (x & 0xff00) | ((x >> 16) & 0xff);
        }
        return data;
    }

    public static void writeColors(BinaryWriter writer, int[] data) {
        for (int i = 0; i < data.length; i++) {
            int x = data[i];
            // swap the red and blue bytes back and drop the alpha byte
            writer.writeInt32(((x & 0xff) << 16) | (x & 0xff00) | ((x >> 16) & 0xff));
        }
    }

    private ColorTableCodec() {
    }
}
