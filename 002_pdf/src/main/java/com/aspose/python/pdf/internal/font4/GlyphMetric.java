package com.aspose.python.pdf.internal.font4;

import com.aspose.python.pdf.internal.units.BigEndianReader;
import com.aspose.python.pdf.internal.units.BigEndianWriter;

/**
 * One longHorMetric of an hmtx table: the advance width (unsigned) and the left side bearing of
 * a glyph, read and written most significant byte first.
 */
public class GlyphMetric {
    public int advanceWidth;
    public short leftSideBearing;

    public GlyphMetric(BigEndianReader reader) {
        this(reader.readUInt16(), reader.readShort());
    }

    public GlyphMetric(int advanceWidth, short leftSideBearing) {
        this.advanceWidth = advanceWidth;
        this.leftSideBearing = leftSideBearing;
    }

    public GlyphMetric copy() {
        return new GlyphMetric(advanceWidth, leftSideBearing);
    }

    public void write(BigEndianWriter writer) {
        writer.writeShort(advanceWidth);
        writer.writeShort(leftSideBearing);
    }
}
