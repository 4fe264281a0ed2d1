/*
 * Holds a format 0 cmap subtable as a 256-entry table from byte code to glyph index. It reads that
 * table from the font data and answers lookups from it, listing the codes that map to a glyph
 * other than 0. It writes the subtable back as a fixed 262-byte record.
 */
package com.aspose.python.pdf.internal.font;

import com.aspose.python.pdf.internal.imaging.internal.fontio.FontDataReader;
import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;

import java.util.ArrayList;

/** cmap format 0: one glyph index byte for each of the 256 single-byte codes. */
public class ByteEncodingSubtable extends CmapSubtable {
    private final int[] glyphIds = new int[256];
    private int language;

    ByteEncodingSubtable(int platformId, int encodingId, CmapTable cmap) {
        super(platformId, encodingId, cmap);
    }

    @Override
    void readTable(FontDataReader reader) {
        // One 16-bit header field before the language is read and dropped.
        reader.readUInt16();
        language = reader.readUInt16();
        for (int i = 0; i < 256; i++) {
            glyphIds[i] = reader.readUInt8();
        }
        super.readTable(reader);
    }

    @Override
    public long mapCharCode(long charCode) {
        // Codes outside 0..255, negative ones included, map to glyph 0.
        return charCode >= 0 && charCode < 256 ? glyphIds[(int) charCode] : 0;
    }

    @Override
    public ArrayList<Long> getCharCodes() {
        ArrayList<Long> result = new ArrayList<Long>();
        for (int i = 0; i < 256; i++) {
            // Codes mapping to glyph 0 count as unmapped and are left out.
            if (glyphIds[i] != 0) {
                result.add((long) i);
            }
        }
        return result;
    }

    @Override
    void serialize(byte[][] data, long[] dataLength) {
        MemoryStream stream = new MemoryStream();
        // The writer leaves the memory stream open, so disposing it only flushes and the stream's
        // bytes stay readable.
        BigEndianWriter writer = new BigEndianWriter(stream, true);
        try {
            writer.writeUInt16(0);
            // The length is 262: 6 header bytes plus 256 glyph bytes.
            writer.writeUInt16(262);
            writer.writeUInt16(language);
            for (int glyphId : glyphIds) {
                writer.writeByte((byte) glyphId);
            }
            takeBytes(writer, stream, data, dataLength);
        } finally {
            writer.dispose();
        }
    }
}
