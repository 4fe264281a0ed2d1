/*
 * Reads and writes a LogPen as a 32-bit style, a point through IntPointIo and a color through
 * ColorIo. The width is stored as a point, and both methods use the same order.
 */
package com.aspose.python.pdf.internal.imaging.internal.serialization2;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.reader2.ColorIo;
import com.aspose.python.pdf.internal.imaging.internal.reader2.IntPointIo;
import com.aspose.python.pdf.internal.metafileobjects.LogPen;

public final class PaletteEntryCodec {
    public static LogPen readPaletteEntry(BinaryReader reader) {
        LogPen entry = new LogPen();
        entry.setPenStyle(reader.readInt32());
        entry.setWidth(IntPointIo.readPoint(reader));
        entry.setColor(ColorIo.readColor(reader));
        return entry;
    }

    public static void writePaletteEntry(BinaryWriter writer, LogPen entry) {
        writer.writeInt32(entry.getPenStyle());
        IntPointIo.writePoint(writer, entry.getWidth());
        ColorIo.writeColor(writer, entry.getColor());
    }

    private PaletteEntryCodec() {
    }
}
