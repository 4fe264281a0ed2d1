/*
 * Converts page orientation values between the enum and the keywords "portrait" and "landscape".
 * format maps integers 0 and 1 to them, and tryParse maps table positions 0 and 1 back to
 * constants.
 */
package com.aspose.python.pdf.internal.imaging.internal.css;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.lookup.KeywordTable;
import com.aspose.python.pdf.internal.imaging.internal.page.PageOrientation;

class PageOrientationConverter2 extends EnumConverter<PageOrientation>
{
    private static final KeywordTable keywords = new KeywordTable("portrait", "landscape");

    @Override
    public String format(PageOrientation value)
    {
        // Any integer other than 0 or 1 throws ArgumentException.
        switch (value.getValue())
        {
            case 0:
                return "portrait";
            case 1:
                return "landscape";
            default:
                throw new ArgumentException("value");
        }
    }

    @Override
    public boolean tryParse(String text, PageOrientation[] result)
    {
        // A keyword missing from the table returns false and leaves result[0] unchanged; the
        // caller must supply at least one slot.
        switch (keywords.indexOf(StringHelper.normalize(text)))
        {
            case 0:
                result[0] = PageOrientation.PORTRAIT;
                return true;
            case 1:
                result[0] = PageOrientation.LANDSCAPE;
                return true;
            default:
                return false;
        }
    }
}
