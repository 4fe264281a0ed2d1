/*
 * Turns 16-bit 5-5-5 or 5-6-5 pixels, as chosen by Rgb16Converter, into four bytes each. Channels
 * are widened to 0-255 with the SCALE factors, then put through a CMYK round trip whose first
 * three results reduce to the red, green and blue values and whose fourth, 255 times one minus
 * black, is about the largest channel. Black and white pixels skip the floating-point path.
 */
package com.aspose.python.pdf.internal.imaging.internal.colorconvert;

import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

class Rgb16ToRgba extends Rgb16Converter {

    @Override
    protected void convertRgb555(byte[] source, int srcOffset, int sourceX, int width, int height, byte[] dest, int destOffset, int destStride) {
        for (int y = 0; y < height; y++) {
            int src = srcOffset + sourceLineSize * y;
            int dst = y * destStride + destOffset;
            int srcIndex = 0;
            for (int x = 0; x < width; x++) {
                // Read low byte first, two bytes per pixel.
                int rgb555 = (source[src + srcIndex] & 0xFF) | ((source[src + srcIndex + 1] & 0xFF) << 8);
                // Adding 0.5 rounds to nearest: red 16 gives 131.6 + 0.5 = 132.1 before
                // TypeChecks.castToByte.
                byte bR = TypeChecks.castToByte(Rgb16Codec.SCALE_5BIT * ((rgb555 & Rgb16Codec.RED_MASK_555) >> 10) +
                        0.5);
                byte bG = TypeChecks.castToByte(Rgb16Codec.SCALE_5BIT * ((rgb555 & Rgb16Codec.GREEN_MASK_555) >> 5) +
                        0.5);
                byte bB = TypeChecks.castToByte(Rgb16Codec.SCALE_5BIT * (rgb555 & Rgb16Codec.BLUE_MASK_555) + 0.5);
                // All-zero channels would make dBlack 1 and the divisor below zero, so this branch
                // writes four zero bytes instead.
                if (((bB & 0xFF) == 0) && ((bG & 0xFF) == 0) && ((bR & 0xFF) == 0)) {

                    dest[dst++] = (byte)(0);
                    dest[dst++] = (byte)(0);
                    dest[dst++] = (byte)(0);
                    dest[dst++] = (byte)(0);
                } else if (((bB & 0xFF) == Rgb16Codec.MAX_8BIT) && ((bG & 0xFF) == Rgb16Codec.MAX_8BIT)
                        && ((bR & 0xFF) == Rgb16Codec.MAX_8BIT)) {

                    // White writes four 255 bytes, the same result the formulas below give.
                    dest[dst++] = (byte)(0xFF);
                    dest[dst++] = (byte)(0xFF);
                    dest[dst++] = (byte)(0xFF);
                    dest[dst++] = (byte)(0xFF);
                } else {
                    double dY = 1.0 - (((double)(bB & 0xFF) / (double)255));
                    double dM = 1.0 - (((double)(bG & 0xFF) / (double)255));
                    double dC = 1.0 - (((double)(bR & 0xFF) / (double)255));
                    // dBlack is the smallest complement, 1 minus the largest channel over 255; the
                    // extra min with 1.0 changes nothing since each complement is at most 1.
                    double dBlack = MathUtils.min(MathUtils.min(MathUtils.min(1.0, dC), dM), dY);
                    double cyan = (dC - dBlack) / (1.0 - dBlack);
                    double magenta = (dM - dBlack) / (1.0 - dBlack);
                    double yellow = (dY - dBlack) / (1.0 - dBlack);

                    // (1 - cyan)*(1 - dBlack) equals 1 - dC, so this returns red, the next two
                    // return green and blue, and the last gives the largest channel; 128,64,0
                    // gives dBlack about 0.498, magenta 0.5, and bytes near 128, 64, 0, 128.
                    byte bCR = TypeChecks.castToByte(MathUtils.max(0.0,
                            MathUtils.min(255.0, 255.0 * (1.0 - cyan) * (1.0 - dBlack))));
                    byte bCY = TypeChecks.castToByte(MathUtils.max(0.0,
                            MathUtils.min(255.0, 255.0 * (1.0 - magenta) * (1.0 - dBlack))));
                    byte bCG = TypeChecks.castToByte(MathUtils.max(0.0,
                            MathUtils.min(255.0, 255.0 * (1.0 - yellow) * (1.0 - dBlack))));
                    byte bCC = TypeChecks.castToByte(MathUtils.max(0.0,
                            MathUtils.min(255.0, 255.0 * (1.0 - dBlack))));

                    // Bytes go out as red, green, blue, then the largest-channel value.
                    dest[dst++] = bCR;
                    dest[dst++] = bCY;
                    dest[dst++] = bCG;
                    dest[dst++] = bCC;
                }
                // srcIndex steps two bytes per pixel while dst advances four.
                srcIndex += BYTES_PER_PIXEL;
            }
        }
    }

    @Override
    protected void convertRgb565(byte[] source, int srcOffset, int sourceX, int width, int height, byte[] dest, int destOffset, int destStride) {
        for (int y = 0; y < height; y++) {
            int src = srcOffset + sourceLineSize * y;
            int dst = y * destStride + destOffset;
            int srcIndex = 0;
            for (int x = 0; x < width; x++) {
                int rgb565 = (source[src + srcIndex] & 0xFF) | ((source[src + srcIndex + 1] & 0xFF) << 8);
                // Same as convertRgb555 except the fields sit at bits 11-15, 5-10 and 0-4 and
                // green uses the 6-bit factor; green 32 gives 4.0476*32 + 0.5, about 130.
                byte bR = TypeChecks.castToByte(Rgb16Codec.SCALE_5BIT * ((rgb565 & Rgb16Codec.RED_MASK_565) >> 11) +
                        0.5);
                byte bG = TypeChecks.castToByte(Rgb16Codec.SCALE_6BIT * ((rgb565 & Rgb16Codec.GREEN_MASK_565) >> 5) +
                        0.5);
                byte bB = TypeChecks.castToByte(Rgb16Codec.SCALE_5BIT * (rgb565 & Rgb16Codec.BLUE_MASK_555) + 0.5);
                // The black and white shortcuts and the round trip below match convertRgb555.
                if (((bB & 0xFF) == 0) && ((bG & 0xFF) == 0) && ((bR & 0xFF) == 0)) {

                    dest[dst++] = (byte)(0);
                    dest[dst++] = (byte)(0);
                    dest[dst++] = (byte)(0);
                    dest[dst++] = (byte)(0);
                } else if (((bB & 0xFF) == Rgb16Codec.MAX_8BIT) && ((bG & 0xFF) == Rgb16Codec.MAX_8BIT)
                        && ((bR & 0xFF) == Rgb16Codec.MAX_8BIT)) {

                    dest[dst++] = (byte)(0xFF);
                    dest[dst++] = (byte)(0xFF);
                    dest[dst++] = (byte)(0xFF);
                    dest[dst++] = (byte)(0xFF);
                } else {
                    double dY = 1.0 - (((double)(bB & 0xFF) / (double)255));
                    double dM = 1.0 - (((double)(bG & 0xFF) / (double)255));
                    double dC = 1.0 - (((double)(bR & 0xFF) / (double)255));
                    double dBlack = MathUtils.min(MathUtils.min(MathUtils.min(1.0, dC), dM), dY);
                    double cyan = (dC - dBlack) / (1.0 - dBlack);
                    double magenta = (dM - dBlack) / (1.0 - dBlack);
                    double yellow = (dY - dBlack) / (1.0 - dBlack);

                    byte bCR = TypeChecks.castToByte(MathUtils.max(0.0,
                            MathUtils.min(255.0, 255.0 * (1.0 - cyan) * (1.0 - dBlack))));
                    byte bCY = TypeChecks.castToByte(MathUtils.max(0.0,
                            MathUtils.min(255.0, 255.0 * (1.0 - magenta) * (1.0 - dBlack))));
                    byte bCG = TypeChecks.castToByte(MathUtils.max(0.0,
                            MathUtils.min(255.0, 255.0 * (1.0 - yellow) * (1.0 - dBlack))));
                    byte bCC = TypeChecks.castToByte(MathUtils.max(0.0,
                            MathUtils.min(255.0, 255.0 * (1.0 - dBlack))));

                    dest[dst++] = bCR;
                    dest[dst++] = bCY;
                    dest[dst++] = bCG;
                    dest[dst++] = bCC;
                }
                srcIndex += BYTES_PER_PIXEL;
            }
        }
    }

}
