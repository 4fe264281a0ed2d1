/*
 * Turns three numeric token types into CssLength values carrying the token's number and a unit
 * code for each type, and throws for anything else. NamedValueParser falls back to it after its
 * keyword lookup.
 */
package com.aspose.python.pdf.internal.imaging.internal.valueparse;

import com.aspose.python.pdf.internal.imaging.internal.cascade.StyleResolver;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.CssLength;
import com.aspose.python.pdf.internal.imaging.internal.css3.CssColor;
import com.aspose.python.pdf.internal.imaging.internal.css4.CssToken;
import com.aspose.python.pdf.internal.imaging.internal.css4.ParseErrors;

/**
 Percent parser.
*/
abstract class PercentParser extends ValueParserBase
{
    @Override
    public CssColor parseToken(CssToken token, StyleResolver resolver)
    {
        switch (token.getType())
        {
            case 23:
                return new CssLength(token.getNumber(), (short) 2);
            // Example: a type-31 token with number 50 gives CssLength(50, 14), and type 32 gives
            // code 15.
            case 31:
                return new CssLength(token.getNumber(), (short) 14);
            case 32:
                return new CssLength(token.getNumber(), (short) 15);
            default:
                throw ParseErrors.unexpectedTokenError(token.getType());
        }
    }

}
