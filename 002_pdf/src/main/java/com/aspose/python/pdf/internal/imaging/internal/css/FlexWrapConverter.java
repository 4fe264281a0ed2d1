/*
 * Maps FlexWrap values to the keywords nowrap, wrap and wrap-reverse and parses those keywords
 * back, ignoring case. Here the table order and the numeric codes in format line up, so code 2 and
 * index 2 both mean wrap-reverse.
 */
package com.aspose.python.pdf.internal.imaging.internal.css;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.lookup.KeywordTable;
import com.aspose.python.pdf.internal.imaging.internal.enums.FlexWrap;

/**
 Represents {@code flex-wrap} converter.
 */
class FlexWrapConverter extends EnumConverter<FlexWrap> {

    /**
     * The order of this table sets the index that tryParse switches on. A keyword added here
     * needs a matching case there.
     */
    private static final KeywordTable keywords = new KeywordTable("nowrap", "wrap", "wrap-reverse");

    @Override
    public String format(FlexWrap value) {
        // Any code other than 0, 1 or 2 throws ArgumentException.
        switch (value.getValue()) {
            case 0:
                return "nowrap";
            case 1:
                return "wrap";
            case 2:
                return "wrap-reverse";
            default:
                throw new ArgumentException("value");
        }
    }

    @Override
    public boolean tryParse(String keyword, FlexWrap[] result) {
        // The input is lowercased before lookup. A matched index writes result[0] and returns
        // true; any other index falls through to false without touching result.
        switch (keywords.indexOf(StringHelper.toLowerCase(keyword))) {
            case 0:
                result[0] = FlexWrap.NOWRAP;
                return true;
            case 1:
                result[0] = FlexWrap.WRAP;
                return true;
            case 2:
                result[0] = FlexWrap.WRAP_REVERSE;
                return true;
        }

        return false;
    }
}
