/*
 * Converts spans of four-byte pixels into packed ints in an int array and advances the caller's
 * cursor in pixelIndex[0]. With a colour profile the four bytes are packed unchanged, first byte
 * highest. Without one they are read as C, M, Y, K and turned into opaque RGB.
 */
package com.aspose.python.pdf.internal.imaging.internal.decoding2;

import com.aspose.python.pdf.internal.fileio.ImageStream;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.imaging.internal.buffer.PixelBuffer;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

public class CmykRowDecoder extends PixelRowWriter {
    private ImageStream colorProfile;
    /**
     * Distance in bytes between pixels; subclasses read it as well, and any bytes beyond the first
     * four are skipped.
     */
    protected final int bytesPerPixel;

    public CmykRowDecoder(ImageStream colorProfile, int bitsPerPixel, int width, int height, Rectangle2 imageRectangle) {
        super(bitsPerPixel, width, height, imageRectangle.Clone());
        this.bytesPerPixel = bitsPerPixel / 8;
        this.colorProfile = colorProfile;
    }

    @Override
    protected void writeSpan(Object buffer2Dout, int[] pixelIndex, PixelBuffer inputData, int inputIndex, int stride,
            int columns) {
        int[] buffer2D = TypeChecks.cast(buffer2Dout, int[].class);

        if (colorProfile != null) {
            for (int i = 0; i < columns; i++) {
                // Raw bytes packed with no conversion: 10 20 30 40 becomes 0x0A141E28.
                int x1 = ((inputData.getByte(inputIndex) & 0xff) << 24) | ((inputData.getByte(inputIndex + 1) & 0xff) << 16)
                        | ((inputData.getByte(inputIndex + 2) & 0xff) << 8)
                        | (inputData.getByte(inputIndex + 3) & 0xff);

                buffer2D[pixelIndex[0]++] = x1;
                inputIndex += bytesPerPixel;
            }
        } else {
            for (int i = 0; i < columns; i++) {
                int C = (inputData.getByte(inputIndex) & 0xff);
                int M = (inputData.getByte(inputIndex + 1) & 0xff);
                int Y = (inputData.getByte(inputIndex + 2) & 0xff);
                int K = (inputData.getByte(inputIndex + 3) & 0xff);

                // Each channel is (255 - ink) scaled by (255 - K)/255: C=0 with K=128 gives
                // 255*127/255 = 127, and C=255 gives 0 whatever K is.
                int red = ((255 - C) * (255 - K) / (255));
                int green = ((255 - M) * (255 - K) / (255));
                int blue = ((255 - Y) * (255 - K) / (255));

                // The alpha byte is fixed at 0xff on this path, so every pixel comes out opaque.
                int x1 = (0xff << 24) | (red << 16) | green << 8 | blue;

                buffer2D[pixelIndex[0]++] = x1;
                inputIndex += bytesPerPixel;
            }
        }
    }
}
