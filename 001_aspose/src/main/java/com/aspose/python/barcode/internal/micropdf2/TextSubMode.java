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
        return (TextSubMode[]) values().clone();
    }

    public static TextSubMode parse(String value)
    {
        return (TextSubMode)Enum.valueOf(TextSubMode.class, value);
    }
}
