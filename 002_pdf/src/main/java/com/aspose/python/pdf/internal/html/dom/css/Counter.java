/*
 * Stores a counter's identifier, list style and separator, all set once in the constructor and
 * exposed through getters. A null list style is replaced by the decimal default. The identifier
 * and separator are kept as passed, including null.
 */
package com.aspose.python.pdf.internal.html.dom.css;

import com.aspose.python.pdf.internal.html.dom.DOMObject;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;

@DOMObjectAttribute
@DOMNameAttribute(name = "Counter")
public class Counter extends DOMObject
{
    private static final String DEFAULT_STYLE = "decimal";
    private String identifier;
    private String listStyle;
    private String separator;

    public Counter(String counterIdentifier, String counterListStyle, String counterSeparator)
    {
        identifier = counterIdentifier;
        // Only null falls back to the default. Any other string, even an empty one, is stored
        // unchanged.
        String s = counterListStyle;
        if (s == null)
            s = DEFAULT_STYLE;
        listStyle = s;
        separator = counterSeparator;
    }

    @DOMNameAttribute(name = "identifier")
    public String getIdentifier()
    {
        return identifier;
    }

    @DOMNameAttribute(name = "listStyle")
    public String getListStyle()
    {
        return listStyle;
    }

    @DOMNameAttribute(name = "separator")
    public String getSeparator()
    {
        return separator;
    }
}
