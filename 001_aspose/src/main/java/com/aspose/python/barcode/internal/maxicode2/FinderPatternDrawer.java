package com.aspose.python.barcode.internal.maxicode2;

import com.aspose.barcode.BarCodeException;
import com.aspose.python.barcode.internal.drawing.Canvas;
import com.aspose.python.barcode.internal.drawing.Element2;
import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.graphics.RectF;
import com.aspose.python.barcode.internal.util3.NumberUtil;

public class FinderPatternDrawer {
    public static void draw(Canvas canvas, Element2 element, int x, int y, int width, int height, int moduleSize) {
        IntPoint[] polygonPoints = createPoints(x, y, width, height, moduleSize);
        canvas.drawPolygon(element, polygonPoints);

    }

    /**
     * Creates small finder pattern.
     * Finder pattern is base hexagon or tetragon.
     *
     * @param x          X coordinate of top-left corner of the pattern.
     * @param y          Y coordinate of top-left corner of the pattern.
     * @param width      Width of hexagon or tetragon.
     * @param height     Height of hexagon or tetragon.
     * @param moduleSize Padding of one module between bars.
     * @return Points of polygon
     */
    private static IntPoint[] createPoints(int x, int y, int width, int height, int moduleSize) {
        // At least 3 pixels must remain after the module padding. For example, width 5 with
        // moduleSize 3 leaves 2, so it throws.
        if (width - moduleSize <= 2)
            throw new BarCodeException("Size of barcode is too small. Please, increase the xDimension or resolution.");
        // With 3 or 4 pixels left, a hexagon cannot be drawn, so a rectangle inset by 1 pixel on
        // the top and left is used instead.
        if (width - moduleSize <= 4) {
            IntPoint[] quadPoints = new IntPoint[]{
                    new IntPoint(x + 1, y + 1),
                    new IntPoint(x + width, y + 1),
                    new IntPoint(x + width, y + height),
                    new IntPoint(x + 1, y + height)};
            return expandQuad(quadPoints, moduleSize);
        }
        float diagonal = width;
        // Height is scaled by 2/1.5, so height 6 gives 8.
        float dd = height * 2f / 1.5f;
        // The offset is never below 1.5. For width 22 it is 0.5 + 25 * 0.12 = 3.5.
        float offset = MathHelper.max(0.5f + diagonal / 0.88f * 0.12f, 1.5f);
        int cx = NumberUtil.castToInt32(x + diagonal / 2f, 13);
        int cy = NumberUtil.castToInt32(y + dd / 2f, 13);
        int dx = NumberUtil.castToInt32(diagonal - offset + 0.5f, 13);
        int dy = NumberUtil.castToInt32(dd - offset + 0.5f, 13);
        // Vertices run clockwise from the top. The left side is shifted 1 pixel right to balance
        // integer halving.
        IntPoint[] hexPoints = new IntPoint[]{
                new IntPoint(cx, cy - dy / 2),
                new IntPoint(cx + dx / 2, cy - (dy + 2) / 4),
                new IntPoint(cx + dx / 2, cy + (dy + 2) / 4),

                new IntPoint(cx, cy + dy / 2),
                new IntPoint(cx - dx / 2 + 1, cy + (dy + 2) / 4),
                new IntPoint(cx - dx / 2 + 1, cy - (dy + 2) / 4)};

        return expandHexagon(hexPoints, moduleSize);
    }

    /**
     * An attempt to provide padding between modules, close to other barcode symbology padding between bars. Scaling uses simple increase of points coordinates with stretching,
     * so there is no guaranty of equal distances.
     *
     * @param pts        Points that set the form of tetragon polygon
     * @param moduleSize Coefficient of desired expanding
     * @return Points of expanded tetragon polygon
     */
    private static IntPoint[] expandQuad(IntPoint[] pts, int moduleSize) {
        // Any other point count is returned unchanged. The points are modified in place.
        if (pts.length != 4) return pts;
        // Integer division means moduleSize 1 gives no inset. Each corner moves toward the centre
        // by half a module.
        int dx0 = 0 + moduleSize / 2;
        int dy0 = 0 + moduleSize / 2;
        pts[0].setX(pts[0].getX() + dx0);
        pts[0].setY(pts[0].getY() + dy0);
        pts[1].setX(pts[1].getX() - dx0);
        pts[1].setY(pts[1].getY() + dy0);
        pts[2].setX(pts[2].getX() - dx0);
        pts[2].setY(pts[2].getY() - dy0);
        pts[3].setX(pts[3].getX() + dx0);
        pts[3].setY(pts[3].getY() - dy0);
        return pts;
    }

    /**
     * An attempt to provide padding between modules, close to other barcode symbology padding between bars. Scaling uses simple increase of points coordinates with stretching,
     * so there is no guaranty of equal distances.
     *
     * @param pts        Points that set the form of hexagon polygon
     * @param moduleSize Coefficient of desired expanding
     * @return Points of expanded hexagon polygon
     */
    private static IntPoint[] expandHexagon(IntPoint[] pts, int moduleSize) {
        // The top and bottom vertices move only vertically, and the four side vertices move inward
        // on both axes. The points are modified in place.
        if (pts.length < 6) return pts;
        int dx0 = 0 + moduleSize / 2;
        int dy0 = 0 + moduleSize / 2;
        pts[0].setX(pts[0].getX() + 0);
        pts[0].setY(pts[0].getY() + dy0);
        pts[1].setX(pts[1].getX() - dx0);
        pts[1].setY(pts[1].getY() + dy0);
        pts[2].setX(pts[2].getX() - dx0);
        pts[2].setY(pts[2].getY() - dy0);
        pts[3].setX(pts[3].getX() + 0);
        pts[3].setY(pts[3].getY() - dy0);
        pts[4].setX(pts[4].getX() + dx0);
        pts[4].setY(pts[4].getY() - dy0);
        pts[5].setX(pts[5].getX() + dx0);
        pts[5].setY(pts[5].getY() + dy0);
        return pts;
    }

    /**
     * Draws six concentric ellipses from the outermost inwards,
     * alternating between the element and the background fill.
     */
    public static void drawRings(Canvas canvas, Element2 element, Element2 background, int width, int height, int x, int y, int moduleSize) {
        // For width 88: delta 51, start 102, finish 774, step 67.2. Radii run from 5 * 67.2 + 51 =
        // 387 down to 51.
        float delta = width / 0.88f * 0.51f;
        float start = delta * 2;
        float finishDelta = width / 0.88f * 3.87f;
        float finish = finishDelta * 2;
        float step = 1f * (finish - start) / 10;

        float deltaY = height / 0.76f * 0.51f;
        float startY = deltaY * 2;
        float finishDeltaY = height / 0.76f * 3.87f;
        float finishY = finishDeltaY * 2;
        float stepY = 1f * (finishY - startY) / 10;
        float deltaX = 0f;
        float deltaY2 = 0f;
        // Drawing goes from outermost to innermost so that each smaller ellipse paints over the
        // centre of the previous one.
        for (int i = 6; i >= 1; i--) {
            float radiusX = (i - 1) * step + start / 2f;
            float radiusY = (i - 1) * stepY + startY / 2f;
            float fx = x - radiusX + width / 2f;
            float fy = y - radiusY + startY / 2f;
            float fw = radiusX * 2 - 1;
            float fh = radiusY * 2 - 1;
            // Odd rings use the background enlarged by one module, and even rings use the element
            // shrunk by one module.
            if (i % 2 == 1) {
                fw += moduleSize;
                fh += moduleSize;
                canvas.fillEllipse(background, new RectF(fx + (deltaX - moduleSize / 2), fy + (deltaY2 - moduleSize / 2), fw, fh));
            } else {
                fw -= moduleSize;
                fh -= moduleSize;
                canvas.fillEllipse(element, new RectF(fx + (deltaX + moduleSize / 2), fy + (deltaY2 + moduleSize / 2), fw, fh));
            }
        }
    }

}
