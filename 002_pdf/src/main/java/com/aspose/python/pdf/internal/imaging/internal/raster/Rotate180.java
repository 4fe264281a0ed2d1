/*
 * Writes a rectangle of pixel values into a raster or, when no raster is set, into a stream. Each
 * pixel goes to its half-turn position in the full image, so both its column and its row are
 * mirrored. The data array is read in row order, one value per rectangle pixel.
 */
package com.aspose.python.pdf.internal.imaging.internal.raster;

import com.aspose.python.pdf.internal.imaging.internal.buffer.ISequence;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ByteConverter;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.graphics.Size2;

public class Rotate180 extends RasterWriter {
    public Rotate180(int width, int height) {
        super(new Size2(width, height));
    }

    @Override
    public void process(Rectangle2 rect, int[] data, Point2 startPoint, Point2 endPoint) {
        int height = getSize().getHeight();
        int width = getSize().getWidth();
        int rectWid = rect.getWidth();
        int rectHei = rect.getHeight();
        int k = 0;
        int top = rect.getTop();
        int left = rect.getLeft();
        ISequence raster = getRaster();
        // both rows and columns are written to their mirrored positions
        if (raster != null) {
            for (int y = 0; y < rectHei; y++) {
                for (int x = 0; x < rectWid; x++) {
                    // Example: in a 4 by 3 image, with the rectangle at left 1 and top 0, its
                    // pixel at column 0, row 0 lands at (4-0-1-1)+(3-0-0-1)*4 = 10.
                    raster.setItem(((width - (x + left) - 1) + (height - (top + y) - 1) * width), data[k++]);
                }
            }
        } else {
            for (int y = 0; y < rectHei; y++) {
                for (int x = 0; x < rectWid; x++) {
                    // The pixel index is multiplied by four because the stream holds four bytes
                    // per pixel.
                    getStream().seek(((width - (x + left) - 1) + (height - (top + y) - 1) * width) * 4, 0);
                    getStream().write(ByteConverter.getBytes(data[k++]), 0, 4);
                }
            }
        }
    }
}
