package com.aspose.python.pdf.internal.imaging.internal.valueparse;

import com.aspose.python.pdf.internal.imaging.internal.cascade.StyleResolver;
import com.aspose.python.pdf.internal.imaging.internal.css3.CssColor;
import com.aspose.python.pdf.internal.imaging.internal.css3.CssConstants;
import com.aspose.python.pdf.internal.imaging.internal.css4.CssToken;
import com.aspose.python.pdf.internal.imaging.internal.collections.StringMap;

/**
 Parser for keywords from a lookup table, falling back to angle values.
*/
public abstract class NamedColorParser extends AngleParser
{
    public abstract StringMap<CssColor> lookupTable();

    @Override
    public CssColor parseToken(CssToken token, StyleResolver resolver)
    {
        switch (token.getType())
        {
            case 35:
                // The raw token text is looked up with no normalization, unlike
                // KeywordOrNamedParser, and there is no "initial" fallback. A miss always throws.
                CssColor color = (CssColor) lookupTable().getItem(token.getText());
                if (color != null)
                {
                    return color;
                }
                throw stringValue(token.getText());
            case 12:
                return CssConstants.Keywords.emptyStyle;
            default:
                // Other types fall to AngleParser, which throws for anything but its three angle
                // types.
                return super.parseToken(token, resolver);
        }
    }

}
