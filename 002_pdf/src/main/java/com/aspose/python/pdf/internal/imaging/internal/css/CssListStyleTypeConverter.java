/*
 * Converts CSS list-style-type keywords to and from CssListStyleType values. tryParse normalizes
 * the text with StringHelper.normalize, looks up its position in a static keyword table shared by
 * all instances and maps that position to a constant. format works without the table, switching on
 * the value's integer code. Unrecognised text makes tryParse return false, while an unrecognised
 * code makes format throw.
 */
package com.aspose.python.pdf.internal.imaging.internal.css;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.lookup.KeywordTable;
import com.aspose.python.pdf.internal.imaging.internal.cssvalues.CssListStyleType;

class CssListStyleTypeConverter extends EnumConverter<CssListStyleType> {
    /**
     * Keyword positions, shown in the trailing comments, are the case labels tryParse relies on;
     * for example "lower-roman" sits at 5 and parses to LowerRoman. New keywords must be appended
     * here and given a case in both methods.
     */
    private static final KeywordTable keywords = new KeywordTable("disc"                    // 00
                                                                 ,"circle"                  // 01
                                                                 ,"square"                  // 02
                                                                 ,"decimal"                 // 03
                                                                 ,"decimal-leading-zero"    // 04
                                                                 ,"lower-roman"             // 05
                                                                 ,"upper-roman"             // 06
                                                                 ,"lower-greek"             // 07
                                                                 ,"lower-latin"             // 08
                                                                 ,"upper-latin"             // 09
                                                                 ,"armenian"                // 10
                                                                 ,"georgian"                // 11
                                                                 ,"lower-alpha"             // 12
                                                                 ,"upper-alpha"             // 13
                                                                 ,"none" );                 // 14
    @Override
    public String format(CssListStyleType value) {
        // Codes 0 to 14 each return one keyword. A null value throws NullPointerException on
        // getValue, and any other code throws ArgumentException.
        switch(value.getValue()){
            case 0 : return "disc";
            case 1 : return "circle";
            case 2 : return "square";
            case 3 : return "decimal";
            case 4 : return "decimal-leading-zero";
            case 5 : return "lower-roman";
            case 6 : return "upper-roman";
            case 7 : return "lower-greek";
            case 8 : return "lower-latin";
            case 9 : return "upper-latin";
            case 10: return "armenian";
            case 11: return "georgian";
            case 12: return "lower-alpha";
            case 13: return "upper-alpha";
            case 14: return "none";
            default: throw new ArgumentException("value");
        }
    }
    @Override
    public  boolean tryParse(String text, CssListStyleType[] result) {
        switch(keywords.indexOf(StringHelper.normalize(text))) {
            // 00 through 07 are octal literals in Java but equal their decimal values, so the
            // mapping is unaffected.
            case 00: result[0] = CssListStyleType.Disc                ; return true;
            case 01: result[0] = CssListStyleType.Circle              ; return true;
            case 02: result[0] = CssListStyleType.Square              ; return true;
            case 03: result[0] = CssListStyleType.Decimal             ; return true;
            case 04: result[0] = CssListStyleType.DecimalLeadingZero  ; return true;
            case 05: result[0] = CssListStyleType.LowerRoman          ; return true;
            case 06: result[0] = CssListStyleType.UpperRoman          ; return true;
            case 07: result[0] = CssListStyleType.LowerGreek          ; return true;
            // 8 and 9 are written without a leading zero because 08 and 09 are invalid octal
            // literals.
            case  8: result[0] = CssListStyleType.LowerLatin          ; return true;
            case  9: result[0] = CssListStyleType.UpperLatin          ; return true;
            case 10: result[0] = CssListStyleType.Armenian            ; return true;
            case 11: result[0] = CssListStyleType.Georgian            ; return true;
            case 12: result[0] = CssListStyleType.LowerAlpha          ; return true;
            case 13: result[0] = CssListStyleType.UpperAlpha          ; return true;
            case 14: result[0] = CssListStyleType.None                ; return true;
            // Any other index, whatever the table returned, ends here with false.
            default: return false;
        }
    }
}
