package com.aspose.python.pdf.internal.fontsubstitution;

import com.aspose.python.pdf.Font;
import com.aspose.python.pdf.InternalHelper;
import com.aspose.python.pdf.internal.font.FontDefinition2;
import com.aspose.python.pdf.internal.font.FontStyle;
import com.aspose.python.pdf.internal.fontselection.FontResolver;

import java.util.EnumSet;

/**
 * Whether a font has glyphs for every character of a text, and which font has them when it
 * does not.
 */
public final class FontCoverage
{
    private FontCoverage()
    {
    }

    /**
     * True when the font can render the whole text (actualFont[0] receives the font itself).
     * Otherwise actualFont[0] receives the font the resolver selects for the whole text in the
     * regular style (as FontResolver.editWithResourceFont selects a new font), and the result is
     * false.
     */
    public static boolean supportsAllChars(String text, Font font, Font[] actualFont)
    {
        FontDefinition2 definition = font == null ? null : font.getIFont();
        if (definition != null && FontResolver.canRenderText(definition, text))
        {
            actualFont[0] = font;
            return true;
        }
        FontDefinition2 covering = FontResolver.getFontForStyle(text, EnumSet.of(FontStyle.Regular));
        actualFont[0] = covering == null ? null : InternalHelper.toFont(covering);
        return false;
    }
}
