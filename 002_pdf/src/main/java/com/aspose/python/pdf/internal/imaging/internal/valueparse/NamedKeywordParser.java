/*
 * Resolves a token against the keyword table supplied by subclasses. It returns the shared
 * empty-style constant for type 12 and the "initial" constant when that keyword is missing from
 * the table, and any other token throws. FontKeywordParser, FunctionParser and ShorthandParser
 * extend it, reuse lookupTable and replace parseToken.
 */
package com.aspose.python.pdf.internal.imaging.internal.valueparse;

import com.aspose.python.pdf.internal.imaging.internal.cascade.StyleResolver;
import com.aspose.python.pdf.internal.imaging.internal.css3.CssColor;
import com.aspose.python.pdf.internal.imaging.internal.css3.CssConstants;
import com.aspose.python.pdf.internal.imaging.internal.css4.CssToken;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.collections.StringMap;

/**
 Default parser that supports initial values and all keywords returned by
 <see cref="lookupTable" />. This implementation does not support
 alternatives such as numbers, lengths or string formats.
*/
public abstract class NamedKeywordParser extends ValueParserBase
{
    @Override
    public CssColor parseToken(CssToken token, StyleResolver resolver)
    {
        switch (token.getType())
        {
            case 12:
                return CssConstants.Keywords.emptyStyle;
            case 35:
                // Normalizing makes the lookup and the "initial" check use the same key, while the
                // error below still reports the original text.
                String text = StringHelper.normalize(token.getText());
                CssColor value = (CssColor) lookupTable().getItem(text);
                if (value != null)
                {
                    return value;
                }
                // The table is consulted first, so a table entry under "initial" overrides this
                // fallback.
                if ("initial".equals(text))
                {
                    return CssConstants.Keywords.Initial;
                }
                throw stringValue(token.getText());
            default:
                throw shortValue(token.getType());
        }
    }

    /**
     * Entries should be keyed by normalized text, since every lookup applies
     * StringHelper.normalize to the token text first.
     */
    public abstract StringMap<CssColor> lookupTable();

}
