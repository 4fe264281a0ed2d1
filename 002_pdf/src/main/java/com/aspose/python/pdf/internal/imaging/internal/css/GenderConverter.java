package com.aspose.python.pdf.internal.imaging.internal.css;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.lookup.KeywordTable;
import com.aspose.python.pdf.internal.imaging.internal.values.Gender;

/**
 * Converts keywords to and from {@link Gender} values; text output switches on the value's index.
 */
class GenderConverter extends EnumConverter<Gender> {

    /**
     * "child" sits at position 0 here, whereas format emits "male" for value number 0; tryParse
     * maps by table position, format by value number.
     */
    private static final KeywordTable keywords = new KeywordTable(
        "child",
        "female",
        "male"
    );

    @Override
    public String format(Gender value)
    {
        switch (value.getValue())
        {
            case 0:
                return "male";

            case 1:
                return "female";

            case 2:
                return "child";
        }

        throw new ArgumentException("value");
    }
    @Override
    public boolean tryParse(String text, Gender[] result)
    {
        // Input is lowercased; a keyword not in the table returns false and leaves result[0]
        // alone.
        switch (keywords.indexOf(StringHelper.toLower(text)))
        {
            case 0:
                result[0] = Gender.CHILD;
                return true;

            case 1:
                result[0] = Gender.FEMALE;
                return true;

            case 2:
                result[0] = Gender.MALE;
                return true;

            default:
                return false;
        }
    }
}
