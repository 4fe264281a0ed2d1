package com.aspose.python.pdf.internal.font;

/**
 * One part of a composite glyph: the glyph it draws, its glyf flags, its two arguments (an offset,
 * or the points to match, by flag bit 2) and its 2x2 transform.
 */
public class GlyphComponent {
    private final GlyphMetrics glyph;
    private final int flags;
    private final short argument1;
    private final short argument2;
    private final Transform transform;

    public GlyphComponent(GlyphMetrics glyph, int flags, short argument1, short argument2, Transform transform) {
        this.glyph = glyph;
        this.flags = flags;
        this.argument1 = argument1;
        this.argument2 = argument2;
        this.transform = transform;
    }

    public GlyphMetrics getGlyph() {
        return glyph;
    }

    public int getFlags() {
        return flags;
    }

    public short getArgument1() {
        return argument1;
    }

    public short getArgument2() {
        return argument2;
    }

    public Transform getTransform() {
        return transform;
    }

    /** The component's scale as the glyf table stores it: four 2.14 fixed-point numbers (0x4000 is 1). */
    public static class Transform {
        private final short xScale;
        private final short scale01;
        private final short scale10;
        private final short yScale;

        public Transform(short xScale, short scale01, short scale10, short yScale) {
            this.xScale = xScale;
            this.scale01 = scale01;
            this.scale10 = scale10;
            this.yScale = yScale;
        }

        public short getXScale() {
            return xScale;
        }

        public short getScale01() {
            return scale01;
        }

        public short getScale10() {
            return scale10;
        }

        public short getYScale() {
            return yScale;
        }
    }
}
