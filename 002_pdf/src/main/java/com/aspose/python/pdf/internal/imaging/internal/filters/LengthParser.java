package com.aspose.python.pdf.internal.imaging.internal.filters;

import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.imaging.internal.buffer.ISequence;

/**
 * The PNG "Up" filter (type 2) over ARGB rows: each channel byte minus the same channel of the
 * pixel above it, modulo 256; the first row is kept.
 */
public class LengthParser extends RegionFilter {

    public LengthParser() {
        super(null);
    }

    @Override
    protected void filterRows(ISequence input, ISequence output) {
        Rectangle2 region = getRegion();
        int width = region.getWidth();
        int height = region.getHeight();
        for (int y = 0, offset = 0; y < height; y++, offset += width) {
            for (int x = 0; x < width; x++) {
                int pixel = input.getInt(offset + x);
                output.setInt(offset + x, y == 0 ? pixel
                        : TransformParser.subtractBytes(pixel, input.getInt(offset - width + x)));
            }
        }
    }
}
