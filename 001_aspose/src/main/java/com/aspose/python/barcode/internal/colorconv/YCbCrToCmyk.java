/*
 * Converts luma-chroma pixels to four-byte CMYK, from either interleaved three-byte rows or three
 * planes. The interleaved path computes RGB with floating-point JPEG-style formulas. The planar
 * path gets RGB bytes through the base class's fixed-point tables and the table from
 * JpegDecoder.getStdLumaTable(). Both paths invert RGB to 0..1, take K as the smallest inverted
 * component capped at 1, derive C, M and Y relative to K, and write four bytes scaled back to
 * 0..255.
 */
package com.aspose.python.barcode.internal.colorconv;

import com.aspose.python.barcode.internal.codec3.JpegDecoder;
import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.util3.NumberUtil;

public class YCbCrToCmyk extends YCbCrToRgbConverterBase {
    @Override
    protected void convertRows(byte[] source, int sourceOffset, int sourceSkip, int sourceStride, int numRows, byte[] target, int targetOffset, int targetSkip) {
        for (int row = 0; row < numRows; row++) {
            int dstOff = targetOffset + targetSkip * row;
            // Source rows start lineSize bytes apart at three bytes per pixel; destination rows
            // start targetSkip bytes apart at four bytes per pixel.
            for (int i = sourceOffset + lineSize * row, x = 0; x < sourceStride; i += 3, x++) {
                short y = (short) (source[i] & 0xFF);
                short cr = (short) (source[i + 1] & 0xFF);
                short cb = (short) (source[i + 2] & 0xFF);

                // The third byte drives the red term and the second drives the blue term; with
                // both chroma bytes at 128, rf = gf = bf = y.
                float rf = (float) (y + 1.402d * (cb - 128));
                float gf = (float) (y - 0.34414d * (cr - 128) - 0.71414d * (cb - 128));
                float bf = (float) (y + 1.772d * (cr - 128));

                float r = 1f - rf / 255f;
                float g = 1f - gf / 255f;
                float b = 1f - bf / 255f;

                // Capping at 1 keeps 1 - k non-negative. A component above 255 makes k negative,
                // and the clamp below then caps that channel at 255.
                float k = MathHelper.min(MathHelper.min(MathHelper.min(1f, r), g), b);

                float c, m, ye;
                // Near k = 1 (within 0.001), dividing by 1 - k would blow up, so chroma is zeroed
                // and the first three bytes come out near 0.
                if (MathHelper.abs(k - 1f) < 1e-3) {
                    c = 0f;
                    m = 0f;
                    ye = 0f;
                } else {
                    c = (r - k) / (1f - k);
                    m = (g - k) / (1f - k);
                    ye = (b - k) / (1f - k);
                }

                // Outside the near-black case, (1 - c)(1 - k) simplifies to 1 - r, so the first
                // three bytes are rf, gf and bf clamped. With y 128 and neutral chroma, all four
                // bytes come out at about 128.
                target[dstOff++] = NumberUtil.toByte(MathHelper.max(0f, MathHelper.min(255f, 255f * (1f - c) * (1f - k))), 13);
                target[dstOff++] = NumberUtil.toByte(MathHelper.max(0f, MathHelper.min(255f, 255f * (1f - m) * (1f - k))), 13);
                target[dstOff++] = NumberUtil.toByte(MathHelper.max(0f, MathHelper.min(255f, 255f * (1f - ye) * (1f - k))), 13);
                target[dstOff++] = NumberUtil.toByte(MathHelper.max(0f, MathHelper.min(255f, 255f * (1f - k))), 13);
            }
        }
    }

    @Override
    protected void convertPlanarRows(IntRect rect, byte[][] srcPlanes, int firstRowNum, int lineStride, int allRowsNum, int rowsNum, byte[] dst, int dstOff, int stride, int bpp) {
        int dstOffset = 0;
        // offCorr makes off advance bpp entries per row; here rows are counted by
        // rect.getHeight(), not rowsNum.
        int offCorr = bpp - rect.getWidth();
        int off = firstRowNum + rect.getLeft();

        int gray8ToArgbOffset = JpegDecoder.getStdLumaTable().getSize();
        byte[] palette = JpegDecoder.getStdLumaTable().getTable();
        byte[] yPl = srcPlanes[0];
        byte[] cbPl = srcPlanes[1];
        byte[] crPl = srcPlanes[2];
        for (int y = 0; y < rect.getHeight(); y++) {
            dstOffset = dstOff + (y * stride);
            for (int x = rect.getLeft(); x < rect.getRight(); x++) {
                byte y1 = yPl[off];
                byte cb = cbPl[off];
                byte cr = crPl[off];
                int baseOff = gray8ToArgbOffset + (y1 & 0xFF);
                byte rByte = palette[baseOff + crToRedTable[cr & 0xFF]];
                byte gByte = palette[baseOff + (cbToGreenTable[cb & 0xFF] + crToGreenTable[cr & 0xFF] >> 16)];
                byte bByte = palette[baseOff + crToBlueTable[cb & 0xFF]];

                float r = 1f - (rByte & 0xFF) / 255f;
                float g = 1f - (gByte & 0xFF) / 255f;
                float b = 1f - (bByte & 0xFF) / 255f;
                float k = MathHelper.min(MathHelper.min(MathHelper.min(1f, r), g), b);

                float c, m, yel;
                if (MathHelper.abs(k - 1f) < 1e-3) {
                    c = 0f;
                    m = 0f;
                    yel = 0f;
                } else {
                    c = (r - k) / (1f - k);
                    m = (g - k) / (1f - k);
                    yel = (b - k) / (1f - k);
                }
                dst[dstOffset++] = NumberUtil.toByte(MathHelper.max(0f, MathHelper.min(255f, 255f * (1f - c) * (1f - k))), 13);
                dst[dstOffset++] = NumberUtil.toByte(MathHelper.max(0f, MathHelper.min(255f, 255f * (1f - m) * (1f - k))), 13);
                dst[dstOffset++] = NumberUtil.toByte(MathHelper.max(0f, MathHelper.min(255f, 255f * (1f - yel) * (1f - k))), 13);
                dst[dstOffset++] = NumberUtil.toByte(MathHelper.max(0f, MathHelper.min(255f, 255f * (1f - k))), 13);
                off++;
            }
            off += offCorr;
        }
    }
}
