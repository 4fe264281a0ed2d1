package com.aspose.python.pdf.internal.imaging.internal.stroking;

/**
 * The fonts a graphics falls back to.
 */
public final class FontFamilyProvider
{
    private FontFamilyProvider()
    {
    }

    /**
     * The default user-interface font: the default sans-serif family at 8.25 points.
     */
    public static FontLoader getDefaultFont()
    {
        return new FontLoader(FontFamily.getDefaultSansSerif(), 8.25f);
    }
}
