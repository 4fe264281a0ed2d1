/*
 * Puts an extra keyword table in front of CssColorParser: type-35 tokens found in lookupTable2
 * return that entry, and every other case is left to CssColorParser's parseToken.
 */
package com.aspose.python.pdf.internal.imaging.internal.valueparse;

import com.aspose.python.pdf.internal.imaging.internal.cascade.StyleResolver;
import com.aspose.python.pdf.internal.imaging.internal.css3.CssColor;
import com.aspose.python.pdf.internal.imaging.internal.css4.CssToken;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.collections.StringMap;

/**
 String lookup parser.
*/
public abstract class StringLookupParser extends CssColorParser
{

    protected abstract StringMap<CssColor> lookupTable2();

    @Override
    public CssColor parseToken(CssToken token, StyleResolver resolver)
    {
        if (token.getType() == 35)
        {
            CssColor value = (CssColor) lookupTable2().getItem(StringHelper.normalize(token.getText()));
            // A miss does not throw here, and the same token goes on to the superclass.
            if (value != null)
            {
                return value;
            }
        }
        return super.parseToken(token, resolver);
    }
}
