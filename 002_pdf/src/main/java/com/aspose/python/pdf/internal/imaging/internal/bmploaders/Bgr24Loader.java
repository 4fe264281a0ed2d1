/*
 * Decodes uncompressed 24-bit bitmap rows into packed 32-bit ARGB integers. The RasterImage base
 * is given no palette, and decodeRows turns each 3-byte blue, green, red triple into one fully
 * opaque pixel.
 */
package com.aspose.python.pdf.internal.imaging.internal.bmploaders;

import com.aspose.python.pdf.internal.imaging.internal.bmp.BitmapHeader;
import com.aspose.python.pdf.internal.imaging.internal.bmp.RasterImage;
import com.aspose.python.pdf.internal.graphics.ImageLoadOptions;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.graphics.OffsetStream;

public class Bgr24Loader extends RasterImage {
    public Bgr24Loader(BitmapHeader header, OffsetStream stream, ImageLoadOptions loadOptions) {
        super(header, stream, null, loadOptions);
    }

    @Override
    public void decodeRows(int[] pixels, byte[] data, Rectangle2 bounds, int stride) {
        int pixelCounter = 0;
        int colorWidth = bounds.getWidth();
        int colorHeight = bounds.getHeight();
        for (int rowCounter = 0; rowCounter < colorHeight; rowCounter++) {
            // Each row starts at stride times its index, so padding bytes at the end of a source
            // row are skipped, while output pixels are written back-to-back.
            int dataCounter = stride * rowCounter;
            for (int colorCounter = 0; colorCounter < colorWidth; colorCounter++) {
                byte b = data[dataCounter++];
                byte g = data[dataCounter++];
                byte r = data[dataCounter++];

                // Masking with 0xFF undoes byte sign extension; for example b=0x10, g=0x20, r=0x30
                // gives 0xFF302010.
                int pixel = 0xFF000000
                        | ((0xFF & r) << 16)
                        | ((0xFF & g) << 8)
                        | (0xFF & b);
                pixels[pixelCounter++] = pixel;
            }

        }
    }

}
