package com.aspose.python.barcode.internal.text;

/**
 * Character classification used by the text layout.
 */
public final class CharInfo
{
    private CharInfo()
    {
    }

    /**
     * True for a code point that draws nothing: a control or format character, an unassigned code point or a lone
     * surrogate.
     */
    public static boolean isUnprintable(int codePoint)
    {
        switch (Character.getType(codePoint))
        {
            case Character.CONTROL:
            case Character.FORMAT:
            case Character.UNASSIGNED:
            case Character.SURROGATE:
                return true;
            default:
                return false;
        }
    }
}
