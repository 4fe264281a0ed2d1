/*
 * Turns a glyph's outline into calls on an outline sink: each point is divided by the glyph's
 * units per em and then mapped through the glyph matrix. The type of each segment picks moveTo,
 * lineTo, curveTo or closePath. The draw that takes only a code looks the glyph up in the font and
 * hands it to the draw that takes the metrics, so both share one drawing path.
 */
package com.aspose.python.pdf.internal.font;

/**
 * Writes glyph outlines into an outline sink: each segment of the glyph's path (font units) is
 * scaled to the em square and placed by the matrix. A glyph the font does not have, or one the
 * font holds no outline for, writes nothing.
 */
public class GlyphWriter implements GlyphDrawer {
    private final OutlineSink sink;

    public GlyphWriter(OutlineSink sink) {
        this.sink = sink;
    }

    @Override
    public void draw(FontDefinition2 font, GlyphCode code, GlyphMatrix matrix) {
        if (code == null) {
            return;
        }
        draw(font, code, font.getGlyphMetrics(code), matrix);
    }

    @Override
    public void draw(FontDefinition2 font, GlyphCode code, GlyphMetrics glyph, GlyphMatrix matrix) {
        if (glyph == null) {
            return;
        }
        // A units per em of zero or less falls back to 1000, so there is never a division by zero.
        // For example, x = 512 in a 2048-unit em becomes 0.25; under matrix {12, 0, 0, 12, 100,
        // 200} it lands at 0.25 * 12 + 100 = 103.
        double scale = glyph.getUnitsPerEm() > 0 ? 1.0 / glyph.getUnitsPerEm() : 1.0 / 1000;
        // Segments are sent in path order, and a segment of any other type writes nothing.
        for (PathSegment segment : glyph.getPath().getSegments()) {
            if (segment instanceof MoveSegment) {
                MoveSegment move = (MoveSegment) segment;
                double x = move.getX() * scale;
                double y = move.getY() * scale;
                // Scaling to the em comes before the matrix, so the matrix's offsets (e, f) act in
                // page units, not font units.
                sink.moveTo((float) matrix.transformX(x, y), (float) matrix.transformY(x, y));
            } else if (segment instanceof LineSegment) {
                LineSegment line = (LineSegment) segment;
                double x = line.getX() * scale;
                double y = line.getY() * scale;
                sink.lineTo((float) matrix.transformX(x, y), (float) matrix.transformY(x, y));
            } else if (segment instanceof CurveSegment) {
                CurveSegment curve = (CurveSegment) segment;
                double x1 = curve.getX1() * scale;
                double y1 = curve.getY1() * scale;
                double x2 = curve.getX2() * scale;
                double y2 = curve.getY2() * scale;
                double x3 = curve.getX3() * scale;
                double y3 = curve.getY3() * scale;
                sink.curveTo((float) matrix.transformX(x1, y1), (float) matrix.transformY(x1, y1),
                        (float) matrix.transformX(x2, y2), (float) matrix.transformY(x2, y2),
                        (float) matrix.transformX(x3, y3), (float) matrix.transformY(x3, y3));
            } else if (segment instanceof CloseSegment) {
                sink.closePath();
            }
        }
    }
}
