/*
 * Converts CMYK to RGB through the inherited convert step, reading either interleaved rows or four
 * separate planes. Both paths invert each CMYK byte to a 0..1 value (byte 0 becomes 1.0, byte 255
 * becomes 0.0) and call convert. They then write three bytes scaled by 255, in reverse order when
 * the destination model id is 1. Pixels step by the palettes' channel counts, so any destination
 * channels beyond three are left as they were.
 */
package com.aspose.python.barcode.internal.colorconv;

import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.util3.NumberUtil;

public class CmykToRgbSampled extends IccColorConverter {
    @Override
    protected void convertRows(byte[] source, int sourceOffset, int sourceSkip, int sourceStride, int numRows, byte[] target, int targetOffset, int targetSkip) {
        // Both arrays are allocated once per call and refilled for every pixel.
        double[] cmyk = new double[4];
        double[] rgb = new double[3];
        int scanStep = sourcePalette.getChannelCount();
        int scanStepOut = destPalette.getChannelCount();
        // srcOff and dstOff mark row starts and advance by lineSize and targetSkip; srcOff0 and
        // dstOff0 walk the pixels within a row.
        int y = 0, srcOff = 0 + sourceOffset, dstOff = 0 + targetOffset;
        boolean bgr = destPalette.getModelId() == 1;
        while (y < numRows) {
            int srcOff0 = srcOff;
            int dstOff0 = dstOff;
            int x = 0;
            while (x < sourceStride) {
                // Only the first four source bytes of a pixel are read; a fifth channel, if the
                // palette has one, is passed over by the scanStep advance.
                cmyk[0] = (255 - (source[srcOff0 + 0] & 0xFF)) / 255d;
                cmyk[1] = (255 - (source[srcOff0 + 1] & 0xFF)) / 255d;
                cmyk[2] = (255 - (source[srcOff0 + 2] & 0xFF)) / 255d;
                cmyk[3] = (255 - (source[srcOff0 + 3] & 0xFF)) / 255d;
                convert(cmyk, rgb);

                if (bgr) {
                    target[dstOff0 + 0] = NumberUtil.toByte(rgb[2] * 255, 14);
                    target[dstOff0 + 1] = NumberUtil.toByte(rgb[1] * 255, 14);
                    target[dstOff0 + 2] = NumberUtil.toByte(rgb[0] * 255, 14);
                } else {
                    target[dstOff0 + 0] = NumberUtil.toByte(rgb[0] * 255, 14);
                    target[dstOff0 + 1] = NumberUtil.toByte(rgb[1] * 255, 14);
                    target[dstOff0 + 2] = NumberUtil.toByte(rgb[2] * 255, 14);
                }
                x++;
                dstOff0 += scanStepOut;
                srcOff0 += scanStep;
            }
            y++;
            srcOff += lineSize;
            dstOff += targetSkip;
        }
    }

    @Override
    protected void convertPlanarRows(IntRect rect, byte[][] srcPlanes, int firstRowNum, int lineStride, int allRowsNum, int rowsNum, byte[] dst, int dstOff, int stride, int bpp) {
        double[] cmyk = new double[4];
        double[] rgb = new double[3];
        int off;
        boolean bgr = (destPalette.getModelId() == 1);

        // Plane rows are bpp entries apart starting at firstRowNum, and output rows are stride
        // bytes apart starting at dstOff.
        off = firstRowNum;
        int y = 0, pos = dstOff;
        while (y < rowsNum) {
            int pos0 = pos;

            int x = rect.getLeft();
            while (x < rect.getRight()) {
                int i = off + x;
                cmyk[0] = (255 - (srcPlanes[0][i] & 0xFF)) / 255d;
                cmyk[1] = (255 - (srcPlanes[1][i] & 0xFF)) / 255d;
                cmyk[2] = (255 - (srcPlanes[2][i] & 0xFF)) / 255d;
                cmyk[3] = (255 - (srcPlanes[3][i] & 0xFF)) / 255d;
                convert(cmyk, rgb);

                if (bgr) {
                    dst[pos0++] = NumberUtil.toByte(rgb[2] * 255, 14);
                    dst[pos0++] = NumberUtil.toByte(rgb[1] * 255, 14);
                    dst[pos0++] = NumberUtil.toByte(rgb[0] * 255, 14);
                } else {
                    dst[pos0++] = NumberUtil.toByte(rgb[0] * 255, 14);
                    dst[pos0++] = NumberUtil.toByte(rgb[1] * 255, 14);
                    dst[pos0++] = NumberUtil.toByte(rgb[2] * 255, 14);
                }
                // Skips the destination channels beyond the three written; with four channels,
                // each pixel takes four bytes.
                pos0 += destPalette.getChannelCount() - 3;
                x++;
            }
            y++;
            off += bpp;
            pos += stride;
        }
    }

    private static double clamp(double val, double min, double max) {
        return val < min ? min : (val > max ? max : val);
    }
}
