package com.aspose.python.pdf.internal.imaging.internal.render;

import com.aspose.python.pdf.internal.imaging.internal.cdrrender.CdrImageLoader;
import com.aspose.python.pdf.internal.imaging.internal.shading.PdfPaintConverter;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.ContentGroup;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.BezierSegment2;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.PathGeometry;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.Subpath;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.imaging.internal.graphics.GeometryConverter;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.elements.Element2;
import com.aspose.python.pdf.internal.elements.SizeRecord;

/**
 * Builds a plain rectangle, or an arc sector when the record is rotated, sized from the record's
 * width and height.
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
        if(t.isRotated()) {
            return createRotatedRectShape(rectangleF, startAngle, sweep);
        }
        return createRectShape(rectangleF);
    }

    private static ContentGroup createRectShape(RectangleF bounds) {
        Subpath mainPart = new Subpath();
        mainPart.add(new PathGeometry(GeometryConverter.toMatrix (bounds)));
        ContentGroup path = new ContentGroup();
        path.add(mainPart);
        return path;
    }

    private static ContentGroup createRotatedRectShape(RectangleF bounds, float startAngle, float sweep) {
        Subpath mainPart = new Subpath();
        // With a negative height the center lies above the origin: 100 x -50 gives (50, -25).
        float xc = bounds.getX() + bounds.getWidth() / 2.0f;
        float yc = bounds.getY() + bounds.getHeight() / 2.0f;
        PathGeometry dbGeom = new PathGeometry(GeometryConverter.toMatrix (bounds),
                startAngle, sweep);
        mainPart.add(dbGeom);

        // The first segment is cast to BezierSegment2; with no segments the empty point is used
        // instead.
        PointF firstPoint = mainPart.getCount() > 0
                ? GeometryConverter.toPointF(
                        ((BezierSegment2)mainPart.getSegment(0)).getPoints().getFirst())
                : PointF.getEmpty();
        mainPart.setPivot(
                 GeometryConverter.toParams (new PointF(xc, yc)),
                 GeometryConverter.toParams (firstPoint)
        );
        //we have to close this shape to draw sector
        mainPart.setClosed(true);
        ContentGroup path = new ContentGroup();
        path.add(mainPart);
        return path;
    }

    @Override
    public void exit(CdrImageLoader cdrImageLoader, Element2 element) {

    }
}
