/*
 * Converts the ruby merge keywords "exclude-ruby" and "include-ruby" to and from CssRubyMerge
 * values, parsing by position in a keyword table and formatting by integer code.
 */
package com.aspose.python.pdf.internal.imaging.internal.css;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.lookup.KeywordTable;
import com.aspose.python.pdf.internal.imaging.internal.cssvalues.CssRubyMerge;

class CssRubyMergeConverter extends EnumConverter<CssRubyMerge> {
    private static final KeywordTable keywords = new KeywordTable("exclude-ruby"    // 00
                                                                 ,"include-ruby" );  // 01
    @Override
    public String format(CssRubyMerge value) {
        // Only codes 0 and 1 are known; others throw ArgumentException.
        switch(value.getValue()){
            case 0 : return "exclude-ruby";
            case 1 : return "include-ruby";
            default: throw new ArgumentException("value");
        }
    }
    @Override
    public  boolean tryParse(String text, CssRubyMerge[] result) {
        // Position 0 gives ExcludeRuby and position 1 gives IncludeRuby; any other result returns
        // false and leaves result[0] alone.
        switch(keywords.indexOf(StringHelper.normalize(text))) {
            case 00: result[0] = CssRubyMerge.ExcludeRuby; return true;
            case 01: result[0] = CssRubyMerge.IncludeRuby; return true;
            default: return false;
        }
    }
}
