/*
 * Maps URL and numeric token types to value objects. One type becomes a CssUrlValue built from the
 * token's string value, and the others become CssLength values that keep the token's number with a
 * unit code fixed for each type. Unknown types throw an unexpected-token error. InheritAwareParser
 * and KeywordOrNamedParser fall back to it.
 */
package com.aspose.python.pdf.internal.imaging.internal.valueparse;

import com.aspose.python.pdf.internal.imaging.internal.colormodel.CssLength;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.CssUrlValue;
import com.aspose.python.pdf.internal.imaging.internal.css3.CssColor;
import com.aspose.python.pdf.internal.imaging.internal.cascade.StyleResolver;
import com.aspose.python.pdf.internal.imaging.internal.css4.CssToken;
import com.aspose.python.pdf.internal.imaging.internal.css4.ParseErrors;

/**
 Numeric parsers
*/
public abstract class NumericParser extends ValueParserBase
{
    @Override
    public CssColor parseToken(CssToken token, StyleResolver resolver)
    {
        switch (token.getType())
        {
            // Uses getStringValue rather than getText, unlike the keyword parsers.
            case 13:
                return new CssUrlValue(token.getStringValue(), (short) 1);
            case 14:
                return new CssLength(token.getNumber(), (short) 1);
            case 15:
                return new CssLength(token.getNumber(), (short) 3);
            case 16:
                return new CssLength(token.getNumber(), (short) 4);
            case 17:
                return new CssLength(token.getNumber(), (short) 5);
            // Unit codes do not follow token order here: type 18 gets code 8 while types 19 and 20
            // get 6 and 7, so a type-19 token with number 12 becomes CssLength(12, 6).
            case 18:
                return new CssLength(token.getNumber(), (short) 8);
            case 19:
                return new CssLength(token.getNumber(), (short) 6);
            case 20:
                return new CssLength(token.getNumber(), (short) 7);
            case 21:
                return new CssLength(token.getNumber(), (short) 9);
            case 22:
                return new CssLength(token.getNumber(), (short) 10);
            // Type 23 maps to unit 2, the same pairing PercentParser uses.
            case 23:
                return new CssLength(token.getNumber(), (short) 2);
            case 48:
                return new CssLength(token.getNumber(), (short) 19);
            case 49:
                return new CssLength(token.getNumber(), (short) 20);
            default:
                throw ParseErrors.unexpectedTokenError(token.getType());
        }
    }

}
