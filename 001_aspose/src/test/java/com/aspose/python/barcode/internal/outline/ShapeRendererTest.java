package com.aspose.python.barcode.internal.outline;

import com.aspose.python.barcode.internal.graphics.CacheEntry;
import com.aspose.python.barcode.internal.graphics.Color2;
import com.aspose.python.barcode.internal.graphics2.LineCap;
import com.aspose.python.barcode.internal.graphics2.OutlineShape;
import com.aspose.python.barcode.internal.strokeparts.Triangle;
import com.aspose.python.barcode.internal.strokeparts.TriangleSet;
import org.junit.jupiter.api.Test;

import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Area;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * The pen stroke of PathDrawer: ShapeRenderer turns a figure and a pen into filled outlines.
 */
class ShapeRendererTest {
    private static TriangleSet stroke(Shape shape, CacheEntry pen) {
        RenderParams params = new RenderParams();
        params.setShape(shape);
        params.setStyle(new StrokeSpec(pen, 1));
        params.setTransform(new AffineTransform());
        params.setStrokeOnly(true);
        return new ShapeRenderer(params).getPaths();
    }

    private static Area all(TriangleSet set) {
        Area area = new Area();
        for (Triangle t : set.getTriangles()) {
            area.add(new Area(t.center));
            area.add(new Area(t.left));
            area.add(new Area(t.right));
        }
        return area;
    }

    @Test
    void borderOfARectangleIsABandOfThePenWidthWithMiterCorners() {
        TriangleSet set = stroke(new Rectangle2D.Float(10, 10, 80, 40), new CacheEntry(Color2.getBlack(), 4));
        assertEquals(1, set.getTriangles().size());
        Area band = all(set);
        assertTrue(band.contains(50, 8.5));   // on the top edge, inside the half width
        assertTrue(band.contains(8.5, 8.5));  // the miter corner is filled
        assertFalse(band.contains(50, 7.5));  // beyond the half width
        assertFalse(band.contains(50, 30));   // the inside stays empty
        assertEquals(new Rectangle2D.Double(8, 8, 84, 44), band.getBounds2D());
    }

    @Test
    void squareCapsExtendAnOpenLineIntoTheirOwnParts() {
        CacheEntry pen = new CacheEntry(Color2.getBlack(), 4);
        pen.setStartCap(LineCap.SQUARE);
        pen.setEndCap(LineCap.ROUND);
        Triangle t = stroke(new Line2D.Float(10, 10, 50, 10), pen).getTriangles().get(0);
        assertEquals(new Rectangle2D.Double(10, 8, 40, 4), new Area(t.center).getBounds2D());
        assertTrue(new Area(t.left).contains(9, 10));    // start cap: square, half a width long
        assertFalse(new Area(t.left).contains(7, 10));
        assertTrue(new Area(t.right).contains(51.5, 10)); // end cap: round
    }

    @Test
    void anchorCapsAreCentredOnOrEndAtTheLineEnd() {
        CacheEntry pen = new CacheEntry(Color2.getBlack(), 2);
        pen.setStartCap(LineCap.DIAMOND_ANCHOR);
        pen.setEndCap(LineCap.ARROW_ANCHOR);
        Triangle t = stroke(new Line2D.Float(10, 10, 50, 10), pen).getTriangles().get(0);
        // diamond: corners 2 from the start point, on the line and across it
        assertEquals(new Rectangle2D.Double(8, 8, 4, 4), new Area(t.left).getBounds2D());
        assertFalse(new Area(t.left).contains(8.5, 8.5));
        // arrow: an equilateral triangle of side 4 (two pen widths), its apex on the line end
        Rectangle2D arrow = new Area(t.right).getBounds2D();
        assertEquals(50 - 2 * Math.sqrt(3), arrow.getMinX(), 1e-3);
        assertEquals(8, arrow.getMinY(), 1e-3);
        assertEquals(50, arrow.getMaxX(), 1e-3);
        assertEquals(12, arrow.getMaxY(), 1e-3);
        assertTrue(new Area(t.right).contains(49, 10));
        assertFalse(new Area(t.right).contains(49, 9));
    }

    @Test
    void customArrowCapIsLaidAlongTheLineEnd() {
        CacheEntry pen = new CacheEntry(Color2.getBlack(), 2);
        pen.setEndCap(LineCap.CUSTOM);
        pen.setCustomEndCap(new OutlineShape(3, 3));
        Area arrow = new Area(stroke(new Line2D.Float(10, 10, 50, 10), pen).getTriangles().get(0).right);
        // tip at the line end, base 3 pen widths wide, 3 pen widths back along the line
        assertTrue(arrow.contains(46, 10));
        assertTrue(arrow.contains(44.5, 12.5));
        assertFalse(arrow.contains(51, 10));
        assertFalse(arrow.contains(49, 12.5));
    }

    @Test
    void dashedPenLeavesGapsAlongTheLine() {
        CacheEntry pen = new CacheEntry(Color2.getBlack(), 2);
        pen.setDashStyle(1); // dash 3, gap 1, in pen widths
        Area band = all(stroke(new Line2D.Float(0, 10, 40, 10), pen));
        assertTrue(band.contains(3, 10));
        assertFalse(band.contains(7, 10));
        assertTrue(band.contains(9, 10));
    }

    @Test
    void roundJoinRoundsTheOuterCorner() {
        CacheEntry pen = new CacheEntry(Color2.getBlack(), 4);
        pen.setLineJoin(2);
        Area band = all(stroke(new Rectangle2D.Float(10, 10, 80, 40), pen));
        assertFalse(band.contains(8.3, 8.3)); // outside the corner's circle
        assertTrue(band.contains(9, 9));
    }
}
