/*
 * Remaps palette indices without changing bit depth: onInitialized builds a 256-entry table
 * giving, for each source byte value, that byte with every packed index replaced, and convertLine
 * then passes each source byte through it. Both palettes must be set. With converterOption 2 the
 * replacement comes from buildIndexedMap; with any other option each source color is matched to
 * its nearest destination palette entry.
 */
package com.aspose.python.pdf.internal.imaging.internal.colorconvert;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.palette3.CachedPalette;

final class IndexedPaletteConverter extends ColorConverter {
    private static final int PALETTE_SIZE = 256;
    private byte palette[];

    @Override
    protected void onInitialized() {
        if (sourcePalette == null) {
            throw new ArgumentNullException("SourcePalette");
        }
        if (destinationPalette == null) {
            throw new ArgumentNullException("DestinationColorPalette");
        }
        palette = new byte[PALETTE_SIZE];

        int palletSize = 1 << sourceBitsPerPixel;
        int pixelsPerByte = (8 / sourceBitsPerPixel);
        int indexMask = palletSize - 1;
        int lastIndex = indexMask;
        if (converterOption == 2) {
            byte map[] = buildIndexedMap(indexedConverter, sourceFormat, sourceFormat, palletSize, palletSize);
            for (int paletteIndex = 0; paletteIndex < PALETTE_SIZE; paletteIndex++) {
                int shiftFactor = 8 - sourceBitsPerPixel;
                byte pix = 0;
                for (int i = 0; i < pixelsPerByte; i++) {
                    // Each remapped index goes back to the bit position it came from; at 4 bpp,
                    // byte 0x3A becomes (map[3] << 4) | map[10].
                    pix = (byte)(pix & (byte)(0xFF) | (map[paletteIndex >> shiftFactor & indexMask] & 0xFF) <<
                            shiftFactor & 0xFF);

                    shiftFactor -= sourceBitsPerPixel;
                }
                palette[paletteIndex] = pix;
            }
        } else {
            int argbPalette[] = expandPalette(sourcePalette, sourceBitsPerPixel).getArgb32Entries();
            CachedPalette converterPalette = new CachedPalette(destinationPalette);
            for (int paletteIndex = 0; paletteIndex < PALETTE_SIZE; paletteIndex++) {
                int shiftFactor = 8 - sourceBitsPerPixel;
                byte pix = 0;
                for (int i = 0; i < pixelsPerByte; i++) {
                    int cleanIndex = paletteIndex >> shiftFactor & indexMask;
                    int index = converterPalette.getNearestColorIndex(argbPalette[cleanIndex]);
                    // Nearest-color results above the largest index the bit depth can hold are
                    // replaced by converterMode.
                    if (index > lastIndex) {
                        index = converterMode;
                    }
                    pix = (byte)(pix & (byte)(0xFF) | index << shiftFactor & 0xFF);
                    shiftFactor -= sourceBitsPerPixel;

                }
                palette[paletteIndex] = pix;
            }
        }
    }

    @Override
    protected void convertLine(byte[] source, int srcOffset, int sourceX, int width, int height, byte[] dest, int destOffset, int destStride) {
        // Number of source bytes spanned by the bit range starting at sourceX; each is written to
        // the same offset from dst.
        int realWidthBytes = ((sourceX + width * sourceBitsPerPixel - 1) / 8) - sourceX / 8 + 1;
        for (int y = 0; y < height; y++) {
            int src = srcOffset + sourceLineSize * y;
            int dst = y * destStride + destOffset;
            for (int x = 0; x < realWidthBytes; x++) {
                byte next = source[src + x];
                dest[dst + x] = palette[next & 0xFF];
            }
        }
    }

}
