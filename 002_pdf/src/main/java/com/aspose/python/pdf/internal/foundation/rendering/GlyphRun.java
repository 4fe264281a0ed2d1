package com.aspose.python.pdf.internal.foundation.rendering;

import java.util.ArrayList;
import java.util.List;

/**
 * The glyphs of a text element, laid out: per glyph a flag byte saying which values it carries
 * (1 advance, 2 x offset, 4 y offset, 8 entry, 16 outline), and one array per value holding the
 * values of the glyphs that carry it, in glyph order (GlyphIndexMap maps a glyph to its slots).
 */
public class GlyphRun {
    Byte[] flags;
    Float[] primaryValues;
    Float[] secondaryValues;
    Float[] tertiaryValues;
    Entry[] entries;
    GlyphPath[] shapes;

    private GlyphIndexMap index;

    /** A glyph's own record, kept as the builder was given it. */
    public static class Entry {
    }

    GlyphRun(Byte[] flags, Float[] primaryValues, Float[] secondaryValues, Float[] tertiaryValues, Entry[] entries,
            GlyphPath[] shapes) {
        this.flags = flags;
        this.primaryValues = primaryValues;
        this.secondaryValues = secondaryValues;
        this.tertiaryValues = tertiaryValues;
        this.entries = entries;
        this.shapes = shapes;
    }

    /** The number of glyphs. */
    public int getCount() {
        return flags.length;
    }

    /** The advance of a glyph; -1 for one laid out by the font's own width. */
    public float getAdvance(int glyphIndex) {
        return index().getPrimaryValue(glyphIndex);
    }

    public float getOffsetX(int glyphIndex) {
        return index().getSecondaryValue(glyphIndex);
    }

    public float getOffsetY(int glyphIndex) {
        return index().getTertiaryValue(glyphIndex);
    }

    /** The glyph's outline; null for a glyph drawn from the font by its character. */
    public GlyphPath getGlyph(int glyphIndex) {
        return index().getShape(glyphIndex);
    }

    /** True when no glyph carries a value: the text is laid out by the font alone. */
    public boolean isPlain() {
        for (Byte flag : flags) {
            if (flag.byteValue() != 0) {
                return false;
            }
        }
        return true;
    }

    public Object deepClone() {
        return new GlyphRun(flags.clone(), primaryValues.clone(), secondaryValues.clone(), tertiaryValues.clone(),
                entries.clone(), shapes.clone());
    }

    private GlyphIndexMap index() {
        // No glyph is skipped, so the map keeps every glyph at its own index.
        if (index == null) {
            index = new GlyphIndexMap(this, Integer.MAX_VALUE);
        }
        return index;
    }

    /** Collects glyphs one by one. */
    public static class Builder {
        private final List<Byte> flags = new ArrayList<Byte>();
        private final List<Float> advances = new ArrayList<Float>();
        private final List<Float> offsetsX = new ArrayList<Float>();
        private final List<Float> offsetsY = new ArrayList<Float>();
        private final List<Entry> entries = new ArrayList<Entry>();
        private final List<GlyphPath> shapes = new ArrayList<GlyphPath>();

        /**
         * Adds a glyph: its record (an Entry, an outline GlyphPath, or null), its advance (-1 for
         * none) and its offsets (0 for none).
         */
        public void add(Object glyph, float advance, float x, float y) {
            int flag = 0;
            if (advance != -1f) {
                flag |= 1;
                advances.add(advance);
            }
            if (x != 0f) {
                flag |= 2;
                offsetsX.add(x);
            }
            if (y != 0f) {
                flag |= 4;
                offsetsY.add(y);
            }
            if (glyph instanceof Entry) {
                flag |= 8;
                entries.add((Entry) glyph);
            } else if (glyph instanceof GlyphPath) {
                flag |= 16;
                shapes.add((GlyphPath) glyph);
            }
            flags.add((byte) flag);
        }

        public GlyphRun build() {
            return new GlyphRun(flags.toArray(new Byte[0]), advances.toArray(new Float[0]),
                    offsetsX.toArray(new Float[0]), offsetsY.toArray(new Float[0]), entries.toArray(new Entry[0]),
                    shapes.toArray(new GlyphPath[0]));
        }
    }
}
