/*
 * Converts the ruby overhang keywords to and from CssRubyOverhang values: tryParse maps the
 * keyword's table position to a constant, and format maps the integer code back to a keyword.
 */
package com.aspose.python.pdf.internal.imaging.internal.css;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.lookup.KeywordTable;
import com.aspose.python.pdf.internal.imaging.internal.cssvalues.CssRubyOverhang;

class CssRubyOverhangConverter extends EnumConverter<CssRubyOverhang> {
    private static final KeywordTable keywords = new KeywordTable("consider-shifts","disregard-shifts");

    @Override
    public String format(CssRubyOverhang value) {
        // Codes other than 0 and 1 throw ArgumentException.
        switch(value.getValue()){
            case 0 : return "consider-shifts";
            case 1 : return "disregard-shifts";
            default: throw new ArgumentException("value");
        }
    }
    @Override
    public  boolean tryParse(String text, CssRubyOverhang[] result) {
        // Text other than the two keywords returns false without writing result[0].
        switch(keywords.indexOf(StringHelper.normalize(text))) {
            case 00: result[0] = CssRubyOverhang.ConsiderShifts; return true;
            case 01: result[0] = CssRubyOverhang.DisregardShifts; return true;
            default: return false;
        }
    }
}
