/*
 * Converts packed palette-indexed pixels from sourceBitsPerPixel to destinationBitsPerPixel
 * through a lookup table that onInitialized builds once and convertLine then reads, so
 * onInitialized has to run before any conversion. The table is keyed by a whole source byte: for
 * every byte value and every output slot it holds the finished destination byte, so rows need no
 * per-pixel work. Each source index becomes a destination index by the nearest destination palette
 * color (option 1), the raw index (option 0), or otherwise a map from buildIndexedMap.
 */
package com.aspose.python.pdf.internal.imaging.internal.colorconvert;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.imaging.internal.palette3.CachedPalette;

class IndexedPackedConverter extends ColorConverter {
    private static final int PALETTE_SIZE = 256;
    /**
     * Lookup table of 256*destPixelsPerByte bytes; the entry at b + 256*s is destination byte s
     * produced from source byte b.
     */
    protected byte palette[];
    /**
     * destPixelsPerByte is how many destination bytes one source byte yields, at least 1;
     * destBitsPerPixel is 8 divided by it and locates the starting slot in convertLine.
     */
    private int destPixelsPerByte, destBitsPerPixel;

    @Override
    protected void onInitialized() {
        if (sourcePalette == null) {
            throw new ArgumentNullException("SourcePalette");
        }
        if (destinationPalette == null) {
            throw new ArgumentNullException("DestinationColorPalette");
        }

        int palletSize = 1 << sourceBitsPerPixel;
        int pixelsPerByte = (8 / sourceBitsPerPixel);
        int indexMask = palletSize - 1;

        int packedCount = 1 << destinationBitsPerPixel;
        int pixelMask = packedCount - 1;

        int destinationPixelsPerByte = 8 / destinationBitsPerPixel;
        // Example: 1 bpp to 4 bpp gives 8/2 = 4 destination bytes per source byte, each holding 2
        // source pixels; 8 bpp to 4 bpp gives 0 and takes the branch below.
        destPixelsPerByte = pixelsPerByte / destinationPixelsPerByte;
        // number of source pixels packed into one destination byte
        int pixelsPerDestByte = destinationPixelsPerByte;
        // When a destination byte holds more pixels than a source byte, each source byte fills one
        // destination byte with all its pixels from the top bits down, leaving the rest zero.
        if (destPixelsPerByte == 0) {
            destPixelsPerByte = 1;
            pixelsPerDestByte = pixelsPerByte;
        }
        destBitsPerPixel = 8 / destPixelsPerByte;

        palette = new byte[PALETTE_SIZE * destPixelsPerByte];

        if (converterOption == 1) {
            // map every source color to the nearest destination palette entry
            CachedPalette converterPalette = new CachedPalette(destinationPalette);
            int argbPalette[] = expandPalette(sourcePalette, sourceBitsPerPixel).getArgb32Entries();
            for (int paletteIndex = 0; paletteIndex < PALETTE_SIZE; paletteIndex++) {
                int shiftFactor = 8 - sourceBitsPerPixel;

                // shiftFactor walks the source pixels from the most significant bits down and
                // keeps counting across output slots, while shiftFactorDest restarts at the top of
                // each new output byte.
                for (int i = 0, bi = 0; i < pixelsPerByte; i += pixelsPerDestByte, bi += PALETTE_SIZE) {
                    byte pix = 0;
                    int shiftFactorDest = 8 - destinationBitsPerPixel;
                    for (int di = 0; di < pixelsPerDestByte; di++) {
                        int cleanIndex = paletteIndex >> shiftFactor & indexMask;
                        int index = converterPalette.getNearestColorIndex(argbPalette[cleanIndex]);
                        // Indices that do not fit in destinationBitsPerPixel bits are replaced by
                        // converterMode.
                        if (index > pixelMask) {
                            index = converterMode;
                        }
                        // Since (byte)0xFF is -1, the AND leaves pix unchanged, so this just ORs
                        // the index in at its bit position.
                        pix = (byte)(pix & (byte)(0xFF) | index << shiftFactorDest & 0xFF);
                        shiftFactor -= sourceBitsPerPixel;
                        shiftFactorDest -= destinationBitsPerPixel;
                    }
                    palette[paletteIndex + bi] = pix;
                }
            }
        } else if (converterOption == 0) {
            // copy the source indices directly
            for (int paletteIndex = 0; paletteIndex < PALETTE_SIZE; paletteIndex++) {
                int shiftFactor = 8 - sourceBitsPerPixel;
                for (int i = 0, bi = 0; i < pixelsPerByte; i += pixelsPerDestByte, bi += PALETTE_SIZE) {
                    byte pix = 0;
                    int shiftFactorDest = 8 - destinationBitsPerPixel;
                    for (int di = 0; di < pixelsPerDestByte; di++) {
                        int index = paletteIndex >> shiftFactor & indexMask;
                        if (index > pixelMask) {
                            index = converterMode;
                        }
                        pix = (byte)(pix & (byte)(0xFF) | index << shiftFactorDest & 0xFF);
                        shiftFactor -= sourceBitsPerPixel;
                        shiftFactorDest -= destinationBitsPerPixel;
                    }
                    palette[paletteIndex + bi] = pix;
                }
            }
        } else {
            // The map is read by source index and its entry is shifted into place as it stands.
            byte map[] = buildIndexedMap(indexedConverter, sourceFormat, destinationFormat, palletSize, packedCount);

            for (int paletteIndex = 0; paletteIndex < PALETTE_SIZE; paletteIndex++) {
                int shiftFactor = 8 - sourceBitsPerPixel;
                for (int i = 0, bi = 0; i < pixelsPerByte; i += pixelsPerDestByte, bi += PALETTE_SIZE) {
                    byte pix = 0;
                    int shiftFactorDest = 8 - destinationBitsPerPixel;
                    for (int di = 0; di < pixelsPerDestByte; di++) {
                        int cleanIndex = paletteIndex >> shiftFactor & indexMask;
                        pix = (byte)(pix & (byte)(0xFF) | (map[cleanIndex] & 0xFF) << shiftFactorDest & 0xFF);

                        shiftFactor -= sourceBitsPerPixel;
                        shiftFactorDest -= destinationBitsPerPixel;
                    }
                    palette[paletteIndex + bi] = pix;
                }
            }
        }
    }

    @Override
    protected void convertLine(byte[] source, int srcOffset, int sourceX, int width, int height, byte[] dest, int destOffset, int destStride) {
        int realWidthBytes = width * sourceBitsPerPixel;
        // realWidthBytes is a bit count and sourceX is added to it as a bit offset;
        // srcRealWidthBytes is the number of source bytes that bit range touches, so sourceX 0
        // with 10 pixels at 1 bpp spans 2 bytes.
        int srcRealWidthBytes = ((sourceX + realWidthBytes - 1) / 8) - sourceX / 8 + 1;
        int realWidthBits = sourceX * destPixelsPerByte / 8;
        // RealWidthBytes is the number of destination bytes to write: for those 10 pixels at 4
        // bpp, (40 - 1)/8 - 0 + 1 = 5.
        int RealWidthBytes = (((sourceX + realWidthBytes) * destPixelsPerByte) - 1) / 8 - realWidthBits + 1;
        // boyut4 is the slot within the first source byte where output starts; only that byte
        // skips earlier slots, because pPtr and bb are reset after it.
        int boyut4 = sourceX / destBitsPerPixel % destPixelsPerByte;
        for (int y = 0; y < height; y++) {
            int src = srcOffset + sourceLineSize * y;
            int dst = y * destStride + destOffset;
            int pPtr = boyut4 * PALETTE_SIZE;
            int di = 0;
            int bb = boyut4;
            for (int x = 0; x < srcRealWidthBytes; x++) {
                byte next = source[src++];
                // dLen is the slots left in this source byte, capped by the destination bytes
                // still owed, so the 10-pixel row writes 4 bytes from the first source byte and 1
                // from the second.
                int dLen = MathUtils.min(destPixelsPerByte, destPixelsPerByte - bb);
                int dn = RealWidthBytes - di;
                dLen = MathUtils.min(dLen, dn);
                for (int i = 0; i < dLen; i++) {
                    byte pix8 = palette[pPtr + (next & 0xFF)];
                    dest[dst + di++] = pix8;
                    pPtr += PALETTE_SIZE;

                }
                pPtr = 0;
                bb = 0;
            }

        }
    }

}
