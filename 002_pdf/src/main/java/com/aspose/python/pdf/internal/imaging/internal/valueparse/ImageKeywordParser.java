package com.aspose.python.pdf.internal.imaging.internal.valueparse;

import com.aspose.python.pdf.internal.imaging.internal.cascade.StyleResolver;
import com.aspose.python.pdf.internal.imaging.internal.css3.CssColor;
import com.aspose.python.pdf.internal.imaging.internal.css3.CssConstants;
import com.aspose.python.pdf.internal.imaging.internal.css4.CssToken;
import com.aspose.python.pdf.internal.imaging.internal.collections.StringMap;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

/**
 Parser for keywords from a lookup table, falling back to time values.
*/
public abstract class ImageKeywordParser extends TimeParser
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
                // The token text is normalized before the lookup. A miss throws rather than
                // trying a time value.
                CssColor value = (CssColor) lookupTable().getItem(StringHelper.normalize(token.getText()));
                if (value != null)
                {
                    return value;
                }
                throw stringValue(token.getText());
            default:
                // Remaining types go to TimeParser, which accepts only its two types.
                return super.parseToken(token, resolver);
        }
    }

}
