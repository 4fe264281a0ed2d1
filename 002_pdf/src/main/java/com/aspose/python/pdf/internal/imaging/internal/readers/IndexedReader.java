/*
 * Writes, for each ARGB pixel, the index of the nearest colour in the constructor's palette as one
 * byte of rows[0]; the header goes unused and no alpha is written.
 */
package com.aspose.python.pdf.internal.imaging.internal.readers;

import com.aspose.python.pdf.internal.graphics.ColorPalette3;
import com.aspose.python.pdf.internal.imaging.internal.layerdata.ChannelReader;
import com.aspose.python.pdf.internal.imaging.internal.psd2.PsdHeader;

/**
 * Indexed colour (colour mode 2, 8 bits): the index of the nearest palette colour.
 */
public class IndexedReader extends ChannelReader {
    private final ColorPalette3 palette;

    public IndexedReader(ColorPalette3 palette) {
        this.palette = palette;
    }

    @Override
    public void read(PsdHeader header, int[] pixels, int offset, int count, byte[][] rows, int column) {
        for (int i = 0; i < count; i++) {
            // The byte cast keeps the index's low 8 bits, so indices 128 to 255 are stored as
            // negative Java bytes with the same bits.
            rows[0][column + i] = (byte) palette.getNearestColorIndex(pixels[offset + i]);
        }
    }
}
