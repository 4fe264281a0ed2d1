/*
 * Builds a six-table TrueType font by hand and subsets it. The font has a 12-byte offset table,
 * one 16-byte directory record per table, and the tables padded to four bytes. The subset asks
 * only for glyph 0 and the composite glyph 2. The output is read back through SfntData: maxp must
 * count three glyphs, and the loca offsets must lead to the remapped composite and its component
 * outline.
 */
package com.aspose.python.pdf.internal.imaging.internal.font;

import com.aspose.python.pdf.internal.imaging.internal.fontio.CharIndexMap;
import org.junit.jupiter.api.Test;

import java.nio.ByteBuffer;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;

class GlyphLoaderTest {
    /** A font subset keeps a composite glyph's component that was not asked for, as the glyph after the others. */
    @Test
    void subsetAddsMissingComponent() {
        // Glyph 0 is empty, glyph 1 a one-point outline, glyph 2 a composite of glyph 1.
        ByteBuffer glyf = ByteBuffer.allocate(40);
        // Glyph 1 at glyf offset 0: one contour, a zero bounding box, end point 0, no
        // instructions, flag byte 1, then x 10 and y 20 as shorts.
        glyf.putShort((short) 1).putLong(0).putShort((short) 0).putShort((short) 0).put((byte) 1)
                .putShort((short) 10).putShort((short) 20);
        glyf.position(20);
        // Glyph 2 at offset 20: -1 contours marks a composite, with flags 3 (word-sized XY
        // arguments), component index 1 at byte 12, and zero offsets.
        glyf.putShort((short) -1).putLong(0).putShort((short) 3).putShort((short) 1).putInt(0);
        // head is all zero past the version, so indexToLocFormat is 0 and loca holds byte offsets
        // halved.
        ByteBuffer head = ByteBuffer.allocate(54).putInt(0x00010000);
        ByteBuffer hhea = ByteBuffer.allocate(36);
        hhea.putShort(34, (short) 3);
        ByteBuffer maxp = ByteBuffer.allocate(6).putInt(0x00005000).putShort((short) 3);
        ByteBuffer hmtx = ByteBuffer.allocate(12);
        // Short offsets 0, 0, 10, 20 mean bytes 0, 0, 20, 40: glyph 0 is empty, glyph 1 spans 0-20
        // and glyph 2 spans 20-40.
        ByteBuffer loca = ByteBuffer.allocate(8).putShort((short) 0).putShort((short) 0).putShort((short) 10)
                .putShort((short) 20);
        String[] tags = {"glyf", "head", "hhea", "hmtx", "loca", "maxp"};
        ByteBuffer[] tables = {glyf, head, hhea, hmtx, loca, maxp};
        // The 160 bytes hold the padded tables: 40 + 56 + 36 + 12 + 8 + 8.
        ByteBuffer font = ByteBuffer.allocate(12 + 16 * 6 + 160).putInt(0x00010000).putShort((short) 6);
        int offset = 12 + 16 * 6;
        for (int i = 0; i < 6; i++) {
            byte[] table = tables[i].array();
            font.position(12 + 16 * i);
            font.put(tags[i].getBytes()).putInt(0).putInt(offset).putInt(table.length);
            font.position(offset);
            font.put(table);
            // Rounding up to four bytes means head's 54 bytes take 56.
            offset += (table.length + 3) & ~3;
        }

        CharIndexMap codes = new CharIndexMap();
        codes.put(0, 0);
        codes.put(2, 1);
        byte[] subset = SfntData.writeSubset(font.array(), 0, codes, new byte[4], true);

        Map<String, TableRecord> records = SfntData.readTables(subset, 0);
        // numGlyphs is at offset 4 of maxp.
        assertEquals(3, SfntData.readUInt16(subset, records.get("maxp").offset + 4));
        int glyfStart = records.get("glyf").offset;
        int locaStart = records.get("loca").offset;
        // The composite, now glyph 1, refers to glyph 2, which holds the one-contour outline.
        assertEquals(2, SfntData.readUInt16(subset, glyfStart + SfntData.readUInt16(subset, locaStart + 2) * 2 + 12));
        assertEquals(1, SfntData.readUInt16(subset, glyfStart + SfntData.readUInt16(subset, locaStart + 4) * 2));
    }
}
