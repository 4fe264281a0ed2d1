/*
 * Converts a rectangle of planar CMYK data to three-byte pixels through the inherited convert
 * step. The first three planes are inverted and run through JPEG-style YCbCr-to-RGB formulas, then
 * inverted back and scaled to 0..1. They go to convert together with the inverted fourth plane.
 * The result is written in one of two channel orders, chosen by the destination model id.
 */
package com.aspose.python.barcode.internal.colorconv;

import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.util3.NumberUtil;

public class CmykToRgb extends IccColorConverter {
    @Override
    protected void convertPlanarRows(IntRect rect, byte[][] srcPlanes, int firstRowNum, int lineStride, int allRowsNum, int rowsNum, byte[] dst, int dstOff, int stride, int bpp) {
        boolean bgr = (this.destPalette.getModelId() == 1);
        int off = firstRowNum;
        int pos = dstOff;

        double[] cmyk = new double[4];
        double[] rgb = new double[3];
        double r, g, b;
        for (int y = 0; y < rowsNum; y++) {
            for (int x = rect.getLeft(); x < rect.getRight(); x++) {
                // Plane rows are bpp entries apart, starting at firstRowNum. The output index pos
                // runs on without a per-row stride, at three bytes per pixel.
                int i = off + x;
                byte c = (byte) (255 - (srcPlanes[0][i] & 0xFF));
                byte m = (byte) (255 - (srcPlanes[1][i] & 0xFF));
                byte ye = (byte) (255 - (srcPlanes[2][i] & 0xFF));
                byte ka = (byte) (255 - (srcPlanes[3][i] & 0xFF));
                // The constants fold in the 128 chroma offset: 1.402 × 128 = 179.456 and 1.772 ×
                // 128 = 226.816.
                b = (c & 0xFF) + 1.402 * (ye & 0xFF) - 179.456;
                g = (c & 0xFF) - 0.34414 * (m & 0xFF) - 0.71414 * (ye & 0xFF) + 135.45984;
                r = (c & 0xFF) + 1.772 * (m & 0xFF) - 226.816;

                b = 255 - b;
                g = 255 - g;
                r = 255 - r;

                cmyk[0] = clamp(b, 0, 255) / 255;
                cmyk[1] = clamp(g, 0, 255) / 255;
                cmyk[2] = clamp(r, 0, 255) / 255;
                cmyk[3] = (ka & 0xFF) / 255d;

                convert(cmyk, rgb);
                b = rgb[0] * 255;
                g = rgb[1] * 255;
                r = rgb[2] * 255;

                if (bgr) {
                    dst[pos++] = NumberUtil.toByte(r, 14);
                    dst[pos++] = NumberUtil.toByte(g, 14);
                    dst[pos++] = NumberUtil.toByte(b, 14);
                } else {
                    dst[pos++] = NumberUtil.toByte(b, 14);
                    dst[pos++] = NumberUtil.toByte(g, 14);
                    dst[pos++] = NumberUtil.toByte(r, 14);
                }
            }
            off += bpp;
        }
    }

    /**
     * Returns val unchanged when it is NaN, because both comparisons are then false.
     */
    private static double clamp(double val, double min, double max) {
        return val < min ? min : (val > max ? max : val);
    }
}
