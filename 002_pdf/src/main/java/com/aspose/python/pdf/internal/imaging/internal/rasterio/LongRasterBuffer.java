package com.aspose.python.pdf.internal.imaging.internal.rasterio;

import com.aspose.python.pdf.internal.imaging.internal.buffer.PixelBuffer;
import com.aspose.python.pdf.internal.graphics.Point2;

/**
 * Unlike RasterBuffer, the row methods take the raster data as an Object argument, and a long
 * position exists beside the int one.
 */
public interface LongRasterBuffer {
    int getPosition();

    Point2 getBuffer();

    boolean isEnd();

    int getLength();

    void setPosition(int position);

    long getLongPosition();

    void setLongPosition(long position);

    void setLength(int right);

    void setRange(int position, int length);

    void readRows(PixelBuffer destination, int position, Object source, int length, int[] palette);

    void writeRows(byte[] bytes, int position, Object array, int length, int[] palette);

    /**
     * Copies a row of raster data to array.
     *
     * @param source Raster data.
     * @param position Start position.
     * @param buffer Result representation of the row.
     */
    void copyRow(Object source, int position, int[] buffer);
}
