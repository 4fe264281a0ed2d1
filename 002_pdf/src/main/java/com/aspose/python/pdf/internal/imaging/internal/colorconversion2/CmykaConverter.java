/*
 * Writes CMYK raster data for a TIFF and accepts either plain CMYK bytes or five-channel CMYK with
 * alpha. Plain data is taken as the buffer unchanged, while data with alpha is flattened onto the
 * options' background color, which the constructor turns from RGB into CMYK. processRow throws, so
 * only writeByteChunk carries pixel data.
 */
package com.aspose.python.pdf.internal.imaging.internal.colorconversion2;

import com.aspose.python.pdf.exceptions.NotImplementedException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.imaging.internal.ccitt.TiffRasterWriter.RasterWriter;
import com.aspose.python.pdf.internal.imaging.internal.memory.MemoryScope;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.graphics.PixelFormat;
import com.aspose.python.pdf.internal.graphics.RawDataSettings;
import com.aspose.python.pdf.internal.tiff2.TiffOptions;

public class CmykaConverter extends RasterWriter {
    private final byte[] backgroundCmyk;
    private final RawDataSettings rawDataSettings;

    public CmykaConverter(TiffOptions options, int width, int height, int rowsPerStrip, RawDataSettings settings, MemoryScope scope) {
        // Without raw settings the bits per pixel passed to RasterWriter fall back to 4; otherwise
        // they come from the settings' pixel data format.
        super(options, width, height, rowsPerStrip, settings != null ? settings.getPixelDataFormat().getBitsPerPixel() : 4, scope);
        this.rawDataSettings = settings;
        // The background is converted once here and reused by every writeByteChunk call.
        this.backgroundCmyk = toCmyk(options.getBackgroundColor());
    }

    @Override
    protected void writeByteChunk(byte[] data, int offset, int length) {
        // Null settings are treated like plain CMYK. The offset and length arguments are not read,
        // and the whole data array becomes the buffer.
        if (this.rawDataSettings == null || PixelFormat.op_Equality(this.rawDataSettings.getPixelDataFormat(), PixelFormat.getCmyk())) {
            this.buffer = data;
        } else if (PixelFormat.op_Equality(this.rawDataSettings.getPixelDataFormat(), PixelFormat.getCmyka())) {
            // Five source bytes per pixel shrink to four, so 10 input bytes give an 8-byte buffer.
            this.buffer = new byte[data.length / 5 * 4];
            blendCmyka(data, this.buffer, backgroundCmyk);
        }

        // The filled length follows whichever array was stored above.
        this.bufferPos = this.buffer.length;
    }

    @Override
    protected void processRow(int[] pixels, int offset, int length) {
        throw new NotImplementedException();
    }

    // Alpha 255 keeps the pixel, alpha 0 takes the background, other values blend both.
    private static void blendCmyka(byte[] source, byte[] target, byte[] background) {
        int targetIndex = 0;

        // The source is read in steps of five bytes, ordered C, M, Y, K, then alpha, and each step
        // writes four bytes to target.
        for (int sourceIndex = 0; sourceIndex < source.length; sourceIndex += 5) {
            byte alpha = source[sourceIndex + 4];
            byte cyan = source[sourceIndex];
            byte magenta = source[sourceIndex + 1];
            byte yellow = source[sourceIndex + 2];
            byte black = source[sourceIndex + 3];
            // Java bytes are signed, so an alpha of 255 arrives here as -1.
            switch (alpha) {
                case -1:
                    target[targetIndex++] = cyan;
                    target[targetIndex++] = magenta;
                    target[targetIndex++] = yellow;
                    target[targetIndex++] = black;
                    break;
                case 0:
                    target[targetIndex++] = background[0];
                    target[targetIndex++] = background[1];
                    target[targetIndex++] = background[2];
                    target[targetIndex++] = background[3];
                    break;
                default:
                    // The two weights sum to one because ~alpha & 255 equals 255 - alpha. With
                    // alpha 128, cyan 200 and background cyan 0, the sum is 200 * 128 / 255, about
                    // 100.4, before TypeChecks.toByte.
                    double weight = (double) (alpha & 255) / 255.0;
                    double backgroundWeight = (double) (~alpha & 255) / 255.0;
                    target[targetIndex++] = TypeChecks.toByte((double) (cyan & 255) * weight + (double) (background[0] & 255) * backgroundWeight);
                    target[targetIndex++] = TypeChecks.toByte((double) (magenta & 255) * weight + (double) (background[1] & 255) * backgroundWeight);
                    target[targetIndex++] = TypeChecks.toByte((double) (yellow & 255) * weight + (double) (background[2] & 255) * backgroundWeight);
                    target[targetIndex++] = TypeChecks.toByte((double) (black & 255) * weight + (double) (background[3] & 255) * backgroundWeight);
            }
        }

    }

    // Converts the RGB background color to CMYK bytes.
    private static byte[] toCmyk(Color2 color) {
        // For red (255, 0, 0) the inverses are 0, 1 and 1, key is 0, and the result is C 0, M 255,
        // Y 255, K 0.
        double inverseRed = 1.0 - (double) (color.getR() & 255) / 255.0;
        double inverseGreen = 1.0 - (double) (color.getG() & 255) / 255.0;
        double inverseBlue = 1.0 - (double) (color.getB() & 255) / 255.0;
        double key = MathUtils.min(MathUtils.min(inverseRed, inverseGreen), inverseBlue);
        double cyan;
        double magenta;
        double yellow;
        // Near black the key is about 1 and the divisions below would approach zero over zero, so
        // C, M and Y are set to 0; black (0, 0, 0) becomes C 0, M 0, Y 0, K 255.
        if (MathUtils.abs(key - 1.0) < 0.001) {
            cyan = 0.0;
            magenta = 0.0;
            yellow = 0.0;
        } else {
            cyan = (inverseRed - key) / (1.0 - key);
            magenta = (inverseGreen - key) / (1.0 - key);
            yellow = (inverseBlue - key) / (1.0 - key);
        }

        // Each channel is scaled to 0..255 and clamped to that range before the byte conversion.
        return new byte[]{TypeChecks.toByte(MathUtils.max(0.0, MathUtils.min(255.0, 255.0 * cyan))), TypeChecks.toByte(MathUtils.max(0.0, MathUtils.min(255.0, 255.0 * magenta))), TypeChecks.toByte(MathUtils.max(0.0, MathUtils.min(255.0, 255.0 * yellow))), TypeChecks.toByte(MathUtils.max(0.0, MathUtils.min(255.0, 255.0 * key)))};
    }
}
