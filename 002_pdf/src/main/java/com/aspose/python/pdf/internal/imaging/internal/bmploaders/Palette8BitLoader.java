/*
 * Decodes 8-bit-per-pixel bitmap rows into ARGB integers, treating each byte as an index into the
 * palette from getStream(). A null palette raises NotSupportedException before any pixel is
 * written. isRawDataAvailable always returns false.
 */
package com.aspose.python.pdf.internal.imaging.internal.bmploaders;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.python.pdf.internal.imaging.internal.bmp.BitmapHeader;
import com.aspose.python.pdf.internal.imaging.internal.bmp.RasterImage;
import com.aspose.python.pdf.internal.graphics.ColorPalette3;
import com.aspose.python.pdf.internal.graphics.ImageLoadOptions;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.graphics.OffsetStream;

public class Palette8BitLoader extends RasterImage {
    public Palette8BitLoader(BitmapHeader header, OffsetStream stream, ColorPalette3 palette, ImageLoadOptions loadOptions) {
        super(header, stream, palette, loadOptions);
    }

    @Override
    public boolean isRawDataAvailable() {
        return false;
    }

    @Override
    public void decodeRows(int[] pixels, byte[] data, Rectangle2 bounds, int stride) {
        ColorPalette3 palette = getStream();
        if (palette == null) {
            throw new NotSupportedException("Required palette is missing. Image data loading failed.");
        }
        int pixelCounter = 0;
        int colorWidth = bounds.getWidth();
        int colorHeight = bounds.getHeight();
        for (int rowCounter = 0; rowCounter < colorHeight; rowCounter++) {
            // Rows start at stride times the row index, which skips row padding, while output
            // pixels go back-to-back, width per row.
            int dataCounter = stride * rowCounter;
            for (int colorCounter = 0; colorCounter < colorWidth; colorCounter++) {
                // Masking with 0xFF keeps indices 128 to 255 positive, so byte -1 looks up entry
                // 255.
                int index = 0xFF & data[dataCounter++];
                pixels[pixelCounter++] = palette.getArgb32Color(index);
            }

        }
    }

}
