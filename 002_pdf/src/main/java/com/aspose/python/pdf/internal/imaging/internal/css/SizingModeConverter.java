package com.aspose.python.pdf.internal.imaging.internal.css;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.lookup.KeywordTable;
import com.aspose.python.pdf.internal.imaging.internal.values.SizingMode;

/**
 * Converts keywords to and from {@link SizingMode} values; text output switches on the value's index.
 */
class SizingModeConverter extends EnumConverter<SizingMode> {

    /**
     * Here "auto" is position 0, while format emits "fixed" for value number 0; table positions
     * and value numbers are separate numberings.
     */
    private static final KeywordTable keywords = new KeywordTable(
        "auto",
        "fixed"
    );

    @Override
    public String format(SizingMode value)
    {
        switch (value.getValue())
        {
            case 0:
                return "fixed";

            case 1:
                return "auto";
        }

        throw new ArgumentException("value");
    }
    @Override
    public boolean tryParse(String text, SizingMode[] result)
    {
        // Maps by table position, so position 0 gives AUTO; unknown text returns false and
        // result[0] is left unwritten.
        switch (keywords.indexOf(StringHelper.toLower(text)))
        {
            case 0:
                result[0] = SizingMode.AUTO;
                return true;

            case 1:
                result[0] = SizingMode.FIXED;
                return true;

            default:
                return false;
        }
    }
}
