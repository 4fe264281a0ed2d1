/*
 * Straightens a quadrilateral region of a grayscale bitmap into an upright rectangle. rectify
 * first tightens the given corners by probing near each corner for the quad's edges and
 * intersecting the resulting lines, then reorders the corners for the requested rotation. If the
 * reordered corners already run along the axes, it crops and rotates directly; otherwise a
 * homography samples the source into a rectangle sized from the input quad's top width and left
 * height, with optional padding. The extra results come back through single-element Quad arrays
 * used as out parameters.
 */
package com.aspose.python.barcode.internal.geometry2;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.filter2.ClampedPointTransform;
import com.aspose.python.barcode.internal.filter2.Homography;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.common.Quad;

public class Rectifier {

    public static ByteBitmap rectify(ByteBitmap srcBitmap, Quad quad, int outputPadding, int rotation, Quad[] rotatedQuad, Quad[] sourceQuad) {
        // On the crop path sourceQuad[0] stays an empty Quad; only the warp path fills in its
        // corners.
        sourceQuad[0] = new Quad();
        Quad refinedQuad = refineCorners(srcBitmap, quad);
        if (rotation != 0) {
            refinedQuad = rotateCorners(refinedQuad, rotation);
        }
        rotatedQuad[0] = new Quad(refinedQuad);
        // Alignment is tested on the refined, reordered corners, but the crop rectangle uses the
        // unrefined input quad's top-left, bottom width and left height.
        if (isAxisAligned(rotation, refinedQuad)) {
            return BitmapUtils.cropRotated(srcBitmap, new IntRect(quad.topLeft.getX(), quad.topLeft.getY(), quad.getBottomWidth(), quad.getLeftHeight()), rotation);
        }
        int leftHeight = quad.getLeftHeight();
        ByteBitmap warped = warpToRectangle(srcBitmap, outputPadding, quad.getTopWidth(), leftHeight, refinedQuad);
        // The reported corners give the rectangle's place inside the padded output: with padding 5
        // and a 200x80 quad they are (5,5), (205,5), (5,85) and (205,85).
        sourceQuad[0].topLeft = new IntPoint(outputPadding, outputPadding);
        sourceQuad[0].bottomLeft = new IntPoint(outputPadding, leftHeight + outputPadding);
        sourceQuad[0].topRight = new IntPoint(quad.getTopWidth() + outputPadding, outputPadding);
        sourceQuad[0].bottomRight = new IntPoint(quad.getTopWidth() + outputPadding, leftHeight + outputPadding);
        return warped;
    }

    // True when the quad's edges already run along the image axes for the given rotation
    private static boolean isAxisAligned(int rotation, Quad quad) {
        boolean aligned = false;
        // Rotations 0 and 180 require level top and bottom edges and upright sides, while 90 and
        // 270 require the swapped pattern. Any other value leaves the result false and forces a
        // warp.
        if (rotation != 0 && rotation != 180) {
            if (rotation == 90 || rotation == 270) {
                aligned = quad.topLeft.getX() == quad.topRight.getX() && quad.bottomLeft.getX() == quad.bottomRight.getX() && quad.topLeft.getY() == quad.bottomLeft.getY() && quad.topRight.getY() == quad.bottomRight.getY();
            }
        } else {
            aligned = quad.topLeft.getY() == quad.topRight.getY() && quad.bottomLeft.getY() == quad.bottomRight.getY() && quad.topLeft.getX() == quad.bottomLeft.getX() && quad.topRight.getX() == quad.bottomRight.getX();
        }
        return aligned;
    }

    private static ByteBitmap warpToRectangle(ByteBitmap input, int padding, int rectWidth, int rectHeight, Quad quad) {
        // Maps the output corners (0,0), (w,0), (w,h) and (0,h) to the quad's top-left, top-right,
        // bottom-right and bottom-left, so each output pixel is looked up in the source.
        Homography homography = Homography.fromCorners(0.0f, 0.0f, rectWidth, 0.0f, rectWidth, rectHeight, 0.0f, rectHeight, quad.topLeft.getX(), quad.topLeft.getY(), quad.topRight.getX(), quad.topRight.getY(), quad.bottomRight.getX(), quad.bottomRight.getY(), quad.bottomLeft.getX(), quad.bottomLeft.getY());
        ClampedPointTransform clampedPointTransform = new ClampedPointTransform(homography);
        clampedPointTransform.setBounds(input.width, input.height);
        ByteBitmap result = new ByteBitmap(rectWidth, rectHeight);
        for (int x = 0; x < rectWidth; x++) {
            for (int y = 0; y < rectHeight; y++) {
                // Adding 0.5 before the int cast rounds non-negative coordinates to the nearest
                // pixel, so 12.6 becomes 13.
                result.setValue(x, y, input.getValue((int) (clampedPointTransform.transformPoint(x, y).getX() + 0.5f), (int) (clampedPointTransform.transformPoint(x, y).getY() + 0.5f)));
            }
        }
        return padding != 0 ? BitmapUtils.expand(result, padding) : result;
    }

    // Locates each edge with two probe points and intersects the edge lines to get tight corners
    private static Quad refineCorners(ByteBitmap input, Quad quad) {
        // The probe depth across an edge is the side length divided by this value. A
        // 400-pixel-tall quad uses 10, so top-edge probes reach 40 pixels deep, while a 600-pixel
        // quad uses 50 and reaches 12.
        int divisor = 50;
        if (quad.getLeftHeight() < 500) {
            divisor = 10;
        }
        // Each edge gets two probes, one from each end, and each covers half the edge. The sign
        // pair points from the corner into the quad, so (-1, 1) from the top-right corner means
        // leftwards and downwards.
        IntPoint topEdgeLeft = findEdgePoint(input, quad.topLeft.copy(), quad.getTopWidth() / 2, quad.getLeftHeight() / divisor, 1, 1, true).copy();
        IntPoint topEdgeRight = findEdgePoint(input, quad.topRight.copy(), quad.getTopWidth() / 2, quad.getLeftHeight() / divisor, -1, 1, true).copy();
        IntPoint leftEdgeTop = findEdgePoint(input, quad.topLeft.copy(), quad.getTopWidth() / divisor, quad.getLeftHeight() / 2, 1, 1, false).copy();
        IntPoint leftEdgeBottom = findEdgePoint(input, quad.bottomLeft.copy(), quad.getBottomWidth() / divisor, quad.getLeftHeight() / 2, 1, -1, false).copy();
        IntPoint bottomEdgeLeft = findEdgePoint(input, quad.bottomLeft.copy(), quad.getBottomWidth() / 2, quad.getLeftHeight() / divisor, 1, -1, true).copy();
        IntPoint bottomEdgeRight = findEdgePoint(input, quad.bottomRight.copy(), quad.getBottomWidth() / 2, quad.getLeftHeight() / divisor, -1, -1, true).copy();
        IntPoint rightEdgeTop = findEdgePoint(input, quad.topRight.copy(), quad.getTopWidth() / divisor, quad.getRightHeight() / 2, -1, 1, false).copy();
        IntPoint rightEdgeBottom = findEdgePoint(input, quad.bottomRight.copy(), quad.getBottomWidth() / divisor, quad.getRightHeight() / 2, -1, -1, false).copy();
        IntPoint topLeft = GeometryUtil.intersectLines(topEdgeLeft, topEdgeRight, leftEdgeTop, leftEdgeBottom, new IntPoint());
        IntPoint topRight = GeometryUtil.intersectLines(topEdgeLeft, topEdgeRight, rightEdgeTop, rightEdgeBottom, new IntPoint());
        IntPoint bottomLeft = GeometryUtil.intersectLines(bottomEdgeLeft, bottomEdgeRight, leftEdgeTop, leftEdgeBottom, new IntPoint());
        IntPoint bottomRight = GeometryUtil.intersectLines(bottomEdgeLeft, bottomEdgeRight, rightEdgeTop, rightEdgeBottom, new IntPoint());
        // Each intersection is moved one pixel outward, away from the quad's interior.
        topLeft.offset(-1, -1);
        topRight.offset(1, -1);
        bottomLeft.offset(-1, 1);
        bottomRight.offset(1, 1);
        return new Quad(topLeft, topRight, bottomLeft, bottomRight);
    }

    /**
     * The corners are passed as top-left, top-right, bottom-left, bottom-right. For 90, the old
     * top-right becomes the new top-left and the old bottom-left becomes the new bottom-right. Any
     * value other than 90, 180 or 270 returns the input unchanged.
     */
    private static Quad rotateCorners(Quad corners, int rotation) {
        Quad quad = corners;
        if (rotation == 90) {
            return new Quad(corners.topRight, corners.bottomRight, corners.topLeft, corners.bottomLeft);
        }
        return rotation == 180 ? new Quad(corners.bottomRight, corners.bottomLeft, corners.topRight, corners.topLeft) : rotation == 270 ? new Quad(corners.bottomLeft, corners.topLeft, corners.bottomRight, corners.topRight) : quad;
    }

    private static IntPoint findEdgePoint(ByteBitmap input, IntPoint start, int xAxis, int yAxis, int xAxisDirection, int yAxisDirection, boolean findY) {
        IntPoint edgePoint = scanForEdge(input, start, xAxis, yAxis, xAxisDirection, yAxisDirection, findY);
        int yScale = 1;
        int xScale = 1;
        int radius;
        if (findY) {
            yScale = 2;
            radius = MathHelper.abs(xAxis);
        } else {
            xScale = 2;
            radius = MathHelper.abs(yAxis);
        }
        // A probe is rejected if it found nothing or lies more than half the along-edge length
        // from the start by Manhattan distance, so xAxis 150 allows up to 75. The retried result
        // is returned as it is.
        if (getIsPointFarOff(edgePoint, start, radius)) {
            // retry with a doubled search range along the other axis
            edgePoint = scanForEdge(input, start, xAxis * xScale, yAxis * yScale, xAxisDirection, yAxisDirection, findY);
        }
        return edgePoint;
    }

    private static boolean getIsPointFarOff(IntPoint pixel, IntPoint center, int radius) {
        boolean isMissing = pixel.getX() == -1 || pixel.getY() == -1;
        boolean isFar = MathHelper.abs(center.getX() - pixel.getX()) + MathHelper.abs(center.getY() - pixel.getY()) > radius * 0.5;
        return isMissing || isFar;
    }

    // Walks a widening wedge from the start point and returns the nearest dark pixel once two were hit, or (-1, -1)
    private static IntPoint scanForEdge(ByteBitmap input, IntPoint start, int xAxis, int yAxis, int xAxisDirection, int yAxisDirection, boolean findY) {
        int darkCount = 0;
        IntPoint edgePoint = new IntPoint();
        int firstStep = 0;
        if (findY) {
            // Columns move outward along the edge. In each column, y starts one pixel behind the
            // start and stops at a limit that grows with distance (integer division), which forms
            // a wedge. With yAxis 40 and xAxis 150, the column 75 pixels out scans 21 pixels. A
            // zero xAxis scans nothing.
            for (int x = start.getX(); x != start.getX() + xAxisDirection * xAxis; x += xAxisDirection) {
                int y = start.getY() - yAxisDirection;
                int step = 0;
                while (y != start.getY() + yAxisDirection * (yAxis * MathHelper.abs(x - start.getX()) / xAxis)) {
                    step++;
                    // Single-element arrays carry the counters into checkDarkPixel and are copied
                    // back after each call.
                    int[] darkCountRef = {darkCount};
                    IntPoint[] edgePointRef = {edgePoint};
                    int[] firstStepRef = {firstStep};
                    boolean isDark = checkDarkPixel(input, x, y, step, darkCountRef, edgePointRef, firstStepRef);
                    darkCount = darkCountRef[0];
                    edgePoint = edgePointRef[0];
                    firstStep = firstStepRef[0];
                    if (!isDark) {
                        y += yAxisDirection;
                        continue;
                    }
                    // A column stops at its first dark pixel, and the whole scan ends once two
                    // columns have each produced one.
                    if (darkCount >= 2) {
                        return edgePoint;
                    }
                    break;
                }
            }
        } else {
            // Mirrors the branch above with the axes swapped: rows advance along a vertical edge,
            // and each row scans sideways.
            for (int y = start.getY(); y != start.getY() + yAxisDirection * yAxis; y += yAxisDirection) {
                int x = start.getX() - xAxisDirection;
                int step = 0;
                while (x != start.getX() + xAxisDirection * (xAxis * MathHelper.abs(y - start.getY()) / yAxis)) {
                    step++;
                    int[] darkCountRef = {darkCount};
                    IntPoint[] edgePointRef = {edgePoint};
                    int[] firstStepRef = {firstStep};
                    boolean isDark = checkDarkPixel(input, x, y, step, darkCountRef, edgePointRef, firstStepRef);
                    darkCount = darkCountRef[0];
                    edgePoint = edgePointRef[0];
                    firstStep = firstStepRef[0];
                    if (!isDark) {
                        x += xAxisDirection;
                        continue;
                    }
                    if (darkCount >= 2) {
                        return edgePoint;
                    }
                    break;
                }
            }
        }
        return new IntPoint(-1, -1);
    }

    private static boolean checkDarkPixel(ByteBitmap input, int x, int y, int step, int[] darkCount, IntPoint[] edgePoint, int[] firstStep) {
        // The mask reads the signed byte as 0 to 255, and a value below 140 counts as dark.
        if ((input.getValue(x, y) & 0xff) < 140) {
            if (darkCount[0] == 0) {
                edgePoint[0] = new IntPoint(x, y);
                firstStep[0] = step;
            } else if (step < firstStep[0]) {
                edgePoint[0] = new IntPoint(x, y);
            }
            darkCount[0]++;
            return true;
        }
        return false;
    }
}
