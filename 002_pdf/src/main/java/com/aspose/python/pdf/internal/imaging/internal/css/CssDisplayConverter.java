/*
 * Maps CSS display keywords to CssDisplay constants and back. tryParse passes the text through
 * StringHelper.normalize, finds its position in the static keyword table and switches on that
 * position to pick a constant. format switches on the value's integer code instead and does not
 * consult the table. The table is created once per class in a static final field and shared by all
 * instances. Parsing does not throw for unrecognised input; it reports failure through its boolean
 * return.
 */
package com.aspose.python.pdf.internal.imaging.internal.css;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.lookup.KeywordTable;
import com.aspose.python.pdf.internal.imaging.internal.cssvalues.CssDisplay;

class CssDisplayConverter extends EnumConverter<CssDisplay> {

    /**
     * The position of each keyword here is the index tryParse switches on, and the trailing
     * comment shows it; for example "table-cell" sits at 14 and so parses to TableCell. Adding a
     * keyword means appending it here and adding a matching case.
     */
    private static final KeywordTable keywords = new KeywordTable("inline"            // 00
                                                                 ,"block"             // 01
                                                                 ,"list-item"         // 02
                                                                 ,"inline-block"      // 03
                                                                 ,"run-in"            // 04
                                                                 ,"compact"           // 05
                                                                 ,"table"             // 06
                                                                 ,"inline-table"      // 07
                                                                 ,"table-row-group"   // 08
                                                                 ,"table-header-group"// 09
                                                                 ,"table-footer-group"// 10
                                                                 ,"table-row"         // 11
                                                                 ,"table-column-group"// 12
                                                                 ,"table-column"      // 13
                                                                 ,"table-cell"        // 14
                                                                 ,"table-caption"     // 15
                                                                 ,"ruby"              // 16
                                                                 ,"ruby-base"         // 17
                                                                 ,"ruby-text"         // 18
                                                                 ,"ruby-base-group"   // 19
                                                                 ,"ruby-text-group"   // 20
                                                                 ,"grid"              // 21
                                                                 ,"inline-grid"       // 22
                                                                 ,"none" );           // 23
    @Override
    public String format(CssDisplay value) {
        // The keyword is chosen from the integer code returned by getValue. A null value fails
        // with NullPointerException on that call, and a code with no case throws ArgumentException
        // rather than returning a fallback string.
        switch(value.getValue()){
            case 0 : return "inline";
            case 1 : return "block";
            case 2 : return "list-item";
            case 3 : return "inline-block";
            case 4 : return "run-in";
            case 5 : return "compact";
            case 6 : return "table";
            case 7 : return "inline-table";
            case 8 : return "table-row-group";
            case 9 : return "table-header-group";
            case 10: return "table-footer-group";
            case 11: return "table-row";
            case 12: return "table-column-group";
            case 13: return "table-column";
            case 14: return "table-cell";
            case 15: return "table-caption";
            case 16: return "ruby";
            case 17: return "ruby-base";
            case 18: return "ruby-text";
            case 19: return "ruby-base-group";
            case 20: return "ruby-text-group";
            case 21: return "none";
            case 22: return "grid";
            case 23: return "inline-grid";
            default: throw new ArgumentException("value");
        }
    }

    @Override
    public boolean tryParse(String text, CssDisplay[] result) {
        // Any index without a case below reaches default and yields false.
        switch(keywords.indexOf(StringHelper.normalize(text))){
            // Labels 00 to 07 are octal literals in Java and equal 0 to 7, so they keep the
            // two-digit alignment without changing values.
            case 00: result[0] = CssDisplay.Inline          ; return true;
            case 01: result[0] = CssDisplay.Block           ; return true;
            case 02: result[0] = CssDisplay.ListItem        ; return true;
            case 03: result[0] = CssDisplay.InlineBlock     ; return true;
            case 04: result[0] = CssDisplay.RunIn           ; return true;
            case 05: result[0] = CssDisplay.Compact         ; return true;
            case 06: result[0] = CssDisplay.Table           ; return true;
            case 07: result[0] = CssDisplay.InlineTable     ; return true;
            // Written as plain 8 and 9 because 08 and 09 are not valid octal literals and would
            // not compile.
            case  8: result[0] = CssDisplay.TableRowGroup   ; return true;
            case  9: result[0] = CssDisplay.TableHeaderGroup; return true;
            case 10: result[0] = CssDisplay.TableFooterGroup; return true;
            case 11: result[0] = CssDisplay.TableRow        ; return true;
            case 12: result[0] = CssDisplay.TableColumnGroup; return true;
            case 13: result[0] = CssDisplay.TableColumn     ; return true;
            case 14: result[0] = CssDisplay.TableCell       ; return true;
            case 15: result[0] = CssDisplay.TableCaption    ; return true;
            case 16: result[0] = CssDisplay.Ruby            ; return true;
            case 17: result[0] = CssDisplay.RubyBase        ; return true;
            case 18: result[0] = CssDisplay.RubyText        ; return true;
            case 19: result[0] = CssDisplay.RubyBaseGroup   ; return true;
            case 20: result[0] = CssDisplay.RubyTextGroup   ; return true;
            case 21: result[0] = CssDisplay.Grid            ; return true;
            case 22: result[0] = CssDisplay.InlineGrid      ; return true;
            case 23: result[0] = CssDisplay.None            ; return true;
            default: return false;
        }
    }
}
