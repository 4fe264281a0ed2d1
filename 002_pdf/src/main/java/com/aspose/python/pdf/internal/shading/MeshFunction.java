/*
 * Builds PostScript code that shades an outline as a fan of triangles around an anchor point. The
 * constructor collects the points of the curve segments in the clip path and rescales them, with
 * the anchor, into the unit box of the points' bounds. Each consecutive pair of points is joined
 * with the anchor into a TriangleFunction, and a last triangle runs from the final point back to
 * the first. All triangles share one SegmentFactory over a StitchingFunction of the gradient
 * stops, and a PostScriptStitcher joins them; toPostScript returns the stitcher's code.
 */
package com.aspose.python.pdf.internal.shading;

import com.aspose.python.pdf.internal.brushes.GradientStop;
import com.aspose.python.pdf.internal.curves.ClipPath;
import com.aspose.python.pdf.internal.segments2.CurveSegment;
import com.aspose.python.pdf.internal.curves.PathFigure;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.helpers.TypeHelper;

/**
 * Represents the mesh function.
 *
 */
public class MeshFunction implements PostScriptCode
{
    private ClipPath path;

    private PostScriptCode sourceFunction;

    private PostScriptCode stitchedFunction;

    private PointF[] points;

    /**
     * Private copy of the caller's anchor in original coordinates; normalize works on a further
     * copy.
     */
    private PointF anchor = new PointF();

    /**
     * Initializes a new instance of the {@link MeshFunction} class.
     *
     * @param stops The gradient stops.
     * @param path An instance of the {@link ClipPath} class.
     * @param anchor An anchor {@link PointF} instance.
     */
    public MeshFunction(GradientStop[] stops, ClipPath path, PointF anchor)
    {
        this.path = path;
        this.sourceFunction = new StitchingFunction(stops);
        anchor.copyTo(this.anchor);
        // Runs last because it reads path and sourceFunction, which must already be set.
        this.normalize();
    }

    /**
     * Computes the bounding rectangle of the given points.
     *
     * @return The bounding rectangle, or an empty one if there are no points.
     */
    private static RectangleF computeBounds(PointF[] points)
    {
        // Null or empty input yields an empty rectangle rather than the extreme starting values
        // below.
        if (null == points || 0 == points.length) {
            return new RectangleF();
        }

        float minX = Float.MAX_VALUE;
        float minY = Float.MAX_VALUE;
        // Maxima start at the lowest finite float so the first point replaces them; points (1, 5)
        // and (3, 2) give x 1, y 2, width 2, height 3.
        float maxX = -3.4028235E38F;
        float maxY = -3.4028235E38F;

        for (int i = 0; i < points.length; i++)
        {
            if (minX > points[i].getX()) {
                minX = points[i].getX();
            }
            if (minY > points[i].getY()) {
                minY = points[i].getY();
            }
            if (maxX < points[i].getX()) {
                maxX = points[i].getX();
            }
            if (maxY < points[i].getY()) {
                maxY = points[i].getY();
            }
        }

        return new RectangleF(minX, minY, maxX - minX, maxY - minY);
    }

    /**
     * TriangleFunction takes an origin and two edge vectors, so b and c are made relative to a; a
     * = (1, 1) and b = (3, 1) give the edge (2, 0).
     */
    private static TriangleFunction createTriangle(PostScriptCode function, PointF a, PointF b, PointF c)
    {
        return new TriangleFunction(function, a.copy(), new PointF(b.getX() - a.getX(), b.getY() - a.getY()),
                new PointF(c.getX() - a.getX(), c.getY() - a.getY()));
    }

    /**
     * Rescales in place and returns the same array; with x 10 and width 20, a point at x 20 maps
     * to 0.5. A zero width or height yields infinite or NaN coordinates, not an exception.
     */
    private static PointF[] normalizePoints(PointF[] pts, double x, double y, double width, double height)
    {
        for (int i = 0; i < pts.length; i++)
        {
            pts[i].setX((float)((pts[i].getX() - x) / width));
            pts[i].setY((float)((pts[i].getY() - y) / height));
        }

        return pts;
    }

    /**
     * Gets PostScript code.
     *
     * @return PostScript code.
     */
    @Override
    public String toPostScript()
    {
        return this.stitchedFunction.toPostScript();
    }

    /**
     * Normalizes mesh coordinates.
     */
    private void normalize()
    {
        PointF normalizedAnchor = this.anchor.copy();
        PointF normalizedPoints[] = this.collectPoints();
        RectangleF bounds = computeBounds(normalizedPoints).normalized().normalized();
        this.points = normalizePoints(normalizedPoints, bounds.getX(), bounds.getY(), bounds.getWidth(), bounds.getHeight());
        normalizedAnchor.setX((normalizedAnchor.getX() - bounds.getX()) / bounds.getWidth());
        normalizedAnchor.setY((normalizedAnchor.getY() - bounds.getY()) / bounds.getHeight());
        PostScriptCode segments[] = this.buildSegments(this.points, normalizedAnchor.copy());
        this.stitchedFunction = new PostScriptStitcher(segments);
    }

    private PostScriptCode[] buildSegments(PointF[] points, PointF anchor)
    {
        PointF p1 = new PointF();
        PointF p2 = new PointF();
        points[0].copyTo(p1);
        // One slot per point: the loop fills the first n - 1 slots, and the last slot closes the
        // fan. For P0, P1, P2 with anchor A this gives (P0, A, P1), (P1, A, P2), (P2, A, P0). A
        // single point gives one degenerate triangle, and an empty array fails on points[0].
        PostScriptCode segments[] = new PostScriptCode[points.length];
        SegmentFactory factory = new SegmentFactory(this.sourceFunction);

        for (int i = 1; i < points.length; i++)
        {
            points[i].copyTo(p2);
            segments[i - 1] = createTriangle(factory, p1.copy(), anchor.copy(), p2.copy());
            p2.copyTo(p1);
        }

        points[points.length - 1].copyTo(p1);
        points[0].copyTo(p2);
        segments[segments.length - 1] = createTriangle(factory, p1.copy(), anchor.copy(), p2.copy());
        return segments;
    }

    private PointF[] collectPoints()
    {
        GenericList<PointF> tmp = new GenericList<>();

        // Only PathFigure figures and CurveSegment segments contribute points; the order of
        // figures and segments is kept and sets the order of the fan.
        for (int i = 0; i < this.path.getFigureCount(); i++)
        {
            PathFigure figure = TypeHelper.asType(this.path.getFigure(i), PathFigure.class);

            if (!(null == figure))
            {
                for (int j = 0; j < figure.getSegmentCount(); j++)
                {
                    CurveSegment segment = TypeHelper.asType(figure.getSegment(j), CurveSegment.class);

                    if (!(null == segment))
                        tmp.addEach(segment.getPoints());
                }
            }
        }

        return tmp.toArray(new PointF[tmp.size()]);
    }
}
