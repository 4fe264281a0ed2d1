/*
 * Adds the empty-style token to NumericParser: type 12 returns the shared constant, and every
 * other type goes to NumericParser's mapping, which throws for unknown types.
 */
package com.aspose.python.pdf.internal.imaging.internal.valueparse;

import com.aspose.python.pdf.internal.imaging.internal.cascade.StyleResolver;
import com.aspose.python.pdf.internal.imaging.internal.css3.CssColor;
import com.aspose.python.pdf.internal.imaging.internal.css3.CssConstants;
import com.aspose.python.pdf.internal.imaging.internal.css4.CssToken;

/**
 Numeric parser that also accepts the empty style token.
*/
public abstract class InheritAwareParser extends NumericParser
{
    @Override
    public CssColor parseToken(CssToken token, StyleResolver resolver)
    {
        // This check comes before delegating because NumericParser has no case for type 12 and
        // would throw.
        if (token.getType() == 12)
        {
            return CssConstants.Keywords.emptyStyle;
        }
        return super.parseToken(token, resolver);
    }
}
