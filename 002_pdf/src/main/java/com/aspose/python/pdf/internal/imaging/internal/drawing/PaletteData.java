package com.aspose.python.pdf.internal.imaging.internal.drawing;

import com.aspose.python.pdf.internal.imaging.internal.stroking.ArgbColor;

/**
 * The colour table of an indexed image and its flags: 1 when entries carry alpha, 2 for a
 * grayscale table, 4 for a halftone table.
 */
public final class PaletteData {
    private final int flags;
    private final ArgbColor[] entries;

    private PaletteData(int flags, ArgbColor[] entries) {
        this.flags = flags;
        this.entries = entries;
    }

    public static PaletteData create(int flags, ArgbColor[] entries) {
        return new PaletteData(flags, entries);
    }

    /**
     * A table of count entries, all the empty (transparent black) colour.
     */
    public static PaletteData create(int count) {
        ArgbColor[] entries = new ArgbColor[count];
        for (int i = 0; i < count; i++) {
            entries[i] = ArgbColor.fromArgb(0);
        }
        return new PaletteData(0, entries);
    }

    public static PaletteData createEmpty() {
        return new PaletteData(0, new ArgbColor[0]);
    }

    public int getFlags() {
        return flags;
    }

    public ArgbColor[] getEntries() {
        return entries;
    }
}
