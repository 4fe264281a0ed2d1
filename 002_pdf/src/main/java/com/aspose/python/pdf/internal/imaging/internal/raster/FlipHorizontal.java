package com.aspose.python.pdf.internal.imaging.internal.raster;

import com.aspose.python.pdf.internal.imaging.internal.buffer.ISequence;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ByteConverter;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.graphics.Size2;

/**
 * Writes incoming pixel blocks into a raster of the given size with each row mirrored left to
 * right. A pixel at column c lands at column width - c - 1, and rows are kept as they are.
 */
public class FlipHorizontal extends RasterWriter {
    public FlipHorizontal(int width, int height) {
        super(new Size2(width, height));
    }

    @Override
    public void process(Rectangle2 rect, int[] data, Point2 startPoint, Point2 endPoint) {
        int width = getSize().getWidth();
        int rWid = rect.getWidth();
        int rHei = rect.getHeight();
        int k = 0;
        int top = rect.getTop();
        int left = rect.getLeft();
        ISequence raster = getRaster();

        // each column is written to its mirrored position within the row
        if (raster != null) {
            for (int y = 0; y < rHei; y++) {
                for (int x = 0; x < rWid; x++) {
                    // The source column is x + left, so its mirror is width - (x + left) - 1.
                    // Example: width 10, left 2, top 3, x 0, y 1 gives 7 + 4 * 10 = 47. data is
                    // read row-major, so it needs at least rWid * rHei entries.
                    raster.setItem(((width - (x + left) - 1) + (top + y) * width), data[k++]);
                }
            }
        } else {
            OffsetStream stream = getStream();
            for (int y = 0; y < rHei; y++) {
                for (int x = 0; x < rWid; x++) {
                    // Stream positions are in bytes at four per pixel, so index 47 seeks to byte
                    // 188. Each pixel is written as its four bytes from ByteConverter.getBytes.
                    stream.seek(((width - (x + left) - 1) + (top + y) * width) * 4, 0);
                    stream.write(ByteConverter.getBytes(data[k++]), 0, 4);
                }
            }
        }
    }
}
