package com.aspose.python.pdf.internal.ligature;

/**
 * Finds typographic ligatures in extracted text: the characters of the Unicode block of Latin
 * ligatures (U+FB00 ff to U+FB06 st), which the text absorbers spell out as their letters.
 */
public final class LigatureDetector
{
    private LigatureDetector()
    {
    }

    public static boolean hasLigatures(String text)
    {
        if (text == null)
        {
            return false;
        }
        for (int i = 0; i < text.length(); i++)
        {
            char c = text.charAt(i);
            if (c >= '\uFB00' && c <= '\uFB06')
            {
                return true;
            }
        }
        return false;
    }
}
