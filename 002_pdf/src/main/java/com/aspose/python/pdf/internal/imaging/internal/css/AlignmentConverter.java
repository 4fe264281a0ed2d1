/*
 * Maps alignment keywords to Alignment constants and back. tryParse lowercases the text, finds its
 * position in the static keyword table and picks a constant, while format picks a keyword from the
 * value's number. The two directions use separate switches, so adding a keyword means editing the
 * table and both switches together.
 */
package com.aspose.python.pdf.internal.imaging.internal.css;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.lookup.KeywordTable;
import com.aspose.python.pdf.internal.imaging.internal.values.Alignment;

/**
 * Converts keywords to and from {@link Alignment} values; text output switches on the value's index.
 */
class AlignmentConverter extends EnumConverter<Alignment> {

    /**
     * Positions 0 to 3 here and value numbers 0 to 3 in format follow the same order: start, end,
     * center, stretch.
     */
    private static final KeywordTable keywords = new KeywordTable(
        "start",
        "end",
        "center",
        "stretch"
    );

    @Override
    public String format(Alignment value)
    {
        // Any number outside 0 to 3 skips every case and reaches the throw; a null value fails
        // here with NullPointerException before any case runs.
        switch (value.getValue())
        {
            case 0:
                return "start";

            case 1:
                return "end";

            case 2:
                return "center";

            case 3:
                return "stretch";
        }

        throw new ArgumentException("value");
    }
    @Override
    public boolean tryParse(String text, Alignment[] result)
    {
        // Lowercasing first makes matching case-insensitive, so "Center" becomes "center" at
        // position 2 and yields Alignment.CENTER; text not in the table returns false.
        switch (keywords.indexOf(StringHelper.toLower(text)))
        {
            case 0:
                result[0] =  Alignment.START;
                return true;

            case 1:
                result[0] =  Alignment.END;
                return true;

            case 2:
                result[0] =  Alignment.CENTER;
                return true;

            case 3:
                result[0] =  Alignment.STRETCH;
                return true;

            default:
                return false;
        }
    }
}
