/*
 * Wraps the palette of a PLTE chunk. The field stays null until it is given to the second
 * constructor or to setPalette.
 */
package com.aspose.python.pdf.internal.imaging.internal.pngchunks;

import com.aspose.python.pdf.internal.graphics.ColorPalette2;

/**
 * PLTE: the palette.
 */
public class PalettePayload extends ChunkPayload {
    private ColorPalette2 palette;

    public PalettePayload() {
    }

    public PalettePayload(ColorPalette2 palette) {
        this.palette = palette;
    }

    public ColorPalette2 getPalette() {
        return palette;
    }

    public void setPalette(ColorPalette2 value) {
        palette = value;
    }
}
