/*
 * Turns a glyph run's cluster mappings and positions into one semicolon-separated string, with one
 * entry per glyph index. An entry can hold a cluster prefix, a glyph index, and up to three
 * comma-separated values, each given as a percentage of the font size. Indices removed at
 * construction time produce no entry at all. Empty fields are written as commas only when a later
 * field still follows, so that each value keeps its position.
 */
package com.aspose.python.pdf.internal.xps2;

import com.aspose.python.pdf.internal.encoding.TextBuilder2;
import com.aspose.python.pdf.internal.foundation.rendering.GlyphIndexMap;
import com.aspose.python.pdf.internal.foundation.rendering.GlyphRun;
import com.aspose.python.pdf.internal.globalization.CultureInfo;
import com.aspose.python.pdf.internal.ms.System.Double;
import com.aspose.python.pdf.internal.ms.System.MathHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

import java.util.List;

class GlyphPositionFormatter extends GlyphIndexMap {
    /**
     * A fixed culture makes the decimal separator a period whatever the JVM's default locale is.
     */
    private static CultureInfo culture = new CultureInfo("en-us");
    /**
     * When false, only the position values are written, without cluster prefixes or glyph indices.
     */
    private boolean includeOffsets = false;

    public GlyphPositionFormatter(GlyphRun glyphRun, int fontSize, boolean includeOffsets) {
        this(glyphRun, fontSize, includeOffsets, null);
    }

    public GlyphPositionFormatter(GlyphRun glyphRun, int fontSize, boolean includeOffsets, List<Integer> removedIndices) {
        super(glyphRun, fontSize, removedIndices);
        this.includeOffsets = includeOffsets;
    }

    private static String formatPercentage(float value, float fontSize) {
        // The value is scaled to percent of the font size and rounded to 4 decimals; for example,
        // an advance of 6 at font size 12 gives 50.
        return Double.toString(MathHelper.round((double) (value * 100.0F / fontSize), 4), "R", culture);
    }

    public String formatGlyphPositions(float fontSize) {
        return this.formatGlyphPositionsExcluding(fontSize, (List) null);
    }

    public String formatGlyphPositionsExcluding(float fontSize, List<Integer> characterIndexesToExclude) {
        TextBuilder2 builder = new TextBuilder2();

        for (int index = 0; index < this.size(); ++index) {
            // Removed indices are skipped outright, so they add no ';' separator and the entry
            // count shrinks.
            if (this.getRemovedIndices() == null || !this.getRemovedIndices().contains(index)) {
                GlyphRun.ClusterMapping mapping = this.getEntry(index);
                if (this.includeOffsets && mapping != null) {
                    // The prefix appears only for clusters that are not one-to-one. Two code units
                    // mapped to one glyph give "(2)", and two code units mapped to three glyphs
                    // give "(2:3)".
                    if (mapping.getCodeUnitCount() != 1 || mapping.getGlyphCount() != 1) {
                        builder.append(StringHelper.concat(new Object[]{"(", Integer.valueOf(mapping.getCodeUnitCount())}));
                        if (mapping.getGlyphCount() != 1) {
                            builder.append(StringHelper.concat(new Object[]{":", Integer.valueOf(mapping.getGlyphCount())}));
                        }

                        builder.append(")");
                    }

                    // A negative glyph index means no index is known, so the entry starts directly
                    // with the comma of its first value.
                    if (mapping.getGlyphIndex() > -1) {
                        builder.appendInt(mapping.getGlyphIndex());
                    }
                }

                float firstPosition = this.getPrimaryValue(index);
                float eadvance = this.getSecondaryValue(index);
                float voffset = this.getTertiaryValue(index);
                // A first value of -1 is the "absent" marker. Tracing advance -1, second value 0,
                // third value 2 at font size 10 gives ",,,20;": two placeholder commas, then the
                // third value.
                if (firstPosition != -1.0F) {
                    builder.append(StringHelper.concat(new Object[]{Character.valueOf(','), formatPercentage(firstPosition, fontSize)}));
                } else if (eadvance != 0.0F || voffset != 0.0F) {
                    builder.appendChar(',');
                }

                if (eadvance != 0.0F) {
                    builder.append(StringHelper.concat(new Object[]{Character.valueOf(','), formatPercentage(eadvance, fontSize)}));
                } else if (voffset != 0.0F) {
                    builder.appendChar(',');
                }

                if (voffset != 0.0F) {
                    builder.append(StringHelper.concat(new Object[]{Character.valueOf(','), formatPercentage(voffset, fontSize)}));
                }

                builder.appendChar(';');
            }
        }

        // Every entry ends with ';', and all trailing semicolons are cut, so the last entry has
        // none.
        return StringHelper.trimEnd(builder.toString(), new char[]{';'});
    }
}
