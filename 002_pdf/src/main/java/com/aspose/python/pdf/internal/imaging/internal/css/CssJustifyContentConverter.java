/*
 * Converts between CSS justify-content keywords and CssJustifyContent values. A static keyword
 * table's positions drive tryParse, and format switches on the integer code.
 */
package com.aspose.python.pdf.internal.imaging.internal.css;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.lookup.KeywordTable;
import com.aspose.python.pdf.internal.imaging.internal.cssvalues.CssJustifyContent;

class CssJustifyContentConverter extends EnumConverter<CssJustifyContent> {
    /**
     * Entry positions are the case labels used in tryParse, so "space-between" at 3 parses to
     * SpaceBetween; reordering entries changes which constant each keyword yields.
     */
    private static final KeywordTable keywords = new KeywordTable("flex-start"      // 00
                                                                 ,"flex-end"        // 01
                                                                 ,"center"          // 02
                                                                 ,"space-between"   // 03
                                                                 ,"space-around" ); // 04
    @Override
    public String format(CssJustifyContent value) {
        // Codes outside 0 to 4 have no keyword and throw ArgumentException.
        switch(value.getValue()){
            case 0 : return "flex-start";
            case 1 : return "flex-end";
            case 2 : return "center";
            case 3 : return "space-between";
            case 4 : return "space-around";
            default: throw new ArgumentException("value");
        }
    }
    @Override
    public  boolean tryParse(String text, CssJustifyContent[] result) {
        // On success the constant is stored in result[0]; on failure false is returned and
        // result[0] is not touched.
        switch (keywords.indexOf(StringHelper.normalize(text))) {
            case 00: result[0] = CssJustifyContent.FlexStart   ; return true;
            case 01: result[0] = CssJustifyContent.FlexEnd     ; return true;
            case 02: result[0] = CssJustifyContent.Center      ; return true;
            case 03: result[0] = CssJustifyContent.SpaceBetween; return true;
            case 04: result[0] = CssJustifyContent.SpaceAround ; return true;
            default: return false;
        }
    }
}
