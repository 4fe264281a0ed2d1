/*
 * Builds a new single-frame GIF image from GifOptions and returns null for other options; the
 * stream is not read. It picks the palette (the options' own, or an 8-bit default), packs the
 * logical screen flags, checks that the header agrees with the palette size, and derives the
 * minimum code size. It then wraps one frame covering the whole canvas in a GifImage, using the
 * options' trailer and loop settings.
 */
package com.aspose.python.pdf.internal.imaging.internal.codecs2;

import com.aspose.python.pdf.internal.graphics.ColorPalette;
import com.aspose.python.pdf.internal.graphics.ColorPalette3;
import com.aspose.python.pdf.internal.graphics.Image2;
import com.aspose.python.pdf.internal.graphics.ImageCreator;
import com.aspose.python.pdf.internal.graphics.ImageOptionsBase;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.gif.GifBlock;
import com.aspose.python.pdf.internal.gif.GifImage;
import com.aspose.python.pdf.internal.tiff2.GifOptions;

public class IndexedImageCreator implements ImageCreator {
    @Override
    public Image2 create(OffsetStream stream, ImageOptionsBase options, int padding, int scanLineSize) {
        GifImage result = null;
        GifOptions gifOptions = com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.tryCast(options, GifOptions.class);
        if (gifOptions != null) {
            ColorPalette3 gifPalette = gifOptions.getPalette();
            boolean sortFlag = false;
            // Without a palette, an 8-bit default is used and the sort flag stays false; the sort
            // flag is taken from the options only when they supply a palette.
            if (gifPalette == null) {
                gifPalette = ColorPalette.create8Bit();
            }
            else {
                sortFlag = gifOptions.isSorted();
            }

            int colorTableSize = gifPalette.getEntriesCount();
            byte logicalScreenDescriptorPackedFlags = com.aspose.python.pdf.internal.imaging.internal.gif.GifHeader.packFlags(colorTableSize, true, sortFlag, gifOptions.getColorResolution());
            com.aspose.python.pdf.internal.imaging.internal.gif.GifHeader gifHeader = new com.aspose.python.pdf.internal.imaging.internal.gif.GifHeader((short)(padding & 0xFFFF), (short)(scanLineSize & 0xFFFF), logicalScreenDescriptorPackedFlags, gifOptions.getBackgroundColorIndex(), gifOptions.getPixelAspectRatio());
            // The header derives its own table size from the packed flags. If that size differs
            // from the palette's entry count, the palette is rejected; a count of zero skips this
            // check.
            if (gifHeader.getColorTableSize() != colorTableSize && colorTableSize > 0) {
                throw new com.aspose.python.pdf.internal.imageexceptions.InvalidPaletteException("The palette specified should contain entries count equal to power of 2. Minimal palette size is 2, maximal is 256.");
            }

            int minCodeSize = 1;
            // Counts doublings from 2 up to the entry count: 2 entries give 1, 16 give 4 (i = 2,
            // 4, 8), and 256 give 8.
            for (int i = 2; i < gifPalette.getEntriesCount(); i <<= 1) {
                minCodeSize++;
            }

            // Reached only for palettes above 256 entries; for example, 512 entries would count to
            // 9 and are capped here at 8.
            if (minCodeSize > 8) {
                minCodeSize = 8;
            }

            // The frame starts at 0,0 and uses the same masked size as the header, so it spans the
            // whole canvas.
            com.aspose.python.pdf.internal.gif2.GifFrame colorFrame = new com.aspose.python.pdf.internal.gif2.GifFrame(0, 0, (short)(padding & 0xFFFF), (short)(scanLineSize & 0xFFFF), null, false, gifOptions.isInterlaced(), (byte)minCodeSize);
            // The global palette, trailer flag and loop count come straight from the options.
            result = com.aspose.python.pdf.internal.gif.GifImage.createFromBlocksWithLoops(gifHeader, new GifBlock[] { colorFrame }, gifPalette, gifOptions.isWriteTrailer(), colorFrame, gifOptions.getLoopCount());
        }

        return result;
    }
}
