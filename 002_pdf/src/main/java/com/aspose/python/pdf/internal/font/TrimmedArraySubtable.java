/*
 * Holds a cmap format 10 subtable as a start code plus one glyph index per consecutive code.
 * readTable fills the array from the data, mapCharCode and getCharCodes answer lookups from it,
 * and serialize writes it back with the header rebuilt from the array length.
 */
package com.aspose.python.pdf.internal.font;

import com.aspose.python.pdf.internal.imaging.internal.fontio.FontDataReader;
import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;

import java.util.ArrayList;

/** cmap format 10: the glyph indices of one dense range of 32-bit codes. */
public class TrimmedArraySubtable extends CmapSubtable {
    private long language;
    private long startCharCode;
    private int[] glyphIds = new int[0];

    TrimmedArraySubtable(int platformId, int encodingId, CmapTable cmap) {
        super(platformId, encodingId, cmap);
    }

    @Override
    void readTable(FontDataReader reader) {
        // One 32-bit field before the language is read and dropped; serialize writes its own
        // header values in its place.
        reader.readUInt32();
        language = reader.readUInt32() & 0xFFFFFFFFL;
        startCharCode = reader.readUInt32() & 0xFFFFFFFFL;
        long count = reader.readUInt32() & 0xFFFFFFFFL;
        // Each glyph index takes 2 bytes, so a count larger than half the remaining bytes cannot
        // be backed by data; with 100 bytes left, at most 50 are allowed. This check also keeps
        // the int cast below in range.
        if (count > (reader.getLength() - reader.getPosition()) / 2) {
            throw new CmapFormatException("Incorrect number of characters(" + count + ") for cmap subtable of format 10");
        }
        glyphIds = new int[(int) count];
        for (int i = 0; i < glyphIds.length; i++) {
            glyphIds[i] = reader.readUInt16();
        }
        super.readTable(reader);
    }

    @Override
    public long mapCharCode(long charCode) {
        // With start 0x10000 and 3 entries, code 0x10002 gives index 2, while 0xFFFF gives index
        // -1 and maps to 0.
        long index = charCode - startCharCode;
        return index >= 0 && index < glyphIds.length ? glyphIds[(int) index] : 0;
    }

    @Override
    public ArrayList<Long> getCharCodes() {
        ArrayList<Long> result = new ArrayList<Long>();
        for (int i = 0; i < glyphIds.length; i++) {
            // Glyph 0 counts as unmapped here, matching the 0 that mapCharCode returns for codes
            // outside the range.
            if (glyphIds[i] != 0) {
                result.add(startCharCode + i);
            }
        }
        return result;
    }

    @Override
    void serialize(byte[][] data, long[] dataLength) {
        MemoryStream stream = new MemoryStream();
        BigEndianWriter writer = new BigEndianWriter(stream, true);
        try {
            writer.writeUInt16(10);
            writer.writeUInt16(0);
            // 20 is the six header fields (2+2+4+4+4+4 bytes), plus 2 bytes for each glyph index.
            writer.writeUInt32(20 + 2L * glyphIds.length);
            writer.writeUInt32(language);
            writer.writeUInt32(startCharCode);
            writer.writeUInt32(glyphIds.length);
            for (int glyphId : glyphIds) {
                writer.writeUInt16(glyphId);
            }
            takeBytes(writer, stream, data, dataLength);
        } finally {
            writer.dispose();
        }
    }
}
