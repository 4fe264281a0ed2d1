/*
 * Reads a format 8 cmap subtable into parallel arrays of group start codes, end codes and start
 * glyph ids. It maps a character code through the first group that contains it, and serializes the
 * arrays back with a recomputed length. The is32 bitmap and the language are carried through
 * unchanged.
 */
package com.aspose.python.pdf.internal.font;

import com.aspose.python.pdf.internal.imaging.internal.fontio.FontDataReader;
import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;

import java.util.ArrayList;

/**
 * cmap format 8: mixed 16- and 32-bit codes (is32 tells, for each 16-bit value, whether it starts
 * a 32-bit code), mapped by groups of consecutive codes to consecutive glyph indices.
 */
public class MixedCoverageSubtable extends CmapSubtable {
    private long language;
    private byte[] is32 = new byte[8192];
    private long[] startCodes = new long[0];
    private long[] endCodes = new long[0];
    private long[] startGlyphIds = new long[0];

    MixedCoverageSubtable(int platformId, int encodingId, CmapTable cmap) {
        super(platformId, encodingId, cmap);
    }

    @Override
    void readTable(FontDataReader reader) {
        reader.readUInt32();
        language = reader.readUInt32() & 0xFFFFFFFFL;
        is32 = reader.readBytes(8192);
        long groupCount = reader.readUInt32() & 0xFFFFFFFFL;
        // Each group takes 12 bytes, so a count that the remaining data cannot hold is rejected
        // before the arrays are sized; with 120 bytes left, at most 10 groups pass.
        if (groupCount > (reader.getLength() - reader.getPosition()) / 12) {
            throw new CmapFormatException("Incorrect number of groups(" + groupCount + ") for cmap subtable of format 8");
        }
        startCodes = new long[(int) groupCount];
        endCodes = new long[(int) groupCount];
        startGlyphIds = new long[(int) groupCount];
        for (int i = 0; i < groupCount; i++) {
            startCodes[i] = reader.readUInt32() & 0xFFFFFFFFL;
            endCodes[i] = reader.readUInt32() & 0xFFFFFFFFL;
            startGlyphIds[i] = reader.readUInt32() & 0xFFFFFFFFL;
        }
        super.readTable(reader);
    }

    @Override
    public long mapCharCode(long charCode) {
        for (int i = 0; i < startCodes.length; i++) {
            if (charCode >= startCodes[i] && charCode <= endCodes[i]) {
                // Codes within a group map to consecutive glyphs: a group from 0x20 to 0x7E
                // starting at glyph 3 maps 0x41 to 3 + 0x21 = 36. Groups are scanned in order and
                // the first match wins; a code in no group maps to glyph 0.
                return startGlyphIds[i] + charCode - startCodes[i];
            }
        }
        return 0;
    }

    @Override
    public ArrayList<Long> getCharCodes() {
        ArrayList<Long> result = new ArrayList<Long>();
        for (int i = 0; i < startCodes.length; i++) {
            // Every code of every group is listed in group order, so a wide group yields one entry
            // for each code it spans.
            for (long code = startCodes[i]; code <= endCodes[i]; code++) {
                result.add(code);
            }
        }
        return result;
    }

    @Override
    void serialize(byte[][] data, long[] dataLength) {
        MemoryStream stream = new MemoryStream();
        BigEndianWriter writer = new BigEndianWriter(stream, true);
        try {
            writer.writeUInt16(8);
            writer.writeUInt16(0);
            // The length counts a 16-byte header (format, reserved, length, language, group
            // count), the 8192-byte is32 bitmap and 12 bytes per group; three groups give 8244.
            writer.writeUInt32(16 + 8192 + 12L * startCodes.length);
            writer.writeUInt32(language);
            writer.write(is32);
            writer.writeUInt32(startCodes.length);
            for (int i = 0; i < startCodes.length; i++) {
                writer.writeUInt32(startCodes[i]);
                writer.writeUInt32(endCodes[i]);
                writer.writeUInt32(startGlyphIds[i]);
            }
            takeBytes(writer, stream, data, dataLength);
        } finally {
            writer.dispose();
        }
    }
}
