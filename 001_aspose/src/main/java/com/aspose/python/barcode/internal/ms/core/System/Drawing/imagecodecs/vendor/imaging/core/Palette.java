/*
 * Holds palette colors as packed ARGB ints and answers index, color and nearest-match queries over
 * them. The array passed to a constructor is kept as is, while getValues hands out a copy.
 * Nearest-color lookup builds a mapper on first use and caches it, and setEntries clears that
 * cache so a mapper never outlives its entries. The mapper is chosen from the alpha bytes stored
 * in the entries, not from the hasAlpha flag.
 */
package com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core;

import com.aspose.python.barcode.internal.array.IntArrayFactory;
import com.aspose.python.barcode.internal.arrays.SystemArray;
import com.aspose.python.barcode.internal.colormap.NearestPaletteColorMapper;
import com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException;
import com.aspose.python.barcode.internal.graphics.Color2;
import com.aspose.python.barcode.internal.codecs.PaletteAccess;

public final class Palette implements PaletteAccess {
    private PaletteMapper mapper;
    private int[] entries;

    private boolean hasAlpha;

    public Palette(int[] entries, boolean hasAlpha) {
        setEntries(entries, hasAlpha);
    }

    public Palette(int[] entries) {
        this(entries, false);
    }

    /**
     * Each color is packed with toArgb, and the palette is marked as having no alpha.
     */
    public Palette(Color2[] array) {
        int[] entries = new int[array.length];
        for (int i = 0; i < array.length; i++) {
            entries[i] = array[i].toArgb();
        }
        setEntries(entries, false);
    }

    private void setEntries(int[] entries, boolean hasAlpha) {
        this.mapper = null;
        this.entries = entries;
        this.hasAlpha = hasAlpha;
    }

    @Override
    public int getLength() {
        return entries.length;
    }

    @Override
    public int[] getValues() {
        int[] paletteEntries = IntArrayFactory.newIntArray(entries.length);
        System.arraycopy(entries, 0, paletteEntries, 0, entries.length);
        return paletteEntries;
    }

    @Override
    public Color2[] getColors() {
        Color2[] colors = new Color2[entries.length];
        for (int i = 0; i < entries.length; i++) {
            colors[i] = Color2.fromArgb(entries[i]);
        }
        return colors;
    }

    @Override
    public boolean hasAlpha() {
        return hasAlpha;
    }

    /**
     * A null source yields null rather than an exception; otherwise the values are copied into a
     * fresh array, so the copy shares no storage with its source.
     */
    public static Palette copyOf(PaletteAccess palette, boolean hasAlpha) {
        Palette copy = null;
        if (palette != null) {
            int[] paletteEntries = IntArrayFactory.newIntArray(palette.getLength());

            SystemArray.wrap(palette.getValues()).copyTo(SystemArray.wrap(paletteEntries), 0);
            copy = new Palette(paletteEntries, hasAlpha);
        }
        return copy;
    }

    public static Palette copyOf(PaletteAccess palette) {
        return copyOf(palette, (palette != null ? palette.hasAlpha() : false));
    }

    @Override
    public int nearestIndex(int color) {
        initMapper();
        return mapper.nearestIndex(color);
    }

    @Override
    public int findIndex(Color2 color) {
        return nearestIndex(color.toArgb());
    }

    @Override
    public int getValueAt(int index) {
        int result;
        // Negative indexes and indexes at or past the length both throw instead of returning a
        // value.
        if (index < entries.length && index >= 0) {
            result = entries[index];
        } else {
            throw new ArgumentOutOfRangeException("index", "The specified index lies out of the entries length.");
        }
        return result;
    }

    @Override
    public Color2 getColor(int index) {
        return Color2.fromArgb(getValueAt(index));
    }

    private void initMapper() {
        if (mapper != null) {
            return;
        }

        // An entry such as 0x80FF0000 has alpha 128, so one such entry selects
        // NearestPaletteColorMapper. Only palettes whose alphas are all 255 get the octree mapper,
        // which compares red, green and blue alone. An empty palette counts as opaque, and the
        // PaletteMapper constructor then throws.
        boolean opaque = true;
        for (int value : entries) {
            if (((value >> 24) & 0xff) != 255) {
                opaque = false;
                break;
            }
        }
        mapper = opaque ? new PaletteMapper(entries) : new NearestPaletteColorMapper(entries);
    }
}
