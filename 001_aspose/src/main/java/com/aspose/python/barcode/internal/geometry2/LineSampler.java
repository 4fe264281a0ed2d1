package com.aspose.python.barcode.internal.geometry2;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.graphics.IntPoint;

/**
 * LineSampler
 *
 * This expands on the Bresenham method to create a list of points along a line.
 * These lines can be sloped lines for such purposes as getting barcode profiles.
 * It is flexible to return a list of point locations as well as the actual sampled values.
 * It will do the right thing for horizontal and vertical lines as well, which could be
 * pre-calculated and offloaded to a scan line method outside of LineSampler.
 */
public class LineSampler {

    /**
     * Produce a list of IntPoint along a sloped line
     *
     * Creates IntPoints along a sloped line including the end point.  Could be horizontal or vertical.
     *
     * @param pt0 start of line
     * @param pt1 end of line
     * @return list of IntPoints spaced 1 in distance along the line including end points
     */
    public static GenericList2<IntPoint> bresenhamPoints(IntPoint pt0, IntPoint pt1) {
        // The capacity is max(|dx|,|dy|)+1. This is exactly the number of points, because every
        // step advances the major axis by one.
        GenericList2<IntPoint> line = new GenericList2<IntPoint>(lineSpan(pt0,pt1));
        int x0 = pt0.getX();
        int y0 = pt0.getY();
        int x1 = pt1.getX();
        int y1 = pt1.getY();
        int dx = MathHelper.abs(x1 - x0);
        int dy = MathHelper.abs(y1 - y0);
        int sx; if (x0 < x1) { sx = 1; } else { sx = -1; }
        int sy; if (y0 < y1) { sy = 1; } else { sy = -1; }
        // err balances the two axes. Each step moves x, y, or both (a diagonal). Example: (0,0) to
        // (3,1) yields (0,0), (1,0), (2,1), (3,1).
        int err = dx - dy;
        // Equal endpoints skip the loop and give a single point.
        while ((x0 != x1) || (y0 != y1)) {
            line.add(new IntPoint(x0, y0));
            int e2 = 2 * err;
            if (e2 > -dy) {
                err  -= dy;
                x0 += sx;
            }
            if (e2 < dx) {
                err  += dx;
                y0 += sy;
            }
        }
        // The loop stops on arriving at the end point, so the end point is appended here.
        line.add(new IntPoint(x1, y1));
        return line;
    }

    /**
     * Sample a ByteBitmap along a sloped line from point0 to point1
     *
     * Creates a ByteBitmap along a sloped line including the end point.  Could be horizontal or vertical.
     *
     * @param img - ByteBitmap to be sampled.  Does not have to be a square image.
     * @param pt0 - start of line
     * @param pt1 - end of line
     * @param noData - byte used as noData when line extends past image size range
     * @return - ByteBitmap 1 pixel high containing the line content
     */
    public static ByteBitmap sampleLine(ByteBitmap img, IntPoint pt0, IntPoint pt1, byte noData) {
        ByteBitmap line = new ByteBitmap(lineSpan(pt0,pt1), 1);
        byte[] lineData = line.data;
        int lineDataIdx = 0;
        int imgWidth = img.width;
        byte[] imgData = img.data;
        int x0 = pt0.getX();
        int y0 = pt0.getY();
        int x1 = pt1.getX();
        int y1 = pt1.getY();
        boolean inSampleSpace = true;
        // Bresenham points stay within the box spanned by the endpoints. If both endpoints are
        // inside the image, every point is, so the first loop skips per-point checks.
        if ((x0 < 0) || (y0 < 0) || (img.width <= x0) || (img.height <= y0)) { inSampleSpace = false; }
        if ((x1 < 0) || (y1 < 0) || (img.width <= x1) || (img.height <= y1)) { inSampleSpace = false; }
        int dx = MathHelper.abs(x1 - x0);
        int dy = MathHelper.abs(y1 - y0);
        int sx; if (x0 < x1) { sx = 1; } else { sx = -1; }
        int sy; if (y0 < y1) { sy = 1; } else { sy = -1; }
        int err = dx - dy;
        if (inSampleSpace) {
            while ((x0 != x1) || (y0 != y1)) {
                lineData[lineDataIdx] = imgData[(y0*imgWidth)+x0];
                lineDataIdx += 1;
                int e2 = 2 * err;
                if (e2 > -dy) {
                    err  -= dy;
                    x0 += sx;
                }
                if (e2 < dx) {
                    err  += dx;
                    y0 += sy;
                }
            }
        } else {
            // Otherwise each point is tested, and points off the image get noData.
            while ((x0 != x1) || (y0 != y1)) {
                if ((0 <= x0) && (0 <= y0) && (x0 < img.width) && (y0 < img.height)) {
                    lineData[lineDataIdx] = imgData[(y0*imgWidth)+x0];
                } else {
                    lineData[lineDataIdx] = noData;
                }
                lineDataIdx += 1;
                int e2 = 2 * err;
                if (e2 > -dy) {
                    err  -= dy;
                    x0 += sx;
                }
                if (e2 < dx) {
                    err  += dx;
                    y0 += sy;
                }
            }
        }
        // The end point is written after the loop and is always bounds-checked.
        if ((0 <= x0) && (0 <= y0) && (x0 < img.width) && (y0 < img.height)) {
            lineData[lineDataIdx] = imgData[(y0*imgWidth)+x0];
        } else {
            lineData[lineDataIdx] = noData;
        }
        lineDataIdx += 1;
        return line;
    }

    // how long are the lines from bresenhamPoints in points
    public static int lineSpan(IntPoint pt0, IntPoint pt1) {
        // This is an inclusive count along the longer axis. For example, (0,0) to (3,1) gives 4.
        int dx = MathHelper.abs(pt1.getX() - pt0.getX()) + 1;
        int dy = MathHelper.abs(pt1.getY() - pt0.getY()) + 1;
        return MathHelper.max(dx,dy);
    }

    // pull a point from a line from pt0 to pt1
    public static IntPoint pointAlong(IntPoint pt0, IntPoint pt1, int idx) {
        // The step is the signed inclusive extent, and integer division truncates toward zero. idx
        // runs 0..totalPoints-1. Example: (0,0) to (3,1) with idx 2 gives (4*2/4, 2*2/4) = (2,1).
        int dx = MathHelper.abs(pt1.getX() - pt0.getX()) + 1;
        int dy = MathHelper.abs(pt1.getY() - pt0.getY()) + 1;
        int xStep; int yStep;
        int totalPoints = MathHelper.max(dx, dy);
        int xSign = MathHelper.signum(pt1.getX() - pt0.getX());
        int ySign = MathHelper.signum(pt1.getY() - pt0.getY());
        xStep = xSign*dx; yStep = ySign*dy;
        return new IntPoint(pt0.getX() + xStep*idx/totalPoints, pt0.getY() + yStep*idx/totalPoints);
    }

    // pull points from a line from pt0 to pt1
    public static IntPoint[] pointsAlong(IntPoint pt0, IntPoint pt1, int[] ptIdxs) {
        // This uses the same arithmetic as pointAlong, with the steps computed once for all
        // indices.
        int dx = MathHelper.abs(pt1.getX() - pt0.getX()) + 1;
        int dy = MathHelper.abs(pt1.getY() - pt0.getY()) + 1;
        int xStep; int yStep;
        int totalPoints = MathHelper.max(dx,dy);
        int xSign = MathHelper.signum(pt1.getX() - pt0.getX());
        int ySign = MathHelper.signum(pt1.getY() - pt0.getY());
        xStep = xSign*dx; yStep = ySign*dy;
        IntPoint[] outPts = new IntPoint[ptIdxs.length];
        for (int i=0; i<outPts.length; i++) {
            int idx = ptIdxs[i];
            outPts[i] = new IntPoint(pt0.getX() + xStep*idx/totalPoints, pt0.getY() + yStep*idx/totalPoints);
        }
        return outPts;
    }
}
