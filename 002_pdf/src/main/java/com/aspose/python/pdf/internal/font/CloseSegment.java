package com.aspose.python.pdf.internal.font;

/** Closes the contour with a line back to its start. */
public class CloseSegment extends PathSegment {
    @Override
    void addTo(GlyphBounds bounds) {
    }
}
