/*
 * Converts the CSS auto-state keywords to and from CssAutoState values. tryParse looks the input
 * up in a fixed keyword table and maps the position it finds to a constant. format switches on the
 * value's integer code and returns the matching keyword. Unknown text makes tryParse return false,
 * and an unknown code makes format throw.
 */
package com.aspose.python.pdf.internal.imaging.internal.css;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.lookup.KeywordTable;
import com.aspose.python.pdf.internal.imaging.internal.cssvalues.CssAutoState;

public class CssAutoStateConverter extends EnumConverter<CssAutoState> {
    /**
     * Keyword order matters: each entry's position is the case label tryParse switches on, so
     * inserting or reordering entries remaps every keyword that follows.
     */
    private static final KeywordTable keywords = new KeywordTable("auto"            // 00
                                                                 ,"normal"          // 01
                                                                 ,"active"          // 02
                                                                 ,"inactive"        // 03
                                                                 ,"disabled" );     // 04
    @Override
    public String format(CssAutoState value) {
        switch (value.getValue()){
            case 0 : return "auto";
            case 1 : return "normal";
            case 2 : return "active";
            case 3 : return "inactive";
            case 4 : return "disabled";
            default: throw new ArgumentException("value");
        }
    }
    @Override
    public  boolean tryParse(String text, CssAutoState[] result) {
        switch(keywords.indexOf(StringHelper.normalize(text))) {
            case 00: result[0] = CssAutoState.Auto      ; return true;
            case 01: result[0] = CssAutoState.Normal    ; return true;
            case 02: result[0] = CssAutoState.Active    ; return true;
            case 03: result[0] = CssAutoState.Inactive  ; return true;
            case 04: result[0] = CssAutoState.Disabled  ; return true;
            default: return false;
        }
    }
}
