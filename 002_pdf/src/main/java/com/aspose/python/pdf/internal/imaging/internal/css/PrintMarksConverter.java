/*
 * Converts print marks values between the enum and the keywords "crop", "cross" and "none". format
 * maps integers 0..2 to them, and tryParse maps table positions 0..2 back to constants in the same
 * order.
 */
package com.aspose.python.pdf.internal.imaging.internal.css;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.cssenums.PrintMarks;
import com.aspose.python.pdf.internal.imaging.internal.lookup.KeywordTable;

class PrintMarksConverter extends EnumConverter<PrintMarks>
{
    /**
     * Positions here are the case numbers tryParse switches on; for example "none" at index 2
     * becomes NONE.
     */
    private static final KeywordTable keywords = new KeywordTable("crop", "cross", "none");

    @Override
    public String format(PrintMarks value)
    {
        // Integers outside 0..2 throw ArgumentException.
        switch (value.getValue())
        {
            case 0:
                return "crop";
            case 1:
                return "cross";
            case 2:
                return "none";
            default:
                throw new ArgumentException("value");
        }
    }

    @Override
    public boolean tryParse(String text, PrintMarks[] result)
    {
        // A miss returns false without writing result[0].
        switch (keywords.indexOf(StringHelper.normalize(text)))
        {
            case 0:
                result[0] = PrintMarks.CROP;
                return true;
            case 1:
                result[0] = PrintMarks.CROSS;
                return true;
            case 2:
                result[0] = PrintMarks.NONE;
                return true;
            default:
                return false;
        }
    }
}
