/*
 * Decodes 32-bit bitmap pixels into ARGB integers, choosing between two readings from the
 * descriptor. For uncompressed images whose DIB header type equals DibHeader with size 40, the
 * fourth byte is dropped; otherwise it is taken as alpha. setRawPalette applies the same test and
 * forces every fourth palette byte to 0xFF, so palette entries are opaque under the same
 * condition.
 */
package com.aspose.python.pdf.internal.imaging.internal.bmploaders;

import com.aspose.python.pdf.internal.imaging.internal.bmp.BitmapHeader;
import com.aspose.python.pdf.internal.imaging.internal.bmp.RasterImage;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.graphics.ImageLoadOptions;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.dib.DibHeader;

public class Bgr32Loader extends RasterImage {
    public Bgr32Loader(BitmapHeader header, OffsetStream stream, ImageLoadOptions loadOptions) {
        super(header, stream, null, loadOptions);
    }

    @Override
    public void decodeRows(int[] pixels, byte[] data, Rectangle2 bounds, int stride) {
        int colorCounter = 0;
        int pixelCounter = 0;
        int dataCounter = 0;
        // colorSize is width times height; data is read as consecutive 4-byte pixels from offset 0
        // with no per-row stride, so rows have to be packed with no padding between them.
        int colorSize = bounds.getWidth() * bounds.getHeight();
        // Uncompressed images with a 40-byte info header: the fourth byte is ignored and pixels are opaque
        if (getDescriptor().getCompression() == 0 && ObjectHelper.getType(getDescriptor().getDibHeader()) == TypeChecks.toType(DibHeader.class) && (getDescriptor().getDibHeader().getSize() & 0xFFFFFFFFL) == 40) {
            while (colorCounter < colorSize) {
                byte b = data[dataCounter++];
                byte g = data[dataCounter++];
                byte r = data[dataCounter++];
                // Skips the fourth byte so reading stays on 4-byte pixel boundaries; the constant
                // alpha below takes its place.
                dataCounter++;

                int pixel = 0xFF000000
                        | ((0xFF & r) << 16)
                        | ((0xFF & g) << 8)
                        | (0xFF & b);
                pixels[pixelCounter++] = pixel;
                ++colorCounter;
            }

        }
        else {
            while (colorCounter < colorSize) {
                byte b = data[dataCounter++];
                byte g = data[dataCounter++];
                byte r = data[dataCounter++];
                byte a = data[dataCounter++];

                // Here the fourth byte becomes alpha, so the bytes 10 20 30 80 give 0x80302010.
                int pixel = ((0xFF & a) << 24)
                        | ((0xFF & r) << 16)
                        | ((0xFF & g) << 8)
                        | (0xFF & b);
                pixels[pixelCounter++] = pixel;
                ++colorCounter;
            }

        }

    }

    @Override
    public void setRawPalette(byte[] palette) {
        if (getDescriptor().getCompression() == 0 && ObjectHelper.getType(getDescriptor().getDibHeader()) == TypeChecks.toType(DibHeader.class) && (getDescriptor().getDibHeader().getSize() & 0xFFFFFFFFL) == 40) {
            // Starts at index 3 and steps by 4, treating entries as blue, green, red, fourth byte;
            // each fourth byte is set to 0xFF (byte -1).
            for (int i = 3; i < palette.length; i += 4) {
                palette[i] = (byte)-1;
            }
        }

    }
}
