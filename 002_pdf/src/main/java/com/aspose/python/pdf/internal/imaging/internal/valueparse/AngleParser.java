/*
 * Maps three numeric token types to CssLength values that keep the token's number and attach a
 * fixed unit code for each type, and throws for any other type. NamedColorParser builds on it by
 * trying its lookup table first.
 */
package com.aspose.python.pdf.internal.imaging.internal.valueparse;

import com.aspose.python.pdf.internal.imaging.internal.cascade.StyleResolver;
import com.aspose.python.pdf.internal.imaging.internal.css3.CssColor;
import com.aspose.python.pdf.internal.imaging.internal.css4.CssToken;
import com.aspose.python.pdf.internal.imaging.internal.css4.ParseErrors;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.CssLength;

/**
 Angle parser
*/
abstract class AngleParser extends ValueParserBase
{
    @Override
    public CssColor parseToken(CssToken token, StyleResolver resolver)
    {
        switch (token.getType())
        {
            // Example: a type-44 token with number 90 yields CssLength(90, 28), and types 45 and
            // 46 work the same way with codes 29 and 30.
            case 44:
                return new CssLength(token.getNumber(), (short) 28);
            case 45:
                return new CssLength(token.getNumber(), (short) 29);
            case 46:
                return new CssLength(token.getNumber(), (short) 30);
            default:
                throw ParseErrors.unexpectedTokenError(token.getType());
        }
    }
}
