package com.aspose.python.pdf.internal.imaging.internal.filters;

import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.imaging.internal.buffer.ISequence;

/**
 * The PNG "Sub" filter (type 1) over ARGB rows: each channel byte minus the same channel of the
 * pixel to its left, modulo 256; the first pixel of a row is kept.
 */
public class TransformParser extends RegionFilter {

    public TransformParser() {
        super(null);
    }

    @Override
    protected void filterRows(ISequence input, ISequence output) {
        Rectangle2 region = getRegion();
        int width = region.getWidth();
        int height = region.getHeight();
        for (int y = 0, offset = 0; y < height; y++, offset += width) {
            int left = 0;
            for (int x = 0; x < width; x++) {
                int pixel = input.getInt(offset + x);
                output.setInt(offset + x, x == 0 ? pixel : subtractBytes(pixel, left));
                left = pixel;
            }
        }
    }

    /**
     * Subtracts the four bytes of b from those of a, each modulo 256.
     */
    static int subtractBytes(int a, int b) {
        int result = 0;
        for (int shift = 0; shift < 32; shift += 8) {
            result |= (((a >>> shift) - (b >>> shift)) & 0xFF) << shift;
        }

        return result;
    }
}
