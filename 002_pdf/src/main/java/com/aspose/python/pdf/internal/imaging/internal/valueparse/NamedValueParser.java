package com.aspose.python.pdf.internal.imaging.internal.valueparse;

import com.aspose.python.pdf.internal.imaging.internal.cascade.StyleResolver;
import com.aspose.python.pdf.internal.imaging.internal.css3.CssColor;
import com.aspose.python.pdf.internal.imaging.internal.css3.CssConstants;
import com.aspose.python.pdf.internal.imaging.internal.css4.CssToken;
import com.aspose.python.pdf.internal.imaging.internal.collections.StringMap;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

/**
 Parser for keywords from a lookup table, falling back to percent values.
*/
public abstract class NamedValueParser extends PercentParser
{
    public abstract StringMap<CssColor> lookupTable();

    @Override
    public CssColor parseToken(CssToken token, StyleResolver resolver)
    {
        switch (token.getType())
        {
            case 12:
                return CssConstants.Keywords.emptyStyle;
            case 35:
                // The lookup uses the normalized token text. A miss throws instead
                // of trying a percent value.
                CssColor color = (CssColor) lookupTable().getItem(StringHelper.normalize(token.getText()));
                if (color != null)
                {
                    return color;
                }
                throw stringValue(token.getText());
            default:
                // Remaining types go to PercentParser, which throws for all but its three types.
                return super.parseToken(token, resolver);
        }
    }

}
