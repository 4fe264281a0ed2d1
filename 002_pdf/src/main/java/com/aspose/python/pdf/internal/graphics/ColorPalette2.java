/*
 * Implements a color palette over an array of packed 32-bit ARGB ints, with a nearest-color finder
 * built once from that same array. The compact flag is only stored and reported. The Color2
 * constructors pack their entries into ints and defer to the int constructor. Index lookups return
 * the stored int or a Color2 built from it, and nearest-color queries go to the finder.
 * copyPalette builds a separate palette from any ColorPalette3.
 */
package com.aspose.python.pdf.internal.graphics;
import com.aspose.python.pdf.internal.brushes.Color2;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ColorPacker;
import com.aspose.python.pdf.internal.imaging.internal.palette3.NearestColorFinder;

public final class ColorPalette2 implements ColorPalette3 {
    private final NearestColorFinder nearestColorFinder;
    private final int[] argb32Entries;
    private final boolean compactPalette;

    /**
     * Keeps the caller's array as given rather than copying it, and passes that same array to the
     * finder; a null array throws ArgumentNullException.
     */
    public ColorPalette2(int[] argb32Entries, boolean compactPalette) {
        if (argb32Entries == null) {
            throw new ArgumentNullException("argb32Entries");
        }
        this.argb32Entries = argb32Entries;
        nearestColorFinder = new NearestColorFinder(argb32Entries);
        this.compactPalette = compactPalette;
    }

    public ColorPalette2(int[] argb32Entries) {
        this(argb32Entries, false);
    }

    public ColorPalette2(Color2[] entries, boolean compactPalette) {
        this(ColorPacker.pack(entries), compactPalette);
    }

    public ColorPalette2(Color2[] entries) {
        this(entries, false);
    }

    @Override
    public int getEntriesCount() {
        return argb32Entries.length;
    }

    @Override
    public int[] getArgb32Entries() {
        // Returns a copy, so callers cannot change the stored entries through the result.
        return argb32Entries.clone();
    }

    @Override
    public Color2[] getEntries() {
        Color2[] entries = new Color2[argb32Entries.length];
        for (int i = 0; i < entries.length; i++) {
            entries[i] = Color2.fromArgb(argb32Entries[i]);
        }
        return entries;
    }

    @Override
    public boolean isCompactPalette() {
        return compactPalette;
    }

    /**
     * Copies getEntriesCount entries from the source's getArgb32Entries into a new array, so the
     * new palette shares no array with the source. A null source returns null instead of throwing.
     */
    public static ColorPalette2 copyPalette(ColorPalette3 sourcePalette, boolean compactPalette) {
        ColorPalette2 destinationPalette = null;
        if (sourcePalette != null) {
            int[] argb32Entries = new int[sourcePalette.getEntriesCount()];
            System.arraycopy(sourcePalette.getArgb32Entries(), 0, argb32Entries, 0, argb32Entries.length);
            destinationPalette = new ColorPalette2(argb32Entries, compactPalette);
        }
        return destinationPalette;
    }

    public static ColorPalette2 copyPalette(ColorPalette3 sourcePalette) {
        // With no flag given, the source's own compact setting is kept; for a null source the
        // check short-circuits to false and the call returns null.
        return copyPalette(sourcePalette, sourcePalette != null && sourcePalette.isCompactPalette());
    }

    @Override
    public int getNearestColorIndex(int argb32Color) {
        return nearestColorFinder.getNearestIndex(argb32Color);
    }

    @Override
    public int getNearestColorIndex(Color2 color) {
        return nearestColorFinder.getNearestIndex(color.toArgb());
    }

    /**
     * Valid indexes run from 0 to length - 1; for a 4-entry palette, index 4 or -1 throws
     * ArgumentOutOfRangeException.
     */
    @Override
    public int getArgb32Color(int colorIndex) {
        if (colorIndex < argb32Entries.length && colorIndex >= 0) {
            return argb32Entries[colorIndex];
        }

        throw new ArgumentOutOfRangeException("index", "The specified index lies out of the entries length.");
    }

    @Override
    public Color2 getColor(int colorIndex) {
        return Color2.fromArgb(getArgb32Color(colorIndex));
    }
}
