/*
 * Finds the four outer corners of a 2D symbol from its four corner pattern pairs. For each corner,
 * traceEdge fits two edge lines, one from the first and one from the second pattern's scan
 * results, and intersects them. scanEdge fits a rough line through the matched runs. refineEdge
 * sharpens it by sampling a narrow band across that line and voting the detected transitions into
 * an angle-offset histogram. The grid centre is passed all the way down so each step can tell the
 * inward side from the outward side.
 */
package com.aspose.python.barcode.internal.hanxin;

import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.graphics.FloatPoint;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.geometry2.Binarizer;
import com.aspose.python.barcode.internal.geometry2.Direction;
import com.aspose.python.barcode.internal.geometry2.FloatLine;
import com.aspose.python.barcode.internal.geometry2.FloatQuad;
import com.aspose.python.barcode.internal.geometry2.GeometryUtil;
import com.aspose.python.barcode.internal.geometry2.LineSampler;
import com.aspose.python.barcode.internal.geometry2.PathSampler;
import com.aspose.python.barcode.internal.geometry2.PointPair;
import com.aspose.python.barcode.internal.geometry2.Projection;
import com.aspose.python.barcode.internal.geometry2.ProjectionBuilder;
import com.aspose.python.barcode.internal.geometry2.Line;
import com.aspose.python.barcode.internal.geometry2.Quad;
import com.aspose.python.barcode.internal.geometry2.Thresholder2;
import com.aspose.python.barcode.internal.scan.ScanResult;

import java.util.ArrayList;
import java.util.List;

class GridScanner
{
    /**
     * Corners are traced in the order top-left, top-right, bottom-right, bottom-left, and the
     * first failed trace returns null. Only the bottom-left pattern is traced with the flag set,
     * which flips the endpoint choice in scanEdge and the side choices in buildBounds.
     */
    public static Quad locateCorners(ByteBitmap src, ScanCandidate centralGrid)
    {
        PointPair topLeft = traceEdge(src, centralGrid.getCenter(), centralGrid.getTopLeft(), false);
        if (topLeft == null)
        {
            return null;
        }

        PointPair topRight = traceEdge(src, centralGrid.getCenter(), centralGrid.getTopRight(), false);
        if (topRight == null)
        {
            return null;
        }

        PointPair botRight = traceEdge(src, centralGrid.getCenter(), centralGrid.getBottomRight(), false);
        if (botRight == null)
        {
            return null;
        }

        PointPair botLeft = traceEdge(src, centralGrid.getCenter(), centralGrid.getBottomLeft(), true);
        if (botLeft == null)
        {
            return null;
        }

        return new Quad(
                topLeft.getPixel(),
                topRight.getPixel(),
                botRight.getPixel(),
                botLeft.getPixel());
    }

    /**
     * Both lines come from the same pattern pair. topEdge true reads first.results and
     * firstModuleSize; false reads second.results and secondModuleSize. Null if either fit fails,
     * otherwise the intersection of the two lines.
     */
    private static PointPair traceEdge(ByteBitmap src, FloatPoint gridCenter, PatternPair gridPattern, boolean horizontal)
    {
        Direction direction = scanEdge(src, gridCenter.copy(), gridPattern, true, horizontal);
        if (direction == null)
        {
            return null;
        }

        Direction direction2 = scanEdge(src, gridCenter.copy(), gridPattern, false, horizontal);
        if (direction2 == null)
        {
            return null;
        }

        return GeometryUtil.intersect(direction, direction2);
    }

    private static Direction scanPlainEdge(ByteBitmap src, FloatPoint gridCenter, PatternPair gridPattern, boolean topEdge)
    {
        return scanEdge(src, gridCenter, gridPattern, topEdge, false);
    }

    /**
     * Takes the symbol's outer edge from each result: the far end of the matched run (endPoint),
     * or with xEdge set (the bottom-left pattern, whose 3-module core sits at the corner) its near
     * end. Results must be ExtendedPattern or the cast throws. The refined line is returned when
     * refinement finds edge points, else the rough fit.
     */
    private static Direction scanEdge(ByteBitmap src, FloatPoint gridCenter, PatternPair gridPattern, boolean topEdge, boolean xEdge)
    {
        List<IntPoint> list = new ArrayList<IntPoint>();

        List<ScanResult> results = topEdge ? gridPattern.first.results : gridPattern.second.results;
        for (ScanResult result : results)
        {
            ExtendedPattern pattern = (ExtendedPattern)result;
            if (pattern.start.equals(pattern.startPoint) ^ xEdge)
            {
                list.add(pattern.end.copy());
            }
            else
            {
                list.add(pattern.endPoint.copy());
            }
        }

        // A null fit fails this edge and so the whole corner.
        Direction direction = GeometryUtil.fitDirection(list);
        if (direction == null)
        {
            return null;
        }

        Direction m = refineEdge(src, direction, list, topEdge ? (double)gridPattern.firstModuleSize : (double)gridPattern.secondModuleSize, gridCenter.copy(), xEdge);
        if (m != null)
        {
            return m;
        }

        return direction;
    }

    private static List<IntPoint> sampleAlongLine(ByteBitmap src, FloatPoint gridCenter, Direction lineDirection, List<IntPoint> points, double moduleSize, boolean yEdge)
    {
        Quad quad = buildBounds(lineDirection, points, gridCenter.copy(), moduleSize, yEdge);
        // The threshold is computed once over the band quad and reused for every sample line
        // below.
        byte threshold = Binarizer.quadThreshold(src, quad, 30);

        // The band's two long sides run parallel to the rough edge, one on each side of it, so the
        // 30 segments paired between them cross the edge.
        List<Line> starArr = PathSampler.samplePairs(
                new Line(quad.topLeft.copy(), quad.bottomLeft.copy()),
                new Line(quad.topRight.copy(), quad.bottomRight.copy()),
                30);

        List<IntPoint> edgePoints = new ArrayList<IntPoint>();

        {
            for (Line segment : starArr)
            {
                ByteBitmap line = Thresholder2.thresholdByValue(
                        LineSampler.sampleLine(src, segment.start.copy(), segment.end.copy(), (byte)255),
                        threshold);

                // Records each index where a 255 sample is followed by a 0; the point stored is
                // the position of the 0 sample, at index z + 1 along the segment. A segment may
                // add no points or several.
                for (int z = 0; z < line.data.length - 1; z++)
                {
                    if ((line.data[z] & 255) == 255 && (line.data[z + 1] & 255) == 0)
                    {
                        edgePoints.add(LineSampler.pointAlong(segment.start.copy(), segment.end.copy(), z + 1));
                    }
                }
            }
        }

        return edgePoints;
    }

    private static Quad buildBounds(Direction lineDirection, List<IntPoint> points, FloatPoint gridCenter, double moduleSize, boolean yEdge)
    {
        // The fitted points are projected onto the line to get their extent. The end nearer the
        // grid centre becomes startPoint, or the farther one when yEdge is set.
        FloatLine edgeLine = GeometryUtil.projectExtent(lineDirection, points.toArray(new IntPoint[0]));

        new FloatPoint();
        FloatPoint startPoint;
        if (GeometryUtil.distance(edgeLine.start.copy(), gridCenter.copy()) < GeometryUtil.distance(edgeLine.end, gridCenter) ^ yEdge)
        {
            startPoint = edgeLine.start.copy();
        }
        else
        {
            startPoint = edgeLine.end.copy();
        }

        // The band runs seven module sizes from startPoint along the line, with yEdge passed on to
        // set the side. Example: module size 4 gives a band 28 pixels long and 2 * 5.2 = 10.4
        // pixels wide.
        FloatPoint lineStart = GeometryUtil.projectPoint(lineDirection, 7.0 * moduleSize, startPoint.copy(), gridCenter.copy(), yEdge);

        // The band's sides lie 1.3 module sizes off the edge on either side, along its normal.
        double lineAngle = GeometryUtil.normalizeAngle(lineDirection.getAngle() + Math.PI / 2);
        FloatPoint topLeft = GeometryUtil.offsetPoint(lineAngle, 1.3 * moduleSize, lineStart.copy(), gridCenter.copy(), false);
        FloatPoint topRight = GeometryUtil.offsetPoint(lineAngle, 1.3 * moduleSize, lineStart.copy(), gridCenter.copy(), true);
        FloatPoint bottomLeft = GeometryUtil.offsetPoint(lineAngle, 1.3 * moduleSize, startPoint.copy(), gridCenter.copy(), false);
        FloatPoint bottomRight = GeometryUtil.offsetPoint(lineAngle, 1.3 * moduleSize, startPoint.copy(), gridCenter.copy(), true);

        return new Quad(new FloatQuad(topLeft.copy(), topRight.copy(), bottomRight.copy(), bottomLeft.copy()));
    }

    private static Direction refineEdge(ByteBitmap src, Direction lineDirection, List<IntPoint> points, double moduleSize, FloatPoint gridCenter, boolean yEdge)
    {
        // No transitions found means no refinement, and scanEdge then keeps the rough fit.
        List<IntPoint> edgePoints = sampleAlongLine(src, gridCenter.copy(), lineDirection, points, moduleSize, yEdge);
        if (edgePoints.size() == 0)
        {
            return null;
        }

        // Coordinates are made relative to the first edge point so the projection's offsets are
        // measured from it; the final line is placed back relative to it.
        IntPoint startPoint = edgePoints.get(0).copy();

        List<IntPoint> relPoints = new ArrayList<IntPoint>();

        {
            for (int z = 0; z < edgePoints.size(); z++)
            {
                relPoints.add(new IntPoint(edgePoints.get(z).x() - startPoint.x(), edgePoints.get(z).y() - startPoint.y()));
            }
        }

        // Search angles within 25 degrees of the edge normal, in one-degree steps
        double normalAngle = lineDirection.getAngle() + 1.5707963267948966;
        double angleRange = 0.4363323129985824;
        // The offset bin width is one eighth of the module size, but never below 1 pixel: module
        // size 16 gives 2, and module size 4 gives 1.
        Projection projection = ProjectionBuilder.buildProjection(relPoints, normalAngle - angleRange, normalAngle + angleRange, 0.017453292519943295, com.aspose.python.barcode.internal.arrays.MathHelper.max(1.0, moduleSize / 8.0));

        IntPoint bestCell = findMaxCell(projection.getCounts());

        // Rows of the count grid index angles and columns index offset bins, matching
        // findMaxCell's x and y.
        double lineAngle = projection.getAngles()[bestCell.x()];
        double lineOffset = projection.getBins()[bestCell.y()];

        // The winning angle is the edge normal, so the line is drawn at that angle plus a quarter
        // turn. It passes through the point lineOffset along the normal from startPoint.
        return GeometryUtil.lineAtAngle(lineAngle + 1.5707963267948966, new FloatPoint((float)((double)startPoint.x() + lineOffset * com.aspose.python.barcode.internal.arrays.MathHelper.cos(lineAngle)), (float)((double)startPoint.y() + lineOffset * com.aspose.python.barcode.internal.arrays.MathHelper.sin(lineAngle))).copy());
    }

    /**
     * Scans rows, then columns, and keeps the first maximum, since ties do not replace it. An
     * empty grid returns the origin, and every row is taken to be as long as the first.
     */
    private static IntPoint findMaxCell(int[][] grid)
    {
        int maxVal = Integer.MIN_VALUE;
        IntPoint coords = IntPoint.origin.copy();

        for (int x = 0; x < grid.length; x++)
        {
            for (int y = 0; y < grid[0].length; y++)
            {
                if (grid[x][y] > maxVal)
                {
                    maxVal = grid[x][y];
                    coords = new IntPoint(x, y);
                }
            }
        }

        return coords;
    }
}
