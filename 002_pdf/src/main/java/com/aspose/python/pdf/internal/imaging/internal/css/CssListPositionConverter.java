/*
 * Converts list-position keywords to and from CssListPosition values, using a two-entry keyword
 * table for parsing and a switch on the integer code for formatting.
 */
package com.aspose.python.pdf.internal.imaging.internal.css;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.lookup.KeywordTable;
import com.aspose.python.pdf.internal.imaging.internal.cssvalues.CssListPosition;

class CssListPositionConverter extends EnumConverter<CssListPosition> {
    private static final KeywordTable keywords = new KeywordTable("inside","outside");

    @Override
    public String format(CssListPosition value)
    {
        // Only codes 0 and 1 have a keyword; any other code throws ArgumentException.
        switch (value.getValue()) {
            case 0 : return "outside";
            case 1 : return "inside";
            default: throw new ArgumentException("value");
        }
    }
    @Override
    public  boolean tryParse(String text, CssListPosition[] result) {
        // Position 0 of the table is "inside" and position 1 is "outside"; anything else returns
        // false.
        switch(keywords.indexOf(StringHelper.normalize(text))){
            case 00: result[0] = CssListPosition.Inside ; return true;
            case 01: result[0] = CssListPosition.Outside; return true;
            default: return false;
        }
    }
}
