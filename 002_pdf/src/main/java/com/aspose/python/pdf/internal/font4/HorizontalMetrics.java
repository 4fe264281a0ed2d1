/*
 * Holds per-glyph metric records followed by a list of extra 16-bit values, and resolves a metric
 * for any glyph id. Ids past the stored records get a new metric built from the last record's
 * advanceWidth and the matching extra value.
 */
package com.aspose.python.pdf.internal.font4;

import com.aspose.python.pdf.internal.ms.System.SystemArray;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.units.BigEndianReader;

public class HorizontalMetrics
{
    public GlyphMetric[] glyphs;
    public short[] advances;

    /**
     * Reads glyphCount records, then glyphsCount - glyphCount shorts. A negative difference throws
     * NegativeArraySizeException.
     */
    public HorizontalMetrics(BigEndianReader reader, int glyphCount, int glyphsCount)
    {
        glyphs = (GlyphMetric[]) SystemArray.toJavaArray(SystemArray.createInstance(TypeHelper.toType(GlyphMetric.class), glyphCount));
        for (int i = 0; i < glyphs.length; i++)
        {
            glyphs[i] = new GlyphMetric(reader);
        }

        advances = new short[(glyphsCount - glyphCount)];
        for (int i = 0; i < advances.length; i++)
        {
            advances[i] = reader.readShort();
        }
    }

    /**
     * With 3 records and 5 extra values, id 4 uses advances[1]. Id 9 is past both lists and gets
     * 0.
     */
    public GlyphMetric getMetric(int id)
    {
        if (id < glyphs.length)
        {
            return glyphs[id];
        }
        else
        {
            GlyphMetric lastMetric = glyphs[glyphs.length - 1].copy();
            short advance = (id - glyphs.length) < advances.length ? advances[id - glyphs.length] : 0;

            return new GlyphMetric(lastMetric.advanceWidth, advance);
        }
    }
}
