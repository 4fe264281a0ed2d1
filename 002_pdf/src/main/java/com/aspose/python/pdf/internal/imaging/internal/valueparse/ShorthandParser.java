/*
 * Accepts the empty-style token, keywords from the inherited lookup table, and type-24 or type-36
 * text kept as string values; every other type throws an unexpected-token error.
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
 Shorthand parser that allows keywords and string values on the top-level.
*/
public abstract class ShorthandParser extends NamedKeywordParser
{
    @Override
    public CssColor parseToken(CssToken token, StyleResolver resolver)
    {
        switch (token.getType())
        {
            case 12:
                return CssConstants.Keywords.emptyStyle;
            // Normalized lookup with no "initial" fallback, unlike NamedKeywordParser; a miss
            // reports the raw text.
            case 35:
                CssColor value = (CssColor) lookupTable().getItem(StringHelper.normalize(token.getText()));
                if (value != null)
                {
                    return value;
                }
                throw stringValue(token.getText());
            // Types 24 and 36 keep the raw text in a CssStringValue, without the normalization
            // applied to keyword lookups.
            case 24:
            case 36:
                return new CssStringValue(token.getText());
            default:
                throw ParseErrors.unexpectedTokenError(token.getType());
        }
    }

}
