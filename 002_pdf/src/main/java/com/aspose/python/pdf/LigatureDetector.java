package com.aspose.python.pdf;

/**
 * Finds typographic ligatures in extracted text: the characters of the Unicode block of Latin
 * ligatures (U+FB00 ff to U+FB06 st), which the text absorbers spell out as their letters.
 */
final class LigatureDetector
{
    private LigatureDetector()
    {
    }

    static boolean hasLigatures(String text)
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
