/*
 * Converts CSS line-height basis keywords to and from CssLineHeightBasis values. tryParse finds
 * the normalized text's position in a static keyword table and switches on it, while format
 * switches on the value's integer code.
 */
package com.aspose.python.pdf.internal.imaging.internal.css;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.lookup.KeywordTable;
import com.aspose.python.pdf.internal.imaging.internal.cssvalues.CssLineHeightBasis;

class CssLineHeightBasisConverter extends EnumConverter<CssLineHeightBasis> {
    /**
     * Each keyword's position is its case in tryParse, so "max-height" at 2 parses to MaxHeight;
     * entries must stay in this order.
     */
    private static final KeywordTable keywords = new KeywordTable("inline-line-height"     // 00
                                                                 ,"block-line-height"      // 01
                                                                 ,"max-height"             // 02
                                                                 ,"grid-height"    );      // 03
    @Override
    public String format(CssLineHeightBasis value) {
        // Codes other than 0 to 3 throw ArgumentException instead of producing text.
        switch(value.getValue()){
            case 0 : return "inline-line-height";
            case 1 : return "block-line-height";
            case 2 : return "max-height";
            case 3 : return "grid-height";
            default: throw new ArgumentException("value");
        }
    }
    @Override
    public  boolean tryParse(String text, CssLineHeightBasis[] result) {
        // result is written only on a match; a miss returns false.
        switch(keywords.indexOf(StringHelper.normalize(text))) {
            case 00: result[0] = CssLineHeightBasis.InlineLineHeight; return true;
            case 01: result[0] = CssLineHeightBasis.BlockLineHeight ; return true;
            case 02: result[0] = CssLineHeightBasis.MaxHeight       ; return true;
            case 03: result[0] = CssLineHeightBasis.GridHeight      ; return true;
            default: return false;
        }
    }
}
