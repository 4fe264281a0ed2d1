/*
 * Maps one-byte palette indices to the palette's 32-bit ARGB colors. With load options, it can
 * guard against indices past the palette's entry count, depending on the data recovery mode: it
 * either stops at the first such index or puts in a fallback color.
 */
package com.aspose.python.pdf.internal.imaging.internal.pixelconvert;

import com.aspose.python.pdf.exceptions.NotImplementedException;
import com.aspose.python.pdf.internal.imaging.internal.pngheader.ImageHeader;
import com.aspose.python.pdf.internal.graphics.ArgbPixelProcessor;
import com.aspose.python.pdf.internal.graphics.ColorPalette3;
import com.aspose.python.pdf.internal.graphics.ImageLoadOptions;

public class PaletteUnpacker extends BytesToArgbAdapter {

    private final ColorPalette3 palette;

    public PaletteUnpacker(ArgbPixelProcessor target, ColorPalette3 palette, ImageHeader depthInfo) {
        super(target, depthInfo);
        this.palette = palette;
    }

    @Override
    protected int[] convertToInts(byte[] data) {
        int[] result = new int[data.length];
        for (int i = 0; i < data.length; i++) {
            result[i] = palette.getArgb32Color(data[i] & 0xff);
        }
        return result;
    }

    @Override
    protected int[] convertToIntsWithOptions(byte[] data, ImageLoadOptions options) {

        int[] result = new int[data.length];
        int defaultEntry;
        // The fallback is the options' background color when that is set, and palette entry 0
        // otherwise.
        if (!options.getDataBackgroundColor().isEmpty())
            defaultEntry = options.getDataBackgroundColor().toArgb();
        else
            defaultEntry = palette.getArgb32Color(0);

        int paletteEntries = palette.getEntriesCount();
        switch (options.getDataRecoveryMode()) {
            // Mode 1 stops at the first out-of-range index. That pixel and all pixels after it
            // stay 0, which is transparent black in ARGB.
            case 1:
                for (int i = 0, currentIndex; i < data.length; i++) {
                    currentIndex = data[i] & 0xff;
                    if (currentIndex >= paletteEntries)
                        break;
                    result[i] = palette.getArgb32Color(currentIndex);
                }
                break;
            // Mode 2 keeps going and gives each out-of-range index the fallback color; with 4
            // entries, index 7 gets the fallback.
            case 2:
                for (int i = 0, currentIndex; i < data.length; i++) {
                    currentIndex = data[i] & 0xff;
                    if (currentIndex < paletteEntries)
                        result[i] = palette.getArgb32Color(currentIndex);
                    else
                        result[i] = defaultEntry;
                }
                break;
            // Any other mode does no bounds check and looks up every index directly in the
            // palette.
            default:
                result = convertToInts(data);
                break;
        }
        return result;
    }

    @Override
    protected long[] convertToLongs(byte[] data) {
        throw new NotImplementedException();
    }
}
