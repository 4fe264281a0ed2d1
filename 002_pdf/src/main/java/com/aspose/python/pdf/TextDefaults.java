package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.fontselection.FontResolver;

/**
 * The font and size text gets when none is given: Helvetica at the default size of a text stamp,
 * replaced by a font that can show the text when Helvetica cannot.
 */
public final class TextDefaults
{
    /**
     * How fonts are chosen for text: 0 takes the font the text asks for (replaced when it cannot
     * show the text), 1 always takes the default font.
     */
    private static int defaultFontStrategy = 0;

    private TextDefaults()
    {
    }

    public static Font getDefaultFont()
    {
        return TextStamp.getDefaultFont();
    }

    /** The default font, or the font found for the text when the default one cannot show it. */
    public static Font getDefaultFontForText(String text)
    {
        Font[] font = new Font[]{getDefaultFont()};
        if (text != null && text.length() > 0)
        {
            FontResolver.tryFindFont(text, font[0], font);
        }
        return font[0];
    }

    public static float getDefaultFontSize()
    {
        return TextStamp.getDefaultFontSize();
    }

    public static int getDefaultFontStrategy()
    {
        return defaultFontStrategy;
    }
}
