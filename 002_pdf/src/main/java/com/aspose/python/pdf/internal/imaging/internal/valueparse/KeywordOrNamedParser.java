/*
 * Resolves keywords through the subclass's lookup table, falls back to the "initial" constant, and
 * hands every other non-empty token to NumericParser's length and URL mapping.
 */
package com.aspose.python.pdf.internal.imaging.internal.valueparse;

import com.aspose.python.pdf.internal.imaging.internal.cascade.StyleResolver;
import com.aspose.python.pdf.internal.imaging.internal.css3.CssColor;
import com.aspose.python.pdf.internal.imaging.internal.css3.CssConstants;
import com.aspose.python.pdf.internal.imaging.internal.css4.CssToken;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.collections.StringMap;

/**
 Keyword or named value parser.
*/
public abstract class KeywordOrNamedParser extends NumericParser
{
    public abstract StringMap<CssColor> lookupTable();

    @Override
    public CssColor parseToken(CssToken token, StyleResolver resolver)
    {
        switch (token.getType())
        {
            // Example: text that normalizes to "initial" returns the table's entry if one exists,
            // else CssConstants.Keywords.Initial; any other miss throws with the raw, unnormalized
            // text.
            case 35:
                String keyword = StringHelper.normalize(token.getText());
                CssColor value = (CssColor) lookupTable().getItem(keyword);
                if (value != null)
                {
                    return value;
                }
                else if ("initial".equals(keyword))
                {
                    return CssConstants.Keywords.Initial;
                }
                else
                {
                    throw stringValue(token.getText());
                }
            case 12:
                return CssConstants.Keywords.emptyStyle;
            default:
                // Type 12 is caught above, so only numeric and URL types succeed in NumericParser,
                // and the rest throw there.
                return super.parseToken(token, resolver);
        }
    }

}
