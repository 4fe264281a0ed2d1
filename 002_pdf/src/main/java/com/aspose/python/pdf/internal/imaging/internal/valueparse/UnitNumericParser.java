/*
 * Converts three numeric token types to CssLength values that carry the token's number and a fixed
 * unit code, and throws for other types. UrlOrNamedParser falls back to it.
 */
package com.aspose.python.pdf.internal.imaging.internal.valueparse;

import com.aspose.python.pdf.internal.imaging.internal.colormodel.CssLength;
import com.aspose.python.pdf.internal.imaging.internal.css3.CssColor;
import com.aspose.python.pdf.internal.imaging.internal.cascade.StyleResolver;
import com.aspose.python.pdf.internal.imaging.internal.css4.CssToken;
import com.aspose.python.pdf.internal.imaging.internal.css4.ParseErrors;

/**
 Unit numerics parser
*/
public abstract class UnitNumericParser extends ValueParserBase
{
    @Override
    public CssColor parseToken(CssToken token, StyleResolver resolver)
    {
        switch (token.getType())
        {
            case 28:
                return new CssLength(token.getNumber(), (short) 11);
            // Codes are not in token order: type 29 gets 13 and type 30 gets 12, so a type-30
            // token with number 3 yields CssLength(3, 12).
            case 29:
                return new CssLength(token.getNumber(), (short) 13);
            case 30:
                return new CssLength(token.getNumber(), (short) 12);
            default:
                throw ParseErrors.unexpectedTokenError(token.getType());
        }
    }

}
