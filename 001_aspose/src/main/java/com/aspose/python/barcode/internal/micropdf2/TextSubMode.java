/*
 * Four text sub-modes; parse needs an exact constant name, and Enum.valueOf throws on any other.
 */
package com.aspose.python.barcode.internal.micropdf2;

public enum TextSubMode
{
    Alpha,

    Lower,

    Mixed,

    /**
     * Punctuation
     */
    Punct;

    public static TextSubMode[] copyValues()
    {
        return values().clone();
    }

    public static TextSubMode parse(String value)
    {
        return Enum.valueOf(TextSubMode.class, value);
    }
}
