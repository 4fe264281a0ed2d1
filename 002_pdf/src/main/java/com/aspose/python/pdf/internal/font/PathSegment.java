package com.aspose.python.pdf.internal.font;

/** One segment of a glyph outline (GlyphPath), in font units. */
public abstract class PathSegment {
    /** Widens the box to hold the points of the segment. */
    abstract void addTo(GlyphBounds bounds);
}
