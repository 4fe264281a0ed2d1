/*
 * Turns spans of stored pixels into packed 32-bit ints and appends them to an int array, advancing
 * the shared cursor in pixelIndex[0] so that spans written one after another line up. Each pixel
 * holds four colour bytes followed by an alpha byte at offset 4. When a colour profile is present,
 * the four colour bytes are packed as they are. Otherwise they are read as C, M, Y, K, converted
 * to RGB, divided by alpha and clamped, with alpha placed in the top byte.
 */
package com.aspose.python.pdf.internal.imaging.internal.decoding2;

import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.imaging.internal.buffer.PixelBuffer;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.fileio.ImageStream;

public class AlphaRowDecoder extends PixelRowWriter {

    private final ImageStream colorProfile;
    /**
     * Distance in bytes from one pixel to the next, shared with subclasses; the integer division
     * means 40 bits per pixel gives 5.
     */
    protected final int bytesPerPixel;

    public AlphaRowDecoder(ImageStream colorProfile, int bitsPerPixel, int width, int height, Rectangle2 imageRectangle) {
        super(bitsPerPixel, width, height, imageRectangle);
        this.bytesPerPixel = bitsPerPixel / 8;
        this.colorProfile = colorProfile;
    }

    @Override
    protected void writeSpan(Object buffer2Dout, int[] pixelIndex, PixelBuffer inputData, int inputIndex, int stride,
            int columns) {
        // pixelIndex is a one-element array so that the caller sees the advanced write position
        // after the span.
        int[] buffer2D = TypeChecks.cast(buffer2Dout, int[].class);

        if (colorProfile != null) {
            for (int col = 0; col < columns; col++) {
                // The alpha byte at offset 4 is read before the colour bytes because it decides
                // which of the two branches below applies.
                int alpha = (inputData.getByte(inputIndex + 4) & 0xff);
                if (alpha == 0x00) {
                    // On this branch a zero alpha stores the constant 0xff instead of the packed
                    // colour bytes.
                    buffer2D[pixelIndex[0]++] = 0xff;
                } else {
                    // The first stored byte lands in the top byte of the int: bytes 01 02 03 04
                    // give 0x01020304.
                    int argb = ((inputData.getByte(inputIndex) & 0xff) << 24)
                            | ((inputData.getByte(inputIndex + 1) & 0xff) << 16)
                            | ((inputData.getByte(inputIndex + 2) & 0xff) << 8)
                            | (inputData.getByte(inputIndex + 3) & 0xff);
                    buffer2D[pixelIndex[0]++] = argb;
                }
                inputIndex += bytesPerPixel;
            }
        } else {
            for (int col = 0; col < columns; col++) {
                int alpha = (inputData.getByte(inputIndex + 4) & 0xff);
                if (alpha == 0) {
                    // A zero alpha writes fully transparent black, which also avoids dividing by
                    // zero in the formulas below.
                    buffer2D[pixelIndex[0]++] = 0x0;
                } else {
                    int c = (inputData.getByte(inputIndex) & 0xff);
                    int m = (inputData.getByte(inputIndex + 1) & 0xff);
                    int y = (inputData.getByte(inputIndex + 2) & 0xff);
                    int k = (inputData.getByte(inputIndex + 3) & 0xff);

                    // Dividing by alpha rather than 255 can overshoot: c=0, k=0, alpha=128 gives
                    // 65025/128 = 508, which the checks below clamp to 255; with alpha=255 the
                    // same input gives exactly 255.
                    int red = ((255 - c) * (255 - k) / (alpha));
                    int green = ((255 - m) * (255 - k) / (alpha));
                    int blue = ((255 - y) * (255 - k) / (alpha));

                    if (red > 0xff) {
                        red = 0xff;
                    }
                    if (green > 0xff) {
                        green = 0xff;
                    }
                    if (blue > 0xff) {
                        blue = 0xff;
                    }
                    // Each channel is at most 0xff after clamping, so the shifted fields cannot
                    // overlap.
                    int argb = (alpha << 24) | (red << 16) | (green << 8) | blue;

                    buffer2D[pixelIndex[0]++] = argb;
                }
                // Skips the whole pixel, including any bytes beyond the five read here.
                inputIndex += bytesPerPixel;
            }
        }
    }
}
