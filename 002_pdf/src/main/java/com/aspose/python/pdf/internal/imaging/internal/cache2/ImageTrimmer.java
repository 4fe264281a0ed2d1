/*
 * Finds the bounding box of non-background content in a raster. It runs a TopLeftBounds and then a
 * BottomRightBounds over each rectangle it is given, and exposes their four edges as top, left,
 * bottom and right. The box counts as found only when both helpers have found a pixel, and reset
 * clears both so the object can be reused.
 */
package com.aspose.python.pdf.internal.imaging.internal.cache2;

import com.aspose.python.pdf.internal.imaging.internal.palette3.FrameEncoder;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.graphics.RasterImage;

public class ImageTrimmer extends TrimProcessorBase {

    private final BottomRightBounds bottomRight;
    private final TopLeftBounds topLeft;

    public ImageTrimmer(RasterImage raster, int background) {
        super(raster, background);
        bottomRight = new BottomRightBounds(raster, background);
        topLeft = new TopLeftBounds(raster, background);
    }

    @Override
    public boolean hasBounds() {
        return topLeft.hasBounds() && bottomRight.hasBounds();
    }

    public int getTop() {
        return topLeft.getTop();
    }

    public int getLeft() {
        return topLeft.getLeft();
    }

    public int getBottom() {
        return bottomRight.getBottom();
    }

    public int getRight() {
        return bottomRight.getRight();
    }

    @Override
    public void process(Rectangle2 rect) {
        FrameEncoder.encode(rect.Clone(), topLeft, raster);
        // The bottom-right pass runs only after a top-left hit, and only if that hit is short of
        // the rectangle's last row or last column. For example, for a rectangle (0, 0, 10, 10), a
        // top-left hit at (9, 9) skips the pass.
        if (topLeft.hasBounds() && (getTop() < rect.getY() + rect.getHeight() - 1 || (getLeft() < rect.getX() + rect.getWidth() - 1))) {
            FrameEncoder.encode(rect.Clone(), bottomRight, raster);
        }
    }

    @Override
    public void reset() {
        topLeft.reset();
        bottomRight.reset();
    }
}
