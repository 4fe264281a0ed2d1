package com.aspose.python.pdf.internal.imaging.internal.css;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.lookup.KeywordTable;
import com.aspose.python.pdf.internal.imaging.internal.values.FontWeight;

/**
 * Converts keywords to and from {@link FontWeight} values; text output switches on the value's index.
 */
class FontWeightConverter extends EnumConverter<FontWeight> {

    /**
     * "bold" is position 0 here, but format gives "normal" for value number 0; table positions and
     * value numbers are separate numberings, so check both switches when editing.
     */
    private static final KeywordTable keywords = new KeywordTable(
        "bold",
        "bolder",
        "lighter",
        "normal"
    );

    @Override
    public String format(FontWeight value)
    {
        switch (value.getValue())
        {
            case 0:
                return "normal";

            case 1:
                return "bold";

            case 2:
                return "bolder";

            case 3:
                return "lighter";
        }

        // Value numbers outside 0 to 3 throw.
        throw new ArgumentException("value");
    }
    @Override
    public boolean tryParse(String text, FontWeight[] result)
    {
        // Lookup ignores case; position 3 yields NORMAL, and unknown text returns false.
        switch (keywords.indexOf(StringHelper.toLower(text)))
        {
            case 0:
                result[0] = FontWeight.BOLD;
                return true;

            case 1:
                result[0] = FontWeight.BOLDER;
                return true;

            case 2:
                result[0] = FontWeight.LIGHTER;
                return true;

            case 3:
                result[0] = FontWeight.NORMAL;
                return true;

            default:
                return false;
        }
    }
}
