/*
 * Turns a font-stretch keyword into a signed offset proportional to a given size: positive for the
 * widening keywords, negative for the narrowing ones, and zero for "normal" and for anything the
 * table does not hold. Alongside this it declares plain mutable holders (a box, a path segment
 * with flags and values, a holder for a stretch value) and a private helper that converts
 * centimeters to pixels through a temporary graphics context.
 */
package com.aspose.python.pdf.internal.svg;

import com.aspose.python.pdf.internal.drawing2.BitmapImage;
import com.aspose.python.pdf.internal.drawing2.Graphics2;
import com.aspose.python.pdf.internal.foundation.rendering.FontStretchValue;
import com.aspose.python.pdf.internal.helpers.NameTable;

class FontStretch {
    public static class Box {
        public float x = 0;
        public float y = 0;
        public float width = 0;
        public float height = 0;

        public Box(float x, float y, float width, float height) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
        }
    }

    public static class Segment {
        public float x;
        public float y;
        public float width;
        public float height;
        public float[] values;
        public boolean isClosed = false;
        public boolean isSmooth = false;
        public boolean isVisible = false;

        public Segment(float x, float y, float width, float height) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
        }
    }

    public static class StretchHolder {
        public FontStretchValue value;
    }

    /**
     * Position in this table is what computeStretch switches on, so reordering or inserting a
     * keyword changes the offsets; indices 1–5 narrow and 6–10 widen.
     */
    private static final NameTable STRETCH_KEYWORDS =
            new NameTable("normal", "narrower", "semi-condensed", "condensed", "ultra-condensed", "extra-condensed",
                    "wider", "semi-expanded", "expanded", "extra-expanded", "ultra-expanded");

    /**
     * Builds a throwaway 10×10 bitmap only to get a graphics context, multiplies by its line width
     * and divides by 2.54, the centimeters in an inch, so cm = 2.54 returns the line width itself;
     * the finally block disposes the context on every exit.
     */
    private static float cmToPixels(float cm) {
        BitmapImage testBmp = new BitmapImage(10, 10);
        Graphics2 testGraphics = Graphics2.create(testBmp);
        try {
            return (cm * testGraphics.getLineWidth() / 2.54f);
        }
        finally {
            if (testGraphics != null)
                testGraphics.dispose();
        }
    }

    /**
     * Example: "condensed" sits at index 3, so size 20 gives 20 × 0.2 × -1 = -4, while "expanded"
     * at index 8 gives +4; any index outside 0–10 falls to the default and yields 0.
     */
    public static float computeStretch(String newstretch, float size) {
        switch (STRETCH_KEYWORDS.indexOf(newstretch)) {
            case 0:
                return 0;
            case 1:
                return size * 0.05f * -1;
            case 2:
                return size * 0.1f * -1;
            case 3:
                return size * 0.2f * -1;
            case 4:
                return size * 0.3f * -1;
            case 5:
                return size * 0.3f * -1;
            case 6:
                return size * 0.05f;
            case 7:
                return size * 0.1f;
            case 8:
                return size * 0.2f;
            case 9:
                return size * 0.3f;
            case 10:
                return size * 0.4f;
            default:
                return 0;
        }
    }
}
