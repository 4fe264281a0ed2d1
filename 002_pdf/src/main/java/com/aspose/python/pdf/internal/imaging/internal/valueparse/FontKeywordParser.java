/*
 * Resolves a token into a style value from the subclass's lookup table, accepts the empty-style
 * token and wraps type-36 tokens as keywords; unlike NamedKeywordParser, it has no "initial"
 * fallback.
 */
package com.aspose.python.pdf.internal.imaging.internal.valueparse;

import com.aspose.python.pdf.internal.imaging.internal.cascade.StyleResolver;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.CssKeyword;
import com.aspose.python.pdf.internal.imaging.internal.css3.CssColor;
import com.aspose.python.pdf.internal.imaging.internal.css3.CssConstants;
import com.aspose.python.pdf.internal.imaging.internal.css4.CssToken;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

/**
 Specific parser that allows fonts and keywords.
*/
public abstract class FontKeywordParser extends NamedKeywordParser
{
    @Override
    public CssColor parseToken(CssToken token, StyleResolver resolver)
    {
        switch (token.getType())
        {
            // Type 12 returns the shared empty-style constant without consulting the table.
            case 12:
                return CssConstants.Keywords.emptyStyle;
            case 35:
                // The normalized text is looked up, bypassing the "initial" fallback of
                // NamedKeywordParser.
                CssColor value = (CssColor) lookupTable().getItem(StringHelper.normalize(token.getText()));
                if (value != null)
                {
                    return value;
                }
                // The error reports the raw token text, not the normalized key used for the
                // lookup.
                throw stringValue(token.getText());
            // Type-36 tokens skip the table entirely, so any text is accepted and wrapped as a
            // keyword.
            case 36:
                return CssKeyword.of(token.getText());
            // Every other type is rejected through shortValue, which raises the unexpected-token
            // error for that type.
            default:
                throw shortValue(token.getType());
        }
    }

}
