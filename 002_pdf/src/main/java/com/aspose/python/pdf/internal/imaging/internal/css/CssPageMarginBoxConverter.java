/*
 * Converts the names of the sixteen page margin boxes to and from CssPageMarginBox values. The
 * names keep their leading '@' both in the keyword table used by tryParse and in the strings
 * format returns. tryParse normalizes the input with StringHelper.normalize, finds its position in
 * the table and maps that position to a constant. format switches on the integer code and does not
 * consult the table. Unrecognised text yields false, and an unrecognised code throws
 * ArgumentException.
 */
package com.aspose.python.pdf.internal.imaging.internal.css;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.lookup.KeywordTable;
import com.aspose.python.pdf.internal.imaging.internal.cssvalues.CssPageMarginBox;

class CssPageMarginBoxConverter extends EnumConverter<CssPageMarginBox> {
    private static final KeywordTable keywords = new KeywordTable("@top-left-corner"         // 00
                                                                 ,"@top-left"               // 01
                                                                 ,"@top-center"             // 02
                                                                 ,"@top-right"              // 03
                                                                 ,"@top-right-corner"       // 04
                                                                 ,"@bottom-left-corner"     // 05
                                                                 ,"@bottom-left"            // 06
                                                                 ,"@bottom-center"          // 07
                                                                 ,"@bottom-right"           // 08
                                                                 ,"@bottom-right-corner"    // 09
                                                                 ,"@left-top"               // 10
                                                                 ,"@left-middle"            // 11
                                                                 ,"@left-bottom"            // 12
                                                                 ,"@right-top"              // 13
                                                                 ,"@right-middle"           // 14
                                                                 ,"@right-bottom" );        // 15
            @Override
    public String format(CssPageMarginBox value) {
        // Codes 0 to 15 map to one name each, in the same order as the table; a code outside that
        // range throws ArgumentException.
        switch(value.getValue()){
            case 0 : return "@top-left-corner";
            case 1 : return "@top-left";
            case 2 : return "@top-center";
            case 3 : return "@top-right";
            case 4 : return "@top-right-corner";
            case 5 : return "@bottom-left-corner";
            case 6 : return "@bottom-left";
            case 7 : return "@bottom-center";
            case 8 : return "@bottom-right";
            case 9 : return "@bottom-right-corner";
            case 10: return "@left-top";
            case 11: return "@left-middle";
            case 12: return "@left-bottom";
            case 13: return "@right-top";
            case 14: return "@right-middle";
            case 15: return "@right-bottom";
            default: throw new ArgumentException("value");
        }
    }
    @Override
    public  boolean tryParse(String text, CssPageMarginBox[] result) {
        switch(keywords.indexOf(StringHelper.normalize(text))){
            // Two-digit labels from 00 to 07 are octal literals in Java with the same values as
            // decimal 0 to 7.
            case 00: result[0] = CssPageMarginBox.TopLeftCorner   ; return true;
            case 01: result[0] = CssPageMarginBox.TopLeft         ; return true;
            case 02: result[0] = CssPageMarginBox.TopCenter       ; return true;
            case 03: result[0] = CssPageMarginBox.TopRight        ; return true;
            case 04: result[0] = CssPageMarginBox.TopRightCorner  ; return true;
            case 05: result[0] = CssPageMarginBox.BottomLeftCorner; return true;
            case 06: result[0] = CssPageMarginBox.BottomLeft      ; return true;
            case 07: result[0] = CssPageMarginBox.BottomCenter    ; return true;
            // Plain 8 and 9 are used because 08 and 09 are not legal octal literals.
            case  8: result[0] = CssPageMarginBox.BottomRight     ; return true;
            case  9: result[0] = CssPageMarginBox.BottomRightCorner; return true;
            case 10: result[0] = CssPageMarginBox.LeftTop         ; return true;
            case 11: result[0] = CssPageMarginBox.LeftMiddle      ; return true;
            case 12: result[0] = CssPageMarginBox.LeftBottom      ; return true;
            case 13: result[0] = CssPageMarginBox.RightTop        ; return true;
            case 14: result[0] = CssPageMarginBox.RightMiddle     ; return true;
            case 15: result[0] = CssPageMarginBox.RightBottom     ; return true;
            // Any index with no case above returns false.
            default: return false;
        }
    }
}
