package com.aspose.python.pdf.internal.imaging.internal.valueparse;

import com.aspose.python.pdf.internal.imaging.internal.cascade.StyleResolver;
import com.aspose.python.pdf.internal.imaging.internal.css3.CssColor;
import com.aspose.python.pdf.internal.imaging.internal.css3.CssConstants;
import com.aspose.python.pdf.internal.imaging.internal.css4.CssToken;
import com.aspose.python.pdf.internal.imaging.internal.collections.StringMap;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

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
                // The normalized token text is looked up, as in KeywordOrNamedParser, but there is
                // no "initial" fallback. A miss always throws.
                CssColor color = (CssColor) lookupTable().getItem(StringHelper.normalize(token.getText()));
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
