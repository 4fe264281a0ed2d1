/*
 * Moves the pixels of each rectangle it receives by (-offsetX, -offsetY) within the same raster,
 * then paints the vacated strips with a solid fill colour. process loads the rectangle and saves
 * it at the shifted position. fillEdges then paints a bottom band of offsetY rows and a right band
 * of offsetX columns, using a SolidColorLoader driven by FrameEncoder. When both offsets are zero,
 * process does nothing.
 */
package com.aspose.python.pdf.internal.imaging.internal.cache2;

import com.aspose.python.pdf.internal.imaging.internal.palette3.FrameEncoder;
import com.aspose.python.pdf.internal.imaging.internal.palette3.PixelSource;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.graphics.RasterImage;

public class ImageShifter implements PixelSource {

    private final RasterImage raster;
    private final int fillColor;
    private final int offsetY;
    private final int offsetX;

    public ImageShifter(RasterImage raster, int fillColor, int offsetY, int offsetX) {
        this.raster = raster;
        this.fillColor = fillColor;
        this.offsetY = offsetY;
        this.offsetX = offsetX;
    }

    @Override
    public void process(Rectangle2 rect) {
        if (offsetY == 0 && offsetX == 0) {
            return;
        }

        // Positive offsets move pixels up and left. For example, a rectangle at (10, 20) with
        // offsetX 3 and offsetY 5 is saved at (7, 15).
        int y = rect.getY() - offsetY;
        int x = rect.getX() - offsetX;
        Rectangle2 shifted = new Rectangle2(x, y, rect.getWidth(), rect.getHeight());

        int[] pixels = raster.loadArgb32Pixels(rect.Clone());
        raster.saveArgb32Pixels(shifted.Clone(), pixels);

        fillEdges(rect.Clone());
    }

    private void fillEdges(Rectangle2 rect) {
        Rectangle2 filledRectangle = Rectangle2.getEmpty();
        int filledHeight = rect.getHeight();
        // The bottom band is offsetY rows high only when offsetY is positive, the rectangle does
        // not start on row 0, and the offset fits. A zero offset gives no band, and every other
        // case fills the full height.
        if (offsetY > 0 && rect.getTop() > 0 && offsetY <= rect.getHeight()) {
            filledHeight = offsetY;
        } else if (offsetY == 0) {
            filledHeight = 0;
        }

        int filledWidth = rect.getWidth();
        if (offsetX > 0 && rect.getLeft() > 0 && offsetX <= rect.getWidth()) {
            filledWidth = offsetX;
        } else if (offsetX == 0) {
            filledWidth = 0;
        }
        SolidColorLoader filler = new SolidColorLoader(raster, fillColor);
        if (filledHeight > 0) {
            // For example, a 100-row rectangle with offsetY 5 gets rows 95 to 99 of the rectangle
            // painted.
            filledRectangle = new Rectangle2(rect.getX(), rect.getBottom() - filledHeight, rect.getWidth(), filledHeight);
            FrameEncoder.encode(filledRectangle, filler, raster);
        }
        if (filledWidth > 0) {
            Rectangle2 tmp = new Rectangle2(rect.getRight() - filledWidth, rect.getY(), filledWidth, rect.getHeight());
            // When a bottom band was painted and differs from the right band, the right band loses
            // its bottom filledHeight rows so that the corner is painted only once.
            if (!filledRectangle.isEmpty() && !tmp.equals(filledRectangle)) {
                tmp = new Rectangle2(rect.getRight() - filledWidth, rect.getY(), filledWidth, rect.getHeight() - filledHeight);
            }
            FrameEncoder.encode(tmp, filler, raster);
        }
    }
}
