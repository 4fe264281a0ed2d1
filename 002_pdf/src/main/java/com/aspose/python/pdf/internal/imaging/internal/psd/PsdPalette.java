package com.aspose.python.pdf.internal.imaging.internal.psd;

import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.graphics.ColorPalette2;
import com.aspose.python.pdf.internal.graphics.ColorPalette3;
import com.aspose.python.pdf.internal.imaging.internal.codecs2.PsdPaletteUtils;

/**
 * The palette of an indexed PSD image as the colour mode data holds it: all red values, then all
 * green values, then all blue values; with an optional transparent entry (from the transparency
 * index resource).
 */
public class PsdPalette implements ColorPalette3 {

    private final byte[] data;
    private final int transparentIndex;
    private final ColorPalette2 entries;

    public PsdPalette(byte[] data, boolean compactPalette) {
        this(data, -1, compactPalette);
    }

    public PsdPalette(byte[] data, int transparentIndex, boolean compactPalette) {
        this.data = data;
        this.transparentIndex = transparentIndex;
        int count = data.length / 3;
        int[] argb = new int[count];
        for (int i = 0; i < count; i++) {
            int alpha = i == transparentIndex ? 0 : 0xFF;
            argb[i] = alpha << 24 | (data[i] & 0xFF) << 16 | (data[i + count] & 0xFF) << 8 | (data[i + 2 * count] & 0xFF);
        }

        this.entries = new ColorPalette2(argb, compactPalette);
    }

    /**
     * The palette itself when it is a PsdPalette, else its colours in PSD form; null for null.
     */
    public static PsdPalette wrap(ColorPalette3 palette) {
        if (palette == null || palette instanceof PsdPalette) {
            return (PsdPalette) palette;
        }

        return PsdPaletteUtils.createPaletteData(palette);
    }

    /**
     * The planar colour bytes, as written to the colour mode data.
     */
    public byte[] getData() {
        return this.data;
    }

    public int getDataLength() {
        return this.data.length;
    }

    public boolean hasTransparency() {
        return this.transparentIndex >= 0;
    }

    /**
     * The index of the transparent entry, -1 for none.
     */
    public int getTransparentIndex() {
        return this.transparentIndex;
    }

    @Override
    public int getEntriesCount() {
        return this.entries.getEntriesCount();
    }

    @Override
    public int[] getArgb32Entries() {
        return this.entries.getArgb32Entries();
    }

    @Override
    public Color2[] getEntries() {
        return this.entries.getEntries();
    }

    @Override
    public boolean isCompactPalette() {
        return this.entries.isCompactPalette();
    }

    @Override
    public int getNearestColorIndex(int argb32Color) {
        return this.entries.getNearestColorIndex(argb32Color);
    }

    @Override
    public int getNearestColorIndex(Color2 color) {
        return this.entries.getNearestColorIndex(color);
    }

    @Override
    public int getArgb32Color(int index) {
        return this.entries.getArgb32Color(index);
    }

    @Override
    public Color2 getColor(int index) {
        return this.entries.getColor(index);
    }
}
