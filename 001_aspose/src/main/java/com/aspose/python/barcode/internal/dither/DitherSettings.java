/*
 * Holds the dithering method, bit depth and optional palette, matching the choices
 * Ditherer.createDitherer takes; the bit depth setter rejects any depth that has no default
 * palette.
 */
package com.aspose.python.barcode.internal.dither;

import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.codecs.PaletteAccess;

public class DitherSettings
{
    private int ditheringMethod;
    /**
     * Defaults to 1, the depth that gets the black-and-white default palette.
     */
    private int bitsPerPixel = 1;
    private PaletteAccess palette;

    /**
     * Gets or sets the ditheringMethod.
     */
    public int getDitheringMethod()
    {
        return ditheringMethod;
    }

    public void setDitheringMethod(int value)
    {
        ditheringMethod = value;
    }

    /**
     * Gets or sets the bitsPerPixel.
     * Supported values are: 1, 4, 8
     */
    public int getBitsPerPixel()
    {
        return bitsPerPixel;
    }

    public void setBitsPerPixel(int value)
    {
        // Any other value throws before the field changes, so a failed set keeps the previous
        // depth.
        if (value != 1 && value != 4 && value != 8)
        {
            throw new ArgumentException();
        }
        bitsPerPixel = value;
    }

    /**
     * Gets or sets the palette.
     */
    public PaletteAccess getPalette()
    {
        return palette;
    }

    public void setPalette(PaletteAccess value)
    {
        palette = value;
    }
}
