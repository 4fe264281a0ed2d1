package com.aspose.python.pdf.internal.imaging.internal.pixelconvert;

import com.aspose.python.pdf.internal.imaging.internal.palette3.CachedPalette;
import com.aspose.python.pdf.internal.graphics.ColorPalette3;
import com.aspose.python.pdf.internal.graphics.RawPixelProcessor;

/**
 * Packs ARGB pixels as indices of the nearest colors in the image palette.
 */
public class PalettePacker extends ArgbToBytesAdapter {
    private final CachedPalette palette;

    public PalettePacker(RawPixelProcessor sink, ColorPalette3 palette) {
        super(sink);
        // Built once per packer, so every convertToBytes call reuses the same CachedPalette.
        this.palette = new CachedPalette(palette);
    }

    /**
     * Converts image32rgba to indexed colors
     * @param srcData - ARGB Image
     * @return indexed image
     */
    @Override
    protected byte[] convertToBytes(int[] srcData) {
        byte[] result = new byte[srcData.length];
        CachedPalette bufferProvider = palette;
        for (int i = 0; i < srcData.length; i++) {
            // The index is stored in one byte and only its low 8 bits are kept, so palettes must
            // stay within 256 entries for indices to round-trip.
            result[i] = (byte) bufferProvider.getNearestColorIndex(srcData[i]);
        }
        return result;
    }

}
