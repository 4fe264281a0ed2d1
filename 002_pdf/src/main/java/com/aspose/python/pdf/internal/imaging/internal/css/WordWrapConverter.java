/*
 * Converts word-wrap values between the enum and the keywords "normal" and "break-word". format
 * maps integers 0 and 1 to them, and tryParse maps table positions 0 and 1 back to constants.
 */
package com.aspose.python.pdf.internal.imaging.internal.css;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.cssenums.WordWrap;
import com.aspose.python.pdf.internal.imaging.internal.lookup.KeywordTable;

class WordWrapConverter extends EnumConverter<WordWrap>
{
    private static final KeywordTable keywords = new KeywordTable("normal", "break-word");

    @Override
    public String format(WordWrap value)
    {
        // Any integer other than 0 or 1 throws ArgumentException.
        switch (value.getValue())
        {
            case 0:
                return "normal";
            case 1:
                return "break-word";
            default:
                throw new ArgumentException("value");
        }
    }

    @Override
    public boolean tryParse(String text, WordWrap[] result)
    {
        // An unknown keyword returns false and leaves result[0] unchanged.
        switch (keywords.indexOf(StringHelper.normalize(text)))
        {
            case 0:
                result[0] = WordWrap.NORMAL;
                return true;
            case 1:
                result[0] = WordWrap.BREAK_WORD;
                return true;
            default:
                return false;
        }
    }
}
