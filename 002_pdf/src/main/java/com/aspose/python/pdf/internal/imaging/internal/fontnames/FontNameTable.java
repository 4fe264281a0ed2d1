package com.aspose.python.pdf.internal.imaging.internal.fontnames;

import com.aspose.python.pdf.internal.graphics.FontStyle2;

import java.util.HashMap;
import java.util.Locale;

/**
 * The style flags (FontStyle2: Bold 1, Italic 2) that font subfamily names and PostScript name
 * suffixes stand for.
 */
public final class FontNameTable
{
    private static final HashMap<String, Integer> STYLE_NAMES = new HashMap<String, Integer>();

    static
    {
        STYLE_NAMES.put("Regular", FontStyle2.Regular);
        STYLE_NAMES.put("Normal", FontStyle2.Regular);
        STYLE_NAMES.put("Book", FontStyle2.Regular);
        STYLE_NAMES.put("Roman", FontStyle2.Regular);
        STYLE_NAMES.put("Bold", FontStyle2.Bold);
        STYLE_NAMES.put("Italic", FontStyle2.Italic);
        STYLE_NAMES.put("Oblique", FontStyle2.Italic);
        STYLE_NAMES.put("Bold Italic", FontStyle2.Bold | FontStyle2.Italic);
        STYLE_NAMES.put("Bold Oblique", FontStyle2.Bold | FontStyle2.Italic);
        STYLE_NAMES.put("BoldItalic", FontStyle2.Bold | FontStyle2.Italic);
        STYLE_NAMES.put("BoldOblique", FontStyle2.Bold | FontStyle2.Italic);
    }

    private FontNameTable()
    {
    }

    /** Subfamily names and their style flags. */
    public static HashMap<String, Integer> getStyleNames()
    {
        return STYLE_NAMES;
    }

    /**
     * The style flags of a PostScript name's suffix, such as "BoldMT" or "BoldItalic": Bold for a
     * bold, black, heavy or demi weight, Italic for an italic or oblique one.
     */
    public static int getWeight(String suffix)
    {
        String name = suffix.toLowerCase(Locale.ROOT);
        int flags = FontStyle2.Regular;
        if (name.contains("bold") || name.contains("black") || name.contains("heavy") || name.contains("demi")
                || name.startsWith("bd"))
        {
            flags |= FontStyle2.Bold;
        }
        if (name.contains("italic") || name.contains("oblique") || name.endsWith("it"))
        {
            flags |= FontStyle2.Italic;
        }
        return flags;
    }

    /** The style flag of one word of a subfamily name; 0 for a word that names no style. */
    public static int getStyleFlag(String word)
    {
        Integer flags = STYLE_NAMES.get(word);
        return flags != null ? flags : getWeight(word);
    }
}
