/*
 * Resolves keyword tokens through the subclass's lookup table and passes every other token except
 * the empty-style one to UnitNumericParser, which accepts only its three numeric types.
 */
package com.aspose.python.pdf.internal.imaging.internal.valueparse;

import com.aspose.python.pdf.internal.imaging.internal.cascade.StyleResolver;
import com.aspose.python.pdf.internal.imaging.internal.css3.CssColor;
import com.aspose.python.pdf.internal.imaging.internal.css3.CssConstants;
import com.aspose.python.pdf.internal.imaging.internal.css4.CssToken;
import com.aspose.python.pdf.internal.imaging.internal.collections.StringMap;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

/**
 Url or named value parser.
*/
public abstract class UrlOrNamedParser extends UnitNumericParser
{
    /**
     * Keys are matched against normalized token text, so entries should be stored in that form.
     */
    public abstract StringMap<CssColor> lookupTable();

    @Override
    public CssColor parseToken(CssToken token, StyleResolver resolver)
    {
        switch (token.getType())
        {
            // Handled here because UnitNumericParser has no case for type 12 and would throw.
            case 12:
                return CssConstants.Keywords.emptyStyle;
            case 35:
                // The token text is normalized before it is used as the key. A miss throws
                // instead of trying numeric forms.
                CssColor value = (CssColor) lookupTable().getItem(StringHelper.normalize(token.getText()));
                if (value != null)
                {
                    return value;
                }
                throw stringValue(token.getText());
            default:
                return super.parseToken(token, resolver);
        }
    }

}
