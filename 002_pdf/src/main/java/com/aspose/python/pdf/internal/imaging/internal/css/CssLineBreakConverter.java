/*
 * Converts CSS line-break keywords to and from CssLineBreak values: parsing looks text up by
 * position in a static keyword table, and formatting switches on the integer code.
 */
package com.aspose.python.pdf.internal.imaging.internal.css;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.lookup.KeywordTable;
import com.aspose.python.pdf.internal.imaging.internal.cssvalues.CssLineBreak;

class CssLineBreakConverter extends EnumConverter<CssLineBreak> {
    /**
     * Positions 0 to 3 match the case labels in tryParse; for example "strict" at 3 becomes
     * Strict.
     */
    private static final KeywordTable keywords = new KeywordTable("auto"    // 00
                                                                 ,"loose"   // 01
                                                                 ,"normal"  // 02
                                                                 ,"strict" );    // 03
    @Override
    public String format(CssLineBreak value) {
        // Only codes 0 to 3 have a keyword; any other code throws ArgumentException.
        switch(value.getValue()){
            case 0 : return "auto";
            case 1 : return "loose";
            case 2 : return "normal";
            case 3 : return "strict";
            default: throw new ArgumentException("value");
        }
    }
    @Override
    public  boolean tryParse(String text, CssLineBreak[] result) {
        // Unmatched text returns false and leaves result[0] unchanged.
        switch(keywords.indexOf(StringHelper.normalize(text))) {
            case 00: result[0] = CssLineBreak.Auto   ; return true;
            case 01: result[0] = CssLineBreak.Loose  ; return true;
            case 02: result[0] = CssLineBreak.Normal ; return true;
            case 03: result[0] = CssLineBreak.Strict ; return true;
            default: return false;
        }
    }
}
