package com.aspose.python.pdf.internal.font;

import java.util.ArrayList;
import java.util.List;

/** The outline of a glyph: its segments in drawing order, in font units. */
public class GlyphPath {
    private final List<PathSegment> segments = new ArrayList<PathSegment>();

    public List<PathSegment> getSegments() {
        return segments;
    }

    /** Widens the box to hold the outline's points. */
    public void computeBounds(GlyphBounds bounds) {
        for (PathSegment segment : segments) {
            segment.addTo(bounds);
        }
    }
}
