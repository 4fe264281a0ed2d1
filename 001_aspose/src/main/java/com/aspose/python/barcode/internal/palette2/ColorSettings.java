package com.aspose.python.barcode.internal.palette2;

import com.aspose.python.barcode.internal.palette.ColorEntry;
import com.aspose.python.barcode.internal.jpeg.PaletteColor;
import com.aspose.python.barcode.internal.options2.BitmapOptions;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelSettings;

/**
 * Holds palette data alongside the inherited pixel settings. The setters keep the caller's arrays,
 * so later changes to those arrays show through here.
 */
public class ColorSettings extends PixelSettings {
    private PaletteColor[] palette;
    private BitmapOptions transform;
    private ColorEntry[] entries;
    private int count;

    public PaletteColor[] getPalette() {
        return this.palette;
    }

    public void setPalette(PaletteColor[] value) {
        this.palette = value;
    }

    public ColorEntry[] getEntries() {
        return this.entries;
    }

    public void setEntries(ColorEntry[] value) {
        this.entries = value;
    }

    public int getCount() {
        return this.count;
    }

    /**
     * The count is stored as given and is not checked against the length of either array.
     */
    public void setCount(int value) {
        this.count = value;
    }
}
