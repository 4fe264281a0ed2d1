package com.aspose.python.pdf;

/** Maps HighlightingMode to the H name of a widget annotation (N, I, O, P, T). */
final class HighlightingModeConverter
{
    private static final String names = "NIOPT";

    private HighlightingModeConverter()
    {
    }

    /** A missing or unknown name means Invert, the format's default. */
    static HighlightingMode fromName(String name)
    {
        int index = name == null || name.length() != 1 ? -1 : names.indexOf(name.charAt(0));
        return index < 0 ? HighlightingMode.Invert : HighlightingMode.values()[index];
    }

    static String toName(HighlightingMode value)
    {
        return String.valueOf(names.charAt(value.ordinal()));
    }
}
