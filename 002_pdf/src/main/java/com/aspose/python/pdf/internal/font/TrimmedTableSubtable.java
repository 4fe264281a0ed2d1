/*
 * Holds a cmap format 6 subtable as a first code plus one glyph index per consecutive 16-bit code.
 * readTable fills the array, mapCharCode and getCharCodes read it, and serialize writes it back
 * with the length computed from the entry count.
 */
package com.aspose.python.pdf.internal.font;

import com.aspose.python.pdf.internal.imaging.internal.fontio.FontDataReader;
import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;

import java.util.ArrayList;

/** cmap format 6: the glyph indices of one dense range of 16-bit codes. */
public class TrimmedTableSubtable extends CmapSubtable {
    private int language;
    private int firstCode;
    private int[] glyphIds = new int[0];

    TrimmedTableSubtable(int platformId, int encodingId, CmapTable cmap) {
        super(platformId, encodingId, cmap);
    }

    @Override
    void readTable(FontDataReader reader) {
        // One 16-bit field is read and dropped; serialize writes a length computed from the array
        // instead.
        reader.readUInt16();
        language = reader.readUInt16();
        firstCode = reader.readUInt16();
        glyphIds = new int[reader.readUInt16()];
        for (int i = 0; i < glyphIds.length; i++) {
            glyphIds[i] = reader.readUInt16();
        }
        super.readTable(reader);
    }

    @Override
    public long mapCharCode(long charCode) {
        // With firstCode 32 and 3 entries, code 34 gives index 2 and maps to its entry; code 35 or
        // code 31 falls outside the range and maps to 0.
        long index = charCode - firstCode;
        return index >= 0 && index < glyphIds.length ? glyphIds[(int) index] : 0;
    }

    @Override
    public ArrayList<Long> getCharCodes() {
        ArrayList<Long> result = new ArrayList<Long>();
        for (int i = 0; i < glyphIds.length; i++) {
            // Entries holding glyph 0 are skipped, so the list contains only codes that
            // mapCharCode maps to a nonzero glyph.
            if (glyphIds[i] != 0) {
                result.add((long) (firstCode + i));
            }
        }
        return result;
    }

    @Override
    void serialize(byte[][] data, long[] dataLength) {
        MemoryStream stream = new MemoryStream();
        BigEndianWriter writer = new BigEndianWriter(stream, true);
        try {
            writer.writeUInt16(6);
            // 10 covers the five 16-bit header fields, and each entry adds 2 bytes.
            writer.writeUInt16(10 + 2 * glyphIds.length);
            writer.writeUInt16(language);
            writer.writeUInt16(firstCode);
            writer.writeUInt16(glyphIds.length);
            for (int glyphId : glyphIds) {
                writer.writeUInt16(glyphId);
            }
            takeBytes(writer, stream, data, dataLength);
        } finally {
            writer.dispose();
        }
    }
}
