/*
 * Wraps an HTML textarea as a form element with type code 3, forwarding its name, value and type
 * to the underlying element instead of keeping them on the wrapper.
 */
package com.aspose.python.pdf.internal.html.forms;

import com.aspose.python.pdf.internal.html.HTMLTextAreaElement;

public class TextAreaElement extends FormElement<HTMLTextAreaElement>
{
    public TextAreaElement(HTMLTextAreaElement htmlElement)
    {
        super(htmlElement, 3);
    }

    @Override
    public String getName()
    {
        return getHtmlElement().getName();
    }

    @Override
    public void setName(String value)
    {
        getHtmlElement().setName(value);
    }

    @Override
    public String getValue()
    {
        return getHtmlElement().getValue();
    }

    @Override
    public void setValue(String value)
    {
        getHtmlElement().setValue(value);
    }

    public String getType()
    {
        return getHtmlElement().getType();
    }
}
