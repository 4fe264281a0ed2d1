/*
 * Turns a single token into a style value: the empty-style constant, type-24 or type-36 text as a
 * string value, a keyword found in the subclass's lookup table, or a function token handed to the
 * subclass's parseFunction. Any other type raises an unexpected-token error.
 */
package com.aspose.python.pdf.internal.imaging.internal.valueparse;

import com.aspose.python.pdf.internal.imaging.internal.cascade.StyleResolver;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.CssStringValue;
import com.aspose.python.pdf.internal.imaging.internal.css3.CssColor;
import com.aspose.python.pdf.internal.imaging.internal.css3.CssConstants;
import com.aspose.python.pdf.internal.imaging.internal.css4.CssToken;
import com.aspose.python.pdf.internal.imaging.internal.css4.ParseErrors;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

/**
 Generic function parser.
*/
abstract class FunctionParser extends NamedKeywordParser
{
    @Override
    public CssColor parseToken(CssToken token, StyleResolver resolver)
    {
        switch (token.getType())
        {
            case 12:
                return CssConstants.Keywords.emptyStyle;
            // Types 24 and 36 both become a CssStringValue of the raw token text, with no lookup
            // or normalization.
            case 24:
            case 36:
                return new CssStringValue(token.getText());
            // Keywords are looked up by normalized text with no "initial" fallback, so "initial"
            // resolves only if the table holds it, and a miss reports the raw text.
            case 35:
                CssColor value = (CssColor) lookupTable().getItem(StringHelper.normalize(token.getText()));
                if (value != null)
                {
                    return value;
                }
                throw stringValue(token.getText());
            case 41:
                return parseFunction(token, resolver);
            default:
                throw ParseErrors.unexpectedTokenError(token.getType());
        }
    }

    /**
     * Called only for type-41 tokens and receives the same token and resolver that were passed to
     * parseToken.
     */
    protected abstract CssColor parseFunction(CssToken token,  StyleResolver resolver);
}
