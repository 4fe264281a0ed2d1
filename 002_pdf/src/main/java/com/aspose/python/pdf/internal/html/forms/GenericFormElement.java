/*
 * Wraps any HTML element as a form element with type code 0, reading and writing its value
 * straight through the element's "value" attribute, so that value lives in the markup.
 */
package com.aspose.python.pdf.internal.html.forms;

import com.aspose.python.pdf.internal.html.HTMLElement;

public class GenericFormElement extends FormElement<HTMLElement>
{
    public GenericFormElement(HTMLElement htmlElement)
    {
        super(htmlElement, 0);
    }

    @Override
    public String getValue()
    {
        return getHtmlElement().getAttribute("value");
    }

    @Override
    public void setValue(String value)
    {
        getHtmlElement().setAttribute("value", value);
    }
}
