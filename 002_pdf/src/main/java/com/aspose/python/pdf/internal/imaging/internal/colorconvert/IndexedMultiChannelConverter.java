package com.aspose.python.pdf.internal.imaging.internal.colorconvert;

/**
 * Converts YCbCr samples (JPEG, full range) to 8-bit palette indices: each pixel becomes the index
 * of the nearest destination palette colour; an index that does not fit is replaced by the
 * converter mode, as for the other palette converters.
 */
public class IndexedMultiChannelConverter extends PaletteConverterBase {
    @Override
    protected void convertRowPalette(byte[] src, int x, int y, int width, int height, byte[] dest, int offset, int lineSize,
                                     int shift) {
        for (int line = 0; line < height; line++) {
            int index = x + sourceLineSize * line;
            int destIndex = offset + lineSize * line;
            for (int column = 0; column < width; column++) {
                int luma = src[index++] & 255;
                int cb = (src[index++] & 255) - 128;
                int cr = (src[index++] & 255) - 128;
                int red = clamp(luma + 1.402 * cr);
                int green = clamp(luma - 0.344136 * cb - 0.714136 * cr);
                int blue = clamp(luma + 1.772 * cb);
                int closest = palette.getNearestColorIndex(0xFF000000 | red << 16 | green << 8 | blue);
                if (closest > this.mask) {
                    closest = this.converterMode;
                }
                dest[destIndex++] = (byte) closest;
            }
        }
    }

    private static int clamp(double value) {
        return (int) Math.max(0, Math.min(255, Math.round(value)));
    }
}
