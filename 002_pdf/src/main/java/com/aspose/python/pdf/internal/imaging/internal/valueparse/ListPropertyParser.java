/*
 * Base for parsers that write several declarations to an ICssRuleSink through applyRule instead of
 * returning one value; single-value parsing and defaults are refused with NotSupportedException.
 */
package com.aspose.python.pdf.internal.imaging.internal.valueparse;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.python.pdf.internal.imaging.internal.cascade.StyleResolver;
import com.aspose.python.pdf.internal.imaging.internal.css3.CssColor;
import com.aspose.python.pdf.internal.imaging.internal.css4.CssToken;
import com.aspose.python.pdf.internal.imaging.internal.css4.ICssRuleSink;
import com.aspose.python.pdf.internal.imaging.internal.css4.TokenListHelper;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;

/**
 Base class for parsers that set individual properties instead of a single value.
*/
public abstract class ListPropertyParser extends ValueParserBase
{

    @Override
    public CssColor parseToken(CssToken token, StyleResolver resolver)
    {
        throw new NotSupportedException("See individual properties.");
    }

    /**
     * Because resolveValueOrDefault in ValueParserBase calls defaultValue when nothing is
     * declared, a null declared value for these parsers ends in this exception.
     */
    @Override
    public CssColor defaultValue()
    {
        throw new NotSupportedException("See individual properties.");
    }

    public abstract void applyRule(StyleResolver resolver, ICssRuleSink sink, CssToken token, boolean begin);

    protected void setDeclaration(ICssRuleSink sink, String name, CssToken token, boolean important)
    {
        sink.setDeclaration(name, token, important);
    }

    /**
     * An empty token list writes nothing; otherwise the tokens are combined into one value through
     * TokenListHelper.wrap and set under the single given name.
     */
    protected void setDeclarations(ICssRuleSink sink, String name, GenericList<CssToken> tokens, boolean important)
    {
        if (tokens.size() != 0)
        {
            sink.setDeclaration(name, TokenListHelper.wrap(tokens).getValue(), important);
        }
    }
}
