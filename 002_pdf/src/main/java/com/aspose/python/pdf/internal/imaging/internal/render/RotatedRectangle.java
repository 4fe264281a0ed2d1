package com.aspose.python.pdf.internal.imaging.internal.render;

import com.aspose.python.pdf.internal.imaging.internal.cdrrender.CdrImageLoader;
import com.aspose.python.pdf.internal.imaging.internal.shading.PdfPaintConverter;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.ContentGroup;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.Subpath;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.imaging.internal.rendering.StateBase;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.stroking.FloatPoint;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.elements.Element2;
import com.aspose.python.pdf.internal.elements.SizeRecord;

/**
 * Builds the ellipse of the record's width and height, or its sector between the start and end
 * angles when the record is closed (a pie).
 */
public class RotatedRectangle extends ClipRenderer {

    @Override
    protected ContentGroup createShape(Element2 element, CdrImageLoader cdrImageLoader) {
        SizeRecord t = TypeChecks.asType(element, SizeRecord.class);
        if (t == null) {
            return null;
        }
        // radians to degrees
        float startAngle = (float)(t.getStartAngle() * 57.29577951308232);
        float endAngle = (float)(t.getEndAngle() * 57.29577951308232);
        // For example, a start of 0 and an end of pi/2 radians give a sweep of 90 degrees.
        float sweep = endAngle - startAngle;
        // Angles less than 0.1 degrees apart mean a full turn: a start and end of 0 give a
        // 360-degree sweep.
        if (MathUtils.abs(sweep) < 0.1) {
            sweep = 360;
        }

        // The height is negated so the rectangle extends upward from the origin, as in
        // ContentVisitor.resetBounds.
        RectangleF rectangleF = new RectangleF(0, 0,  PdfPaintConverter.toPixels(t.getWidth()),
                -PdfPaintConverter.toPixels(t.getHeight()));
        if(t.isClosed()) {
            return createRotatedRectShape(rectangleF, startAngle, sweep);
        }
        return createRectShape(rectangleF);
    }

    private static ContentGroup createRectShape(RectangleF bounds) {
        Subpath mainPart = new Subpath();
        mainPart.addBeziers(arcPoints(bounds, 0, 360));
        ContentGroup path = new ContentGroup();
        path.add(mainPart);
        return path;
    }

    private static ContentGroup createRotatedRectShape(RectangleF bounds, float startAngle, float sweep) {
        Subpath mainPart = new Subpath();
        // With a negative height the center lies above the origin: 100 x -50 gives (50, -25).
        float xc = bounds.getX() + bounds.getWidth() / 2.0f;
        float yc = bounds.getY() + bounds.getHeight() / 2.0f;
        FloatPoint[] arc = arcPoints(bounds, startAngle, sweep);
        mainPart.addBeziers(arc);
        // The sector runs from the arc's end to the center and back to the arc's first point.
        FloatPoint center = new FloatPoint(xc, yc);
        mainPart.addLine(arc[arc.length - 1], center);
        mainPart.addLine(center, arc[0]);
        //we have to close this shape to draw sector
        mainPart.setClosed(true);
        ContentGroup path = new ContentGroup();
        path.add(mainPart);
        return path;
    }

    /**
     * Bezier points of the arc of the ellipse in bounds from startAngle through sweep degrees
     * (ellipse parameter angles; the negative height turns them counterclockwise on the page).
     */
    private static FloatPoint[] arcPoints(RectangleF bounds, float startAngle, float sweep) {
        double rx = bounds.getWidth() / 2.0;
        double ry = bounds.getHeight() / 2.0;
        return StateBase.ellipseArc(bounds.getX() + rx, bounds.getY() + ry, rx, ry,
                Math.toRadians(startAngle), Math.toRadians(sweep));
    }

    @Override
    public void exit(CdrImageLoader cdrImageLoader, Element2 element) {

    }
}
