package com.aspose.python.pdf.internal.imaging.internal.rasterio;

import com.aspose.python.pdf.internal.imaging.internal.buffer.PixelBuffer;
import com.aspose.python.pdf.internal.graphics.Point2;

public interface RasterBuffer {
    int getPosition();

    Point2 getBuffer();

    boolean isEnd();

    int getLength();

    void setPosition(int position);

    /**
     * Takes only a RasterBuffer. A LongRasterBuffer cannot be passed, as the two interfaces share
     * no supertype.
     */
    void copyFrom(RasterBuffer source);

    void setLength(int right);

    void setRange(int position, int length);

    void readRows(PixelBuffer destination, int position, int length, int[] palette);

    void writeRows(byte[] bytes, int position, int length, int[] palette);

    /**
     * Copies a row of raster data to array.
     *
     * @param position Start position.
     * @param buffer Result representation of the row.
     */
    void copyRow(int position, int[] buffer);
}
