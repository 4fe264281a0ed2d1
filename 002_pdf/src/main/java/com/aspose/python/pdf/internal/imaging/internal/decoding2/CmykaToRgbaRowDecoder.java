/*
 * Converts spans of five-byte CMYK-plus-alpha pixels into packed ARGB ints and advances the
 * caller's cursor in pixelIndex[0]. The colour bytes go through the plain CMYK-to-RGB formula, and
 * the byte at offset 4 becomes alpha unchanged. A colour profile is not handled: writeSpan throws
 * as soon as one is set.
 */
package com.aspose.python.pdf.internal.imaging.internal.decoding2;

import com.aspose.python.pdf.internal.fileio.ImageStream;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.python.pdf.internal.imaging.internal.buffer.PixelBuffer;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

public class CmykaToRgbaRowDecoder extends PixelRowWriter {

    /**
     * Byte distance between pixels; bytes past offset 4 are skipped.
     */
    private final int bytesPerPixel;

    private ImageStream colorProfile = null;

    public CmykaToRgbaRowDecoder(ImageStream colorProfile, int bitsPerPixel, int width, int height,
            Rectangle2 imageRectangle) {
        super(bitsPerPixel, width, height, imageRectangle.Clone());
        this.bytesPerPixel = bitsPerPixel / 8;
        this.colorProfile = colorProfile;
    }

    @Override
    protected void writeSpan(Object buffer2Dout, int[] pixelIndex, PixelBuffer inputData, int inputIndex, int stride,
            int columns) {
        int[] buffer2D = TypeChecks.cast(buffer2Dout, int[].class);
        if (colorProfile != null) {
            // Thrown before any pixel is written, so pixelIndex[0] stays where it was.
            throw new NotSupportedException(
                    "Conversion CMYKA to RGBA using ICC color profile is not supported at the moment.");
        } else {
            for (int i = 0; i < columns; i++) {
                int C = (inputData.getByte(inputIndex) & 0xff);
                int M = (inputData.getByte(inputIndex + 1) & 0xff);
                int Y = (inputData.getByte(inputIndex + 2) & 0xff);
                int K = (inputData.getByte(inputIndex + 3) & 0xff);

                // Alpha plays no part in the colour: C=0, K=0 gives red 255 at any alpha.
                int red = ((255 - C) * (255 - K) / (255));
                int green = ((255 - M) * (255 - K) / (255));
                int blue = ((255 - Y) * (255 - K) / (255));
                // The shift by 24 drops every bit above the low byte, so this byte needs no & 0xff
                // mask to land cleanly in the alpha field.
                int x1 = (((inputData.getByte(inputIndex + 4)) << 24) | (red << 16) | (green << 8) | blue);

                buffer2D[pixelIndex[0]++] = x1;

                inputIndex += bytesPerPixel;
            }
        }
    }
}
