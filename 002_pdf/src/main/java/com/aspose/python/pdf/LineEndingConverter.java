package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.helpers.NameTable;

public class LineEndingConverter
{
    /**
     * The PDF names of the line endings (LE entries), in the order of the LineEnding values.
     */
    private static final NameTable keyLookup = new NameTable("None", "Square", "Circle", "Diamond", "OpenArrow",
            "ClosedArrow", "Butt", "ROpenArrow", "RClosedArrow", "Slash");

    public static LineEnding toEnum(String value)
    {
        // An unknown name draws no ending, as LineAnnotation reads a missing one.
        int index = keyLookup.indexOf(value);
        return index < 0 ? LineEnding.None : LineEnding.getByValue(index);
    }
}
