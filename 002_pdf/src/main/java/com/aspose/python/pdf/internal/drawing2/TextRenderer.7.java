package com.aspose.python.pdf.internal.drawing2;
import com.aspose.python.pdf.internal.diagnostics.AssertHelper;
import com.aspose.python.pdf.internal.gradient.GraphicsPath;
import com.aspose.python.pdf.internal.gradient.LineEnds;
import com.aspose.python.pdf.internal.gradient.Matrix2;
import com.aspose.python.pdf.internal.util.GeometryUtil;
import com.aspose.python.pdf.internal.geometry.GeometryUtils;
import com.aspose.python.pdf.internal.geometry.PathConverter;
import com.aspose.python.pdf.internal.geometry.PathInfo;
import com.aspose.python.pdf.internal.lang.Ref;
import com.aspose.python.pdf.internal.ms.System.ArgumentNullException2;
import java.awt.Rectangle;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class TextRenderer extends Graphics2
{
    private int alignment;
    Rectangle bounds;

    class Line2
    {
        List<TextSegment2> segments = new ArrayList<TextSegment2>();
        List<Float> tabWidths = new ArrayList<Float>();
        TextSegment2 lastSegment = null;
        float width = 0f;

        @Override
        public String toString()
        {
            String s = "line: width="+width+" tabs widthes: ";
            for (int i=0;i<tabWidths.size();i++)
            {
                s+=(i+"-"+tabWidths.get(i))+" ";
            }
            return s;
        }
    }

    class TextSegment2
    {
        float x = 0; // coordinates
        float y = 0;
        float segmentWidth = 0f; // width of the segment
        float height = 0f;  // height of the segment
        String text = "";
        int position = 0;
        boolean tabbed = false; // Tab was applied to this segment
        boolean positioned = false; // x and y were set

        /**
         * Once set, positioned stays true.
         */
        public void setPosition(float newX, float newY)
        {
            x = newX;
            y = newY;
            positioned = true;
        }

        @Override
        public String toString()
        {
            return "(" + x + ", " + y + ", " + segmentWidth + ", " + height + "), pos=" + position +
                ", text=[" + text + "], tabbed=" + tabbed;
        }
    }

    @Override
    public void drawLine(Pen pen, int x1, int y1, int x2, int y2) {
        drawLine(pen, (float) x1, (float) y1, (float) x2, (float) y2);
    }

    /**
    * Returns the integer value nearest to d.
    */
    private double roundCoord(double d)
    {
        // Math.round sends halves upward, so 2.5 gives 3 and -2.5 gives -2.
        return Math.round(d);
    }

    @Override
    public void drawLine(Pen pen, float x1, float y1, float x2, float y2)
    {
        // If both points same return
        if (x1 == x2 && y1 == y2)
        {
            return;
        }
        // Pens with a non-negative width stroke the line directly; negative widths are drawn pixel by pixel
        if (pen == null || pen.getWidth() >= 0)
        {
            strokeLine(pen, x1, y1, x2, y2);
            return;
        }
        float tmp1;
        float tmp2;
        boolean reversed = false;

        // The swap keeps y1 <= y2, so signY is never negative below. The x values are swapped
        // together with the y values, so signX follows the new direction.
        if (y2 < y1)
        {
            tmp1 = y2; y2 = y1; y1 = tmp1; // always draw up-to-down
            tmp2 = x1; x1 = x2; x2 = tmp2;
            reversed = true;
        }
        final float LINE_COMPARE_EPS = 0.0001f; // line comparison epsilon

        float dx = x2 - x1;
        float dy = y2 - y1;
        float absX = Math.abs(dx);
        float absY = Math.abs(dy);
        float signX = Math.signum(dx);
        float signY = Math.signum(dy);

        // If both deltas are under the epsilon, nothing is drawn.
        if (absY > LINE_COMPARE_EPS || absX > LINE_COMPARE_EPS)
        {
            // A near-horizontal line gets an extra one-pixel stub past each endpoint in the x
            // direction. From x=2 to x=5 this draws 2-3, 2-5 and 5-6, so the drawn line reaches
            // x=6.
            if (absY < LINE_COMPARE_EPS){
                drawShape(pen, new Line2D.Double(Math.round(x1), Math.round(y1), Math.round(x1 + signX), Math.round(y1)));
                drawShape(pen, new Line2D.Double(Math.round(x1), Math.round(y1), Math.round(x2), Math.round(y2)));
                drawShape(pen, new Line2D.Double(Math.round(x2), Math.round(y2), Math.round(x2 + signX), Math.round(y2)));
            }
            else if (absX < LINE_COMPARE_EPS)
            {
                // A near-vertical line gets the same one-pixel stubs in y, past both endpoints.
                drawShape(pen, new Line2D.Double(Math.round(x1), Math.round(y1), Math.round(x1), Math.round(y1 + signY)));
                drawShape(pen, new Line2D.Double(Math.round(x1), Math.round(y1), Math.round(x2), Math.round(y2)));
                drawShape(pen, new Line2D.Double(Math.round(x2), Math.round(y2), Math.round(x2), Math.round(y2 + signY)));
            }
            else if(absX <= absY)
            {
                // For steep lines each column i moves one pixel in x while y advances by segmentY
                // * absY / absX. With dx=2 and dy=6: sa=3, size=2 and segmentY=6/8=0.75. Each
                // column then starts 2.25 further down and gets floor(2.25)=2 whole unit steps,
                // plus a remainder up to the rounded start of the next column.
                float sa = absY / absX;
                float size = sa>1 ? (sa-1) : 0;
                double segmentY = absY / ((absY)+size);

                // Columns run from 0 to round(absX) inclusive, so a line two pixels wide in x
                // visits three columns.
                for(int i = 0; i <= roundCoord(absX); i++)
                {
                    double segmentX = x1 + i*signX;
                    double startY = y1 + i*segmentY * dy/absX;
                    startY = roundCoord(startY);

                    segmentX = roundCoord(segmentX);

                    // draw segment pixel-by-pixel
                    int j;
                    for (j = 0; j < Math.floor((absY * segmentY) / absX); j++)
                    {
                        drawShape(pen, new Line2D.Double(segmentX, startY + j*signY, segmentX, startY + (j+1)*signY));
                    }

                    startY = startY + j*signY;

                    // draw remaining part
                    if (i <= roundCoord(absX))
                    {
                        drawShape(pen, new Line2D.Double(segmentX, startY, segmentX, roundCoord(y1 + (i+1)*segmentY * dy/absX)));
                    }
                }
            }
            else
            {
                // The shallow case is the steep case with the axes swapped. With dx=6 and dy=2,
                // segmentX=0.75 and rows start 2.25 apart.
                float sa=absX / absY;
                float size=sa>1 ? (sa-1) : 0;
                double segmentX = absX / (absX+size);

                for (int i = 0; i<=roundCoord(absY); i++)
                {
                    double segmentY = y1 + i*signY;
                    double startX = x1 + i*segmentX * dx/absY;
                    startX = roundCoord(startX);

                    segmentY = roundCoord(segmentY);

                    // draw segment pixel-by-pixel
                    int j;

                    for (j = 0; j < Math.floor((absX * segmentX) / absY); j++)
                    {
                        drawShape(pen, new Line2D.Double(startX + j*signX, segmentY, startX + (j+1)*signX, segmentY));
                    }

                    startX = startX + j*signX;

                    // draw remaining part
                    if (i <= roundCoord(absY)){
                        drawShape(pen, new Line2D.Double(startX, segmentY, roundCoord(x1 + (i+1)*segmentX * dx/absY), segmentY));
                    }
                }
            }
        }
    }

    private void strokeLine(Pen pen, float x1, float y1, float x2, float y2)
    {
        if (x1 == x2 && y1 == y2)
        {
            return;
        }
        else
        {
            this.drawShape(pen, new java.awt.geom.Line2D.Float(x1, y1, x2, y2));
        }
    }

    @Override
    public void drawPolygon(Pen pen, PointF[] points)
    {
        GraphicsPath p = new GraphicsPath();
        p.appendPolyline(points);
        this.drawShape(pen, p);
    }

    @Override
    public void drawPolygon(Pen pen, Point2[] points)
    {
        GraphicsPath p = new GraphicsPath();
        p.appendPolyline(points);
        this.drawShape(pen, p.getPath());
    }

    /**
     * Each perpendicular through p3 and p4 is intersected with the start-end line, which projects
     * p3 and p4 onto that line. The result runs from the projection of p3 to start, then end, then
     * the projection of p4.
     */
    private static GraphicsPath buildArrowPath(PointF start, PointF end, PointF p3, PointF p4, boolean forceClose) {
        double angle = GeometryUtils.getAngle(start, end) + (Math.PI / 2);
        PointF intersection = GeometryUtils.pointAt(p3, angle, 10.0);
        PointF intersection2 = GeometryUtils.pointAt(p4, angle, 10.0);

        intersection = GeometryUtils.intersectLines(start, end, p3, intersection);
        intersection2 = GeometryUtils.intersectLines(start, end, p4, intersection2);

        GraphicsPath res = new GraphicsPath();
        res.appendLine(intersection, start);
        res.appendLine(start, end);
        res.appendLine(end, intersection2);

        if (forceClose)
        {
            res.closeFigure();
        }

        return res;
    }

    /**
     * Collapses a subpath whose bounding box is almost a horizontal or vertical line. The angle
     * tested is that of the box diagonal from (minX, maxY) to (maxX, minY), and 0.0175 rad is
     * about one degree. When it returns false, path.value is left untouched.
     */
    private boolean tryAlignAxis(Ref<GraphicsPath> path) {
        GraphicsPath p = path.value;
        if (!p.hasSegments()) {
            return false;
        }

        PointF xAxePoint2 = new PointF((float) p.getBounds2D().getMinX(), (float) p.getBounds2D().getMaxY());
        PointF yAxePoint2 = new PointF((float) p.getBounds2D().getMaxX(), (float) p.getBounds2D().getMinY());
        PointF intersection = p.getPoints()[0];
        PointF direction = p.getLastPoint();
        // A 0x80 flag on the last type marks the figure closed, and the replacement path keeps
        // that closure.
        boolean closed = (p.getTypes()[p.getTypes().length - 1] & 0x80) != 0;
        GraphicsPath normalized = (GraphicsPath)p.deepClone();

        double angle = GeometryUtils.getAngle(xAxePoint2, yAxePoint2);
        double eps = 0.0175f;
        if ((angle <= eps && angle >= -eps)
            || (Math.abs(angle - Math.PI / 2) <= eps)
            || (Math.abs(angle + Math.PI / 2) <= eps))
        {
            Matrix2 rotMatrix = new Matrix2();
            rotMatrix.rotate(-(float)Math.toDegrees(angle));
            normalized.transform(rotMatrix);
            // Thinness is judged after applying the matrix from getFont(), so the 1.5 limit
            // applies to the transformed size.
            normalized.transform(getFont());
            RectF normalizedBounds = new RectF(
                (float) normalized.getBounds2D().getMinX(),
                (float) normalized.getBounds2D().getMinY(),
                (float) normalized.getBounds2D().getWidth(),
                (float) normalized.getBounds2D().getHeight());

            if (normalizedBounds.getWidth() < 1.5 || normalizedBounds.getHeight() < 1.5) {
                // merge
                path.value = buildArrowPath(xAxePoint2, yAxePoint2, intersection, direction, closed);
                return true;
            }
        }
        return false;
    }

    /**
     * Returns gp itself unless at least one subpath collapsed. In that case a new path holds every
     * subpath in its original order, with the collapsed ones replaced.
     */
    private GraphicsPath mergeSubpaths(GraphicsPath gp)
    {
        // Only paths with curves and segments are split and merged
        if (!gp.hasCurves() || !gp.hasSegments())
        {
            return gp;
        }

        // splits into subpaths and tries to normalize them
        GraphicsPath[] subpaths = gp.split(false);
        boolean merge = false;
        for (int i = 0; i < subpaths.length; i++)
        {
            Ref<GraphicsPath> preparedToMerge = new Ref<>(subpaths[i]);
            if (tryAlignAxis(preparedToMerge))
            {
                merge = true;
                subpaths[i] = preparedToMerge.value;
            }
        }
        if (!merge)
        {
            return gp;
        }

        GraphicsPath mergePath = new GraphicsPath();
        for (GraphicsPath p : subpaths)
        {
            mergePath.appendPath(p, false);
        }

        return mergePath;
    }

    /**
     * The points form a closed ring in which the last point joins the first. Every pair of
     * non-adjacent edges is tested, each pair twice, so cost grows with the square of the point
     * count. A null intersection counts as no crossing.
     */
    private static boolean isSelfIntersecting(PointF[] points)
    {
        for (int i = 0; i < points.length; i++)
        {
            for (int j = 0; j < points.length; j++)
            {
                if (i == j || i == j+1 || i == j-1)
                {
                    continue;
                }
                else
                {
                    int i_p = i < points.length-1 ? i + 1 : 0;
                    int j_p = j < points.length-1 ? j + 1 : 0;

                    // Edges that share a vertex across the wrap from the last point to point 0 are
                    // skipped here.
                    if (i == j_p || j == i_p)
                    {
                        continue;
                    }

                    PointF intersection = GeometryUtils.intersectLines(points[i], points[i_p], points[j], points[j_p]);
                    if (intersection != null &&
                        GeometryUtils.isOnSegment(points[i], points[i_p], intersection) &&
                        GeometryUtils.isOnSegment(points[j], points[j_p], intersection)
                    )
                    {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    private static GraphicsPath offsetPath(GraphicsPath path, float lineWidth)
    {
        // Only closed paths of at least three points, with hasSegments() false and a width above
        // 1, are offset. Any other path comes back as the same object.
        if (lineWidth <= 1 || path.getPointCount() < 3 || path.hasOpenFigure() || path.hasSegments())
        {
            return path;
        }

        PointF[] points = path.getPoints();
        byte[] types = path.getTypes();

        if (isSelfIntersecting(points))
        {
            return path;
        }

        PointF[] intPoints = new PointF[points.length];
        byte[] intTypes = new byte[types.length];

        for (int i = 0; i < intPoints.length; i++)
        {
            int prev = i > 0 ? i - 1 : intPoints.length - 1;
            int next = i < intPoints.length - 1 ? i + 1 : 0;

            intPoints[i] = offsetCorner(points[prev], points[i], points[next], lineWidth, true);
            // Types are copied unchanged, so start and close flags stay on the same indices.
            intTypes[i] = types[i];
        }

        float len = GeometryUtils.getLength(points, 0, points.length) + GeometryUtils.distance(points[points.length - 1], points[0]);
        float intLen = GeometryUtils.getLength(intPoints, 0, intPoints.length) + GeometryUtils.distance(intPoints[intPoints.length - 1], intPoints[0]);

        // The corners are first offset to one side. If the perimeter did not shrink, the offset
        // went outward, so every corner is recomputed toward the other side. A NaN length also
        // fails this test and takes the second pass.
        if (!(intLen < len))
        {
            for (int i = 0; i < intPoints.length; i++)
            {
                int prev = i > 0 ? i - 1 : intPoints.length - 1;
                int next = i < intPoints.length - 1 ? i + 1 : 0;

                intPoints[i] = offsetCorner(points[prev], points[i], points[next], lineWidth, false);
            }
        }

        GraphicsPath result = new GraphicsPath(intPoints, intTypes);
        return result;
    }

    private static PointF offsetCorner(PointF prev, PointF curr, PointF next, float lineWidth, boolean extend)
    {
        double rotA = GeometryUtils.getAngle(prev, curr);
        double rotB = GeometryUtils.getAngle(curr, next);
        if (rotA < 0)
        {
            rotA += 2 * Math.PI;
        }
        if (rotB < 0)
        {
            rotB += 2 * Math.PI;
        }
        // R is the corner angle between the incoming and outgoing edges, taken after both headings
        // are mapped into [0, 2π).
        double R = Math.PI - rotB + rotA;

        double d = lineWidth / 2;
        // h = d / sin(R/2) is the distance along the bisector that puts the offset edges d away
        // from the original ones. A square corner (R = π/2) with width 4 gives d = 2 and h ≈ 2.83.
        // As sin(R/2) nears 0, h grows without bound.
        double h = d / Math.cos(Math.PI / 2 - R / 2);
        if (extend)
        {
            h = -h;
        }

        PointF result = GeometryUtils.pointAt(curr,  rotA - R / 2, h);

        return result;
    }

    /**
     * Applies a uniform scale when GeometryUtil's factor differs from 1 by more than 0.001.
     * Returns the matrix in effect before the scale so the caller can restore it.
     */
    private Matrix2 applyScale()
    {
        Matrix2 original = this.getFont();

        // If stroke is not simple line, align matrix
        float mRatio = GeometryUtil.getScaleFactor(2, this.getLineJoin(), this.getMiterLimit(), 1);
        if (Math.abs(mRatio - 1.0f) > 0.001){
            this.applyMatrix(new Matrix2(mRatio, 0.0f, 0.0f, mRatio, 0.0f, 0.0f), 1);
        }

        return original;
    }

    /**
     * Draws the path with the given pen.
     */
    @Override
    public void drawPath(Pen pen, GraphicsPath path)
    {
        if (pen == null)
        {
            throw new ArgumentNullException2("Value of 'pen' cannot be null");
        }
        if (path == null)
        {
            throw new ArgumentNullException2("Value of 'path' cannot be null");
        }
        // With line join 3, a path of exactly one move and one line is drawn as a single segment
        // between its two points.
        if (3 == this.getLineJoin() && isSimpleLine(path) && pen != null && pen.getWidth() > 0)
        {
            PointF[] points = path.getPoints();
            drawSegment(pen, points[0], points[1]);
        }
        else if (3 == this.getLineJoin() && isRectangle(path) && pen != null && pen.getWidth() > 0)
        {
            applyClipRegion(this.getRegion(), 0);
            drawRectangle(pen, path.getBoundsRect());
        }
        else
        {
            strokePath(pen, PathConverter.convert(path));
        }
    }
    private void strokePath(Pen pen, GraphicsPath path)
    {
        if (pen == null)
        {
            throw new ArgumentNullException2("Value of 'pen' cannot be null");
        }
        if (path == null)
        {
            throw new ArgumentNullException2("Value of 'path' cannot be null");
        }

        // The matrix from getFont() is restored in finally, so early returns and exceptions leave
        // the transform as it was.
        Matrix2 original = this.getFont();
        this.applyClipRegion(this.getRegion(), 0);
        try{
            // Fewer than two points: draw the path as it is
            if (path.getPath().getPointCount() < 2)
            {
                drawClippedShape(pen, path, path);
                return;
            }

            if (path.getPath().getPointCount() >= 3)
            {
                path = mergeSubpaths(path);
            }

            // Count subpath starts and closed figures
            int startPoints = 0, endPoints = 0;
            byte[] types = path.getTypes();

            // subPaths records the index of every type-0 entry, and only the first startPoints
            // slots are filled. Types are read after merging, and offsetPath keeps the same point
            // and type count, so these indices stay valid for the path drawn later.
            int[] subPaths = new int[types.length];
            for (int i = 0; i < types.length; i++)
            {
                if (types[i] == 0)
                {
                    subPaths[startPoints++] = i;
                }
                if ((types[i] & 0x80) != 0)
                {
                    endPoints++;
                }
            }

            // The offset applies only to a single closed figure drawn with pen alignment 1.
            if (startPoints == 1 && endPoints == 1 && pen.getAlignment() == 1)
            {
                path = offsetPath(path, pen.getWidth());
            }

            // If there are no ends, we can use default stroking
            LineEnds[] ends = pen.getCustomCaps();
            if (ends[0] == null && ends[1] == null)
            {
                drawClippedShape(pen, path, path);
                return;
            }

            // A single subpath is stroked with caps directly
            if (startPoints == 1)
            {
                strokeWithCaps(pen, path);
                return;
            }

            // Splits into subpaths
            PointF[] originalPoints = path.getPoints();

            // If caps are present but no entry has type 0, startPoints is 0 and nothing is drawn.
            for (int s = 0; s < startPoints; s++)
            {
                // Each subpath runs from its start index to the next start, and the last one runs
                // to the end. Types {0,1,1,0,1} give starts {0,3}, so the subpaths cover indices
                // 0-2 and 3-4.
                int ttl = s == startPoints - 1 ? types.length : subPaths[s + 1];
                byte[] subTypes = new byte[ttl - subPaths[s]];
                PointF[] subPoints = new PointF[ttl - subPaths[s]];

                for (int i = 0; i < subPoints.length; i++)
                {
                    // Points are copied, so applying caps cannot alter the merged path.
                    subPoints[i] = originalPoints[subPaths[s] + i].copy();
                    subTypes[i] = types[subPaths[s] + i];
                }

                GraphicsPath sub = new GraphicsPath(subPoints, subTypes);
                strokeWithCaps(pen, sub);
            }
        }
        finally
        {
            this.setTransform4(original);
            AssertHelper.trace(original.getElements().toString());
        }
    }

    private boolean isSimpleLine(GraphicsPath path)
    {
        byte[] types = path.getPathData().getTypes();
        return types.length == 2 && Arrays.equals(types, new byte[] { 0, 1 });
    }

    private boolean isRectangle(GraphicsPath path)
    {
        boolean rect = new ClipRegion(path).getArea().isRectangular();
        // 0x81 is a line carrying the close flag. Both the rectangular-area test and this exact
        // type sequence must hold.
        return rect && Arrays.equals(path.getPathData().getTypes(), new byte[] { 0, 1, 1, (byte) 0x81 });
    }

    private void strokeWithCaps(Pen pen, GraphicsPath path)
    {
        if (path == null)
        {
            throw new ArgumentNullException2("Value of 'path' cannot be null");
        }

        // Get caps
        PathInfo pathData = path.getPath();
        // Caps apply only to open paths with at least two points. Closed paths are drawn without
        // caps.
        boolean useCaps = !pathData.isClosed() && pathData.getPointCount() >= 2 ? true : false;
        LineEnds[] ends = useCaps ? pen.getCustomCaps() : new LineEnds[] { null, null };

        // Fix path applying caps and draw
        GraphicsPath fixed = (GraphicsPath)path.deepClone();
        // Both entries start as the clone, so when no cap applies the same path is passed twice.
        GraphicsPath[] pathes = { fixed, fixed };

        if (ends[0] != null && (pen.getWidth() > 0 || ends[0].getFillPath() != null))
        {
            pathes = LineEnds.applyLineEnd(fixed, pen.getEffectiveWidth(), ends[0], true);
        }
        // The end cap works on the second path produced by the start cap, so both caps end up in
        // the result. A cap is skipped when the pen width is not positive, unless the cap has a
        // fill path.
        if (ends[1] != null && (pen.getWidth() > 0 || ends[1].getFillPath() != null))
        {
            pathes = LineEnds.applyLineEnd(pathes[1], pen.getEffectiveWidth(), ends[1], false);
        }

        drawClippedShape(pen, pathes[0], pathes[1]);
    }

    @Override
    public void fillPath(Pen pen, GraphicsPath path)
    {
        if(path == null)
        {
            throw new ArgumentNullException2("Value of 'path' cannot be null");
        }
        // Unlike drawPath, this method does not check pen for null. The loop steps the path's
        // point cursor once per point before drawing.
        for (int i = 0; i < path.getPointCount(); i++)
        {
            path.getPath().nextPoint();
        }
        drawStrokedShape(pen, path, null, true);
    }

    @Override
    public void drawRectangle(Pen pen, IntRect rect, float startAngle, float sweepAngle) {
        drawRectangleTransformed(pen, rect.getLeft(), rect.getTop(), rect.getWidth(), rect.getHeight(), startAngle, sweepAngle);
    }

    @Override
    public void drawRectangle(Pen pen, RectF rect, float startAngle, float sweepAngle) {
        drawRectangleTransformed(pen, rect.getLeft(), rect.getTop(), rect.getWidth(), rect.getHeight(), startAngle, sweepAngle);
    }

    @Override
    public void drawRectangleTransformed(Pen pen, float x, float y, float w, float h, float startAngle, float sweepAngle)
    {
        GraphicsPath path = new GraphicsPath();
        // Builds a pie wedge from the bounds and the two angles, then strokes its outline.
        path.appendPie(x, y, w, h, startAngle, sweepAngle);
        strokePath(pen, path);
    }

    @Override
    public void drawRectangleTransformed(Pen pen, int x, int y, int w, int h, int startAngle, int sweepAngle)
    {
        drawRectangleTransformed(pen, (float) (x), (float) (y), (float) (w), (float) (h), (float) (startAngle), (float) (sweepAngle));
    }

    @Override
    public void drawPolyline(Pen pen, Point2[] points)
    {
        GraphicsPath path = new GraphicsPath();
        path.appendPolygon(points);
        strokePath(pen, path);
    }

    @Override
    public void drawPolyline(Pen pen, PointF[] points)
    {
        GraphicsPath path = new GraphicsPath();
        path.appendPolygon(points);
        strokePath(pen, path);
    }

    @Override
    public void drawRectangle(Pen pen, RectF rect)
    {
        fillRectangle(pen, rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
    }

    @Override
    public void drawRectangle(Pen pen, IntRect rect)
    {
        fillRectangle(pen, rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
    }

    @Override
    public void fillRectangle(Pen pen, float x, float y, float width, float height)
    {
        // A non-positive width or height draws nothing. Both drawRectangle overloads and both
        // drawRectangles overloads fill through here.
        if (width > 0 && height > 0)
        {
            drawShape(pen, new Rectangle2D.Float(x, y, width, height));
        }
    }

    @Override
    public void fillRectangle(Pen pen, int x, int y, int width, int height)
    {
        fillRectangle(pen, (float) (x), (float) (y), (float) (width), (float) (height));
    }

    @Override
    public void drawRectangles(Pen pen, RectF[] rects) {
        for (RectF rect : rects) {
            fillRectangle(pen, rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
        }
    }

    @Override
    public void drawRectangles(Pen pen, IntRect[] rects) {
        for (IntRect rect : rects) {
            fillRectangle(pen, rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
        }
    }
}
