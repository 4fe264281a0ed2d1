package com.aspose.python.pdf.internal.html.forms;

import com.aspose.python.pdf.internal.html.HTMLOptionElement;

/**
 * Form wrapper for an option element, passing element type code 4 to the base.
 */
public class OptionElement extends FormElement<HTMLOptionElement>
{
    public OptionElement(HTMLOptionElement htmlElement)
    {
        super(htmlElement, 4);
    }

    public boolean getDisabled()
    {
        return getHtmlElement().getDisabled();
    }

    public void setDisabled(boolean value)
    {
        getHtmlElement().setDisabled(value);
    }

    public String getLabel()
    {
        return getHtmlElement().getLabel();
    }

    public void setLabel(String value)
    {
        getHtmlElement().setLabel(value);
    }

    public boolean getSelected()
    {
        return getHtmlElement().getSelected();
    }

    public void setSelected(boolean value)
    {
        getHtmlElement().setSelected(value);
    }

    public String getText()
    {
        return getHtmlElement().getText();
    }

    /**
     * Writes the text content, which replaces the option's child nodes. The getter reads the
     * element's text property instead.
     */
    public void setText(String value)
    {
        getHtmlElement().setTextContent(value);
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
}
