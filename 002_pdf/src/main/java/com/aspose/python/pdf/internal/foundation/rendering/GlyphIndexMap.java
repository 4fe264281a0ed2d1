/*
 * Builds lookup tables from a glyph run's per-glyph flag bytes, mapping each glyph position to its
 * slot in the run's primary, secondary, tertiary, entry and shape arrays, selected by flag bits 1,
 * 2, 4, 8 and 16. The constructor clones the run, lets compact drop some empty glyphs, and only
 * then builds the five tables, so the tables are sized and numbered from the compacted flags. Each
 * getter returns the value in that slot, or -1, 0 or null when the glyph's bit is clear.
 */
package com.aspose.python.pdf.internal.foundation.rendering;

import com.aspose.python.pdf.internal.ms.System.FloatFormatter;
import com.aspose.python.pdf.internal.ms.System.SystemArray;

import java.util.ArrayList;
import java.util.List;

public class GlyphIndexMap {


    public GlyphIndexMap(GlyphRun glyphRun, int glyphCountToSkip) {
        this(glyphRun, glyphCountToSkip, null);
    }


    public GlyphIndexMap(GlyphRun glyphRun, int glyphCountToSkip,
                         List<Integer> removedIndices) {
        this.removedIndices = removedIndices;
        source = (GlyphRun) glyphRun.deepClone();

        compact(glyphCountToSkip);

        bit1Indices = new int[source.flags.length];
        bit2Indices = new int[source.flags.length];
        bit4Indices = new int[source.flags.length];
        bit8Indices = new int[source.flags.length];
        bit16Indices = new int[source.flags.length];

        int b1Count = 0;
        int b2Count = 0;
        int b4Count = 0;
        int b8Count = 0;
        int b16Count = 0;

        // Each table numbers the glyphs that have its bit set, in order: flags {1, 3, 2, 1} give
        // bit1Indices {0, 1, -1, 2} and bit2Indices {-1, 0, 1, -1}.
        for (int i = 0; i < source.flags.length; i++) {
            byte t = source.flags[i];

            if ((t & 0xff & 1) == 1) {
                bit1Indices[i] = b1Count++;
            } else {
                bit1Indices[i] = -1;
            }
            if ((t & 0xff & 2) == 2) {
                bit2Indices[i] = b2Count++;
            } else {
                bit2Indices[i] = -1;
            }
            if ((t & 0xff & 4) == 4) {
                bit4Indices[i] = b4Count++;
            } else {
                bit4Indices[i] = -1;
            }
            if ((t & 0xff & 8) == 8) {
                bit8Indices[i] = b8Count++;
            } else {
                bit8Indices[i] = -1;
            }
            if ((t & 0xff & 16) == 16) {
                bit16Indices[i] = b16Count++;
            } else {
                bit16Indices[i] = -1;
            }
        }
    }

    /**
     * Drops glyphs whose flag is 0, or 1 with a zero primary value. This happens only when more
     * glyphs lack bit 8 than are to be skipped. Only the flags and primary value arrays shrink.
     */
    private void compact(int glyphCountToSkip) {
        int matchingElements = 0;
        int safeElements = 0;
        int primarySlot = 0;

        for (int i = 0; i < source.flags.length; i++) {
            if ((source.flags[i] & 8) != 8) {
                matchingElements++;
                // && binds before ||, so a 0 flag always counts, while a 1 flag counts only if its
                // primary value is zero; both flags have bit 8 clear, so safeElements equals the
                // number of glyphs the second pass drops and sizes newArray exactly.
                if (source.flags[i] == 0 || source.flags[i] == 1 &&
                        primarySlot < source.primaryValues.length && FloatFormatter.areEqual(source.primaryValues[primarySlot].floatValue(), 0.0f)) {
                    safeElements++;
                }
            }
            // primarySlot advances for every glyph with bit 1, kept or not, because primary values
            // exist only for those glyphs and are stored in glyph order.
            if ((source.flags[i] & 1) == 1) {
                primarySlot++;
            }
        }

        // For flags {0, 1, 9}, primary values {0, 2.5} and one glyph to skip, two glyphs lack bit
        // 8 and both are removable, so the result is flags {9} with primary values {2.5}.
        if (matchingElements > glyphCountToSkip) {
            int indexer = 0;
            Byte[] newArray = new Byte[source.flags.length - safeElements];
            List<Float> keptPrimary = new ArrayList<Float>();
            primarySlot = 0;
            for (int i = 0; i < source.flags.length; i++) {
                if (source.flags[i] != 0 && !(source.flags[i] == 1 && primarySlot < source.primaryValues.length &&
                        FloatFormatter.areEqual(source.primaryValues[primarySlot].floatValue(), 0.0f))) {
                    newArray[indexer] = source.flags[i];
                    indexer++;
                    if ((source.flags[i] & 1) == 1 && primarySlot < source.primaryValues.length) {
                        keptPrimary.add(source.primaryValues[primarySlot]);
                    }
                } else {
                    // Integer.valueOf selects remove(Object), which deletes the matching index
                    // value rather than the element at that position; the indices refer to the
                    // uncompacted flags, and the remaining ones are not renumbered.
                    if (removedIndices != null && removedIndices.contains(Integer.valueOf(i))) {
                        removedIndices.remove(Integer.valueOf(i));
                    }
                }
                if ((source.flags[i] & 1) == 1) {
                    primarySlot++;
                }
            }
            // Dropped glyphs carry only bit 1 or no bit at all, so the secondary, tertiary, entry
            // and shape arrays keep their order and need no change.
            source.flags = newArray;
            source.primaryValues = keptPrimary.toArray(new Float[0]);
        }
    }

    public int size() {
        return SystemArray.wrap((Object) source.flags).getLength();
    }

    public float getPrimaryValue(int i) {
        if (bit1Indices[i] == -1) {
            return -1f;
        } else {
            return source.primaryValues[bit1Indices[i]];
        }
    }

    public float getSecondaryValue(int i) {
        if (bit2Indices[i] == -1) {
            return 0f;
        } else {
            return source.secondaryValues[bit2Indices[i]];
        }
    }

    public float getTertiaryValue(int i) {
        if (bit4Indices[i] == -1) {
            return 0f;
        } else {
            return source.tertiaryValues[bit4Indices[i]];
        }
    }

    public GlyphRun.Entry getEntry(int i) {
        if (bit8Indices[i] == -1) {
            return null;
        } else {
            return source.entries[bit8Indices[i]];
        }
    }

    public GlyphPath getShape(int i) {
        if (bit16Indices[i] == -1) {
            return null;
        } else {
            return source.shapes[bit16Indices[i]];
        }
    }

    private GlyphRun source;

    private int[] bit1Indices;
    private int[] bit2Indices;
    private int[] bit4Indices;
    private int[] bit8Indices;
    private int[] bit16Indices;

    private List<Integer> removedIndices;

    protected List<Integer> getRemovedIndices() {
        return removedIndices;
    }

}
