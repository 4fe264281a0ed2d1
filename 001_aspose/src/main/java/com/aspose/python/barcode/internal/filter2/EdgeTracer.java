/*
 * Geometry and pixel-following helpers over a ByteBitmap. The distance helpers measure between two
 * points. isMatchingPixel tests, via PixelChecker, whether an in-bounds pixel has a given dark or
 * light state, and treats anything outside the bitmap as a mismatch. traceVertical and
 * traceHorizontal start from a point and keep stepping by a fixed offset through pixels with the
 * same state as the start pixel, sliding one pixel sideways around obstacles, and return the last
 * point reached. traceFromOffset shifts the start sideways before a vertical trace.
 */
package com.aspose.python.barcode.internal.filter2;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.graphics.IntPoint;

public class EdgeTracer {
    /**
     * Euclidean distance; for (0,0) and (3,4) this gives 5.
     */
    public static double getDistance(IntPoint point1, IntPoint point2) {
        int dx = point2.getX() - point1.getX();
        int dy = point2.getY() - point1.getY();
        return MathHelper.sqrt(dy * dy + dx * dx);
    }

    /**
     * The same sum without the square root, for comparing distances; (0,0) and (3,4) give 25.
     */
    public static int getSquaredDistance(IntPoint point1, IntPoint point2) {
        int dx = point2.getX() - point1.getX();
        int dy = point2.getY() - point1.getY();
        return dy * dy + dx * dx;
    }

    public static boolean isMatchingPixel(IntPoint point, boolean value, ByteBitmap bitmap, int threshold) {
        int width = bitmap.width;
        int height = bitmap.height;
        int x = point.getX();
        int y = point.getY();
        // Outside the bitmap counts as a mismatch whatever value is asked for, so traces stop at
        // the border for dark and light runs alike.
        if (x < 0 || y < 0 || x >= width || y >= height) {
            return false;
        }

        return PixelChecker.isDarkPixel(point, bitmap, threshold) == value;
    }

    /**
     * Moves the caller's startPoint in place by offsetX, so the caller sees the shifted X after
     * the call.
     */
    public static IntPoint traceFromOffset(IntPoint startPoint, int offsetX, int offsetY, ByteBitmap bitmap, int blackThreshold) {
        startPoint.setX(startPoint.getX() + offsetX);
        return traceVertical(startPoint, offsetY, bitmap, blackThreshold);
    }

    public static IntPoint traceVertical(IntPoint startPoint, int offsetY, ByteBitmap bitmap, int blackThreshold) {
        // Works on a copy and leaves startPoint unchanged; the state to follow is the darkness of
        // the start pixel.
        IntPoint edgePoint = new IntPoint(startPoint.getX(), startPoint.getY());
        boolean value = PixelChecker.isDarkPixel(edgePoint, bitmap, blackThreshold);
        IntPoint centerPoint = new IntPoint(edgePoint.getX(), edgePoint.getY() + offsetY);
        IntPoint p = new IntPoint();
        // Each pass tries straight ahead (edgePoint moved by offsetY), then the left diagonal,
        // then the right. A diagonal is taken only if both the diagonal pixel and the pixel beside
        // edgePoint on that side match, so the trace cannot slip through a corner gap. The method
        // returns only when straight ahead and both diagonals fail. Example: tracing dark pixels
        // downward with offsetY 1 from (5,0), where x=5 is dark for y=0..9 and light below,
        // returns (5,9).
        while (true) {
            centerPoint.setX(edgePoint.getX());
            centerPoint.setY(edgePoint.getY() + offsetY);
            p.setX(edgePoint.getX());
            p.setY(edgePoint.getY() + offsetY);
            // start with center point
            // then move to the left, then to the right
            if (EdgeTracer.isMatchingPixel(centerPoint, value, bitmap, blackThreshold)) {
                edgePoint.setX(centerPoint.getX());
                edgePoint.setY(centerPoint.getY());
                continue;
            }

            // p still has the advanced Y, so this is the left diagonal; centerPoint is then reused
            // for the pixel directly left of edgePoint.
            p.setX(edgePoint.getX() - 1);
            if (EdgeTracer.isMatchingPixel(p, value, bitmap, blackThreshold)) {
                centerPoint.setX(edgePoint.getX() - 1);
                centerPoint.setY(edgePoint.getY());
                if (EdgeTracer.isMatchingPixel(centerPoint, value, bitmap, blackThreshold)) {
                    edgePoint.setX(p.getX());
                    edgePoint.setY(p.getY());
                    continue;
                }
            }

            // The right diagonal is the last option; if it or its side pixel fails, the trace ends
            // at edgePoint.
            p.setX(edgePoint.getX() + 1);
            if (!EdgeTracer.isMatchingPixel(p, value, bitmap, blackThreshold)) {
                return edgePoint;
            }

            centerPoint.setX(edgePoint.getX() + 1);
            centerPoint.setY(edgePoint.getY());
            if (!EdgeTracer.isMatchingPixel(centerPoint, value, bitmap, blackThreshold)) {
                return edgePoint;
            }

            edgePoint.setX(p.getX());
            edgePoint.setY(p.getY());
        }
    }

    /**
     * Mirrors traceVertical with the axes swapped: it steps by offsetX and slides by one row,
     * checking up before down.
     */
    public static IntPoint traceHorizontal(IntPoint startPoint, int offsetX, ByteBitmap bitmap, int blackThreshold) {
        IntPoint edgePoint = new IntPoint(startPoint.getX(), startPoint.getY());
        boolean value = PixelChecker.isDarkPixel(edgePoint, bitmap, blackThreshold);
        IntPoint centerPoint = new IntPoint(edgePoint.getX() + offsetX, edgePoint.getY());
        IntPoint p = new IntPoint();
        while (true) {
            centerPoint.setX(edgePoint.getX() + offsetX);
            centerPoint.setY(edgePoint.getY());
            p.setX(edgePoint.getX() + offsetX);
            p.setY(edgePoint.getY());
            // start with center point
            // then move up, then down
            if (EdgeTracer.isMatchingPixel(centerPoint, value, bitmap, blackThreshold)) {
                edgePoint.setX(centerPoint.getX());
                edgePoint.setY(centerPoint.getY());
                continue;
            }

            p.setY(edgePoint.getY() - 1);
            if (EdgeTracer.isMatchingPixel(p, value, bitmap, blackThreshold)) {
                centerPoint.setX(edgePoint.getX());
                centerPoint.setY(edgePoint.getY() - 1);
                if (EdgeTracer.isMatchingPixel(centerPoint, value, bitmap, blackThreshold)) {
                    edgePoint.setX(p.getX());
                    edgePoint.setY(p.getY());
                    continue;
                }
            }

            p.setY(edgePoint.getY() + 1);
            if (!EdgeTracer.isMatchingPixel(p, value, bitmap, blackThreshold)) {
                return edgePoint;
            }

            centerPoint.setX(edgePoint.getX());
            centerPoint.setY(edgePoint.getY() + 1);
            if (!EdgeTracer.isMatchingPixel(centerPoint, value, bitmap, blackThreshold)) {
                return edgePoint;
            }

            edgePoint.setX(p.getX());
            edgePoint.setY(p.getY());
        }
    }
}
