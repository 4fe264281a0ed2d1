/*
 * Reads and writes a RegionDataHeader as four 32-bit fields followed by a bounds rectangle.
 * EntryListCodec uses it for the header ahead of a rectangle list, and the count field read here
 * sets how many rectangles it reads next.
 */
package com.aspose.python.pdf.internal.imaging.internal.serialization2;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.reader2.RectangleSerializer;
import com.aspose.python.pdf.internal.metafileobjects.RegionDataHeader;

public final class RectCodec {
    public static RegionDataHeader readRect(BinaryReader reader) {
        RegionDataHeader record = new RegionDataHeader();
        record.setSize(reader.readInt32());
        record.setType(reader.readInt32());
        record.setCountRects(reader.readInt32());
        record.setRgnSize(reader.readInt32());
        record.setBounds(RectangleSerializer.readRectangle(reader));
        return record;
    }

    /**
     * The fields are written exactly as held; EntryListCodec calls updateHeader first so the count
     * matches the list.
     */
    public static void writeRect(BinaryWriter writer, RegionDataHeader rect) {
        writer.writeInt32(rect.getSize());
        writer.writeInt32(rect.getType());
        writer.writeInt32(rect.getCountRects());
        writer.writeInt32(rect.getRgnSize());
        RectangleSerializer.writeRectangle(writer, rect.getBounds());
    }

    private RectCodec() {
    }
}
