/*
 * Maps the 256 single-byte character codes to glyph indexes through a 256-entry byte array, and
 * turns those mappings into a glyph metrics collection. read fills the array that getGlyphIndex
 * and buildCharMap use, so read must run before either of them.
 */
package com.aspose.python.barcode.internal.cmap;

import com.aspose.python.barcode.internal.font.FontMetrics2;
import com.aspose.python.barcode.internal.font.FontTable;
import com.aspose.python.barcode.internal.font.GlyphInfo;
import com.aspose.python.barcode.internal.font.HorizontalMetric;
import com.aspose.python.barcode.internal.font.HorizontalMetrics;
import com.aspose.python.barcode.internal.util2.BinaryReader;

// Sub-table format 0 - Byte encoding table
public class ByteEncodingTable extends CmapTable {
    /**
     * Filled by read; the byte at position n holds the glyph index for character code n.
     */
    private byte[] glyphIndexes;

    public ByteEncodingTable(int platformId, int encodingId, FontTable table)  {
        super(platformId, encodingId, table);
    }

    @Override
    public void read(BinaryReader reader) {
        // Two 16-bit header fields are read and discarded, which leaves the stream at the 256
        // index bytes.
        reader.readUShort();
        reader.readUShort();
        glyphIndexes = new byte[256];
        for (int i = 0; i < glyphIndexes.length; i += 1) {
            glyphIndexes[i] = reader.readByte(); // 0 - 255
        }

        super.read(reader);
    }

    @Override
    public int getGlyphIndex(char g) {
        // Masking with 0xff turns a stored byte of -1 back into glyph 255; any character above 255
        // resolves to glyph 0.
        return g >= 0 && g <= 255 ? glyphIndexes[(int)g] & 0xff : 0;
    }

    @Override
    public FontMetrics2 buildCharMap(HorizontalMetrics h) {
        FontMetrics2 coll = new FontMetrics2(((com.aspose.python.barcode.internal.font.CmapTable)getTable()).hasWindowsUnicode());
        for (char c = 0; c <= 255; c += 1) {
            int gIndex = this.getGlyphIndex(c);
            // Glyph 0 means no glyph, so such codes stay out of the collection.
            if (gIndex != 0) {
                HorizontalMetric metric = h.getHMetric(gIndex).copy();
                GlyphInfo info = new GlyphInfo(c, gIndex, metric.advanceWidth & 0xffff, metric.leftSideBearing);
                coll.add(info);
                if (info.getRefCount() == 0) {
                    coll.addReverse(info);
                }
            }
        }

        return coll;
    }
}
