/*
 * Maps palette indices to ARGB ints by looking up each index's RGB in the source's palette chunk.
 * When transparency is present, it also looks up the index's alpha in the alpha table. Rows come
 * from the inherited writeAll, which stores the ints with setRGB.
 */
package com.aspose.python.barcode.internal.pixels3;

import com.aspose.python.barcode.internal.chunks.PaletteChunk;
import com.aspose.python.barcode.internal.raster.ColorUtil;
import com.aspose.python.barcode.internal.raster.ImageRow;

import java.awt.image.BufferedImage;

public class IndexedPaletteWriter extends PixelWriter {

    private boolean hasAlpha;
    private int[] alphaTable;

    public IndexedPaletteWriter(ColorUtil source, BufferedImage image) {
        super(source, image);

        hasAlpha = source.getChunks().getTransparency() != null;

        if (hasAlpha) {
            alphaTable = source.getChunks().getTransparency().getAlphaTable();
        }
    }

    @Override
    protected void fillRow(ImageRow source, int[] pixels) {

        if (!source.unpacked) {
            // A row that is not yet unpacked is unpacked first, so each index sits in its own
            // sample slot and x addresses one pixel.
            source = source.unpack();
        }

        boolean isByteDataFormat =
                source.sampleType == ImageRow.SampleType.BYTE;

        PaletteChunk palette =
                this.source.getChunks().getPalette();

        int[] rgb = new int[3];

        for (int x = 0; x < pixels.length; x++) {

            // Byte samples are masked with 0xFF so an index stored as byte 0x80 reads as 128, not
            // -128.
            int colorIndex = (isByteDataFormat) ? (int) source.byteSamples[x] & 0xFF : source.samples[x];

            // indices outside the palette become black
            if (colorIndex >= palette.getEntryCount()) {

                rgb[2] =
                        rgb[1] =
                                rgb[0] = 0;

            } else {
                palette.getEntry(colorIndex, rgb);
            }

            pixels[x] = (rgb[0] << 16) | (rgb[1] << 8) | (rgb[2]);

            if (hasAlpha) {

                // Indices past the end of the alpha table stay opaque: with a table of 2 entries,
                // index 5 gets alpha 255.
                int alpha = (colorIndex < alphaTable.length) ? alphaTable[colorIndex] : 255;
                pixels[x] |= (alpha << 24);

            } else {
                pixels[x] |= 0xFF000000;
            }
        }
    }
}
