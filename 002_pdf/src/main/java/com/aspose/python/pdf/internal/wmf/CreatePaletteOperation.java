/*
 * Carries one palette, which starts as a fresh LogPalette so getPalette returns an object before
 * any set; setPalette keeps the given object.
 */
package com.aspose.python.pdf.internal.wmf;

import com.aspose.python.pdf.internal.metafileobjects.LogPalette;

/**
 * The META_CREATEPALETTE record (function 0x00F7): a logical palette.
 */
public class CreatePaletteOperation extends ReadOnlyElement {
    private LogPalette palette = new LogPalette();

    public LogPalette getPalette() {
        return palette;
    }

    public void setPalette(LogPalette value) {
        this.palette = value;
    }
}
