/*
 * Maps two numeric token types to CssLength values holding the token's number with unit codes 16
 * and 17, and throws for any other type. ImageKeywordParser uses it as the fallback after its
 * keyword lookup.
 */
package com.aspose.python.pdf.internal.imaging.internal.valueparse;

import com.aspose.python.pdf.internal.imaging.internal.cascade.StyleResolver;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.CssLength;
import com.aspose.python.pdf.internal.imaging.internal.css3.CssColor;
import com.aspose.python.pdf.internal.imaging.internal.css4.CssToken;
import com.aspose.python.pdf.internal.imaging.internal.css4.ParseErrors;

/**
 Time parser
*/
abstract class TimeParser extends ValueParserBase
{

    @Override
    public CssColor parseToken(CssToken token, StyleResolver resolver)
    {
        // Example: a type-34 token with number 2 becomes CssLength(2, 17).
        switch (token.getType())
        {
            case 33:
                return new CssLength(token.getNumber(), (short) 16);
            case 34:
                return new CssLength(token.getNumber(), (short) 17);
            default:
                throw ParseErrors.unexpectedTokenError(token.getType());
        }
    }
}
