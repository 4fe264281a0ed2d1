/*
 * Models an option element with attribute-backed properties and a separate selectedness flag.
 * selected starts as a copy of the selected attribute, taken the first time getSelected or
 * setDefaultSelected runs. After that it changes only through setSelected, so later edits to the
 * attribute no longer move it. value falls back to the option's text content.
 */
package com.aspose.python.pdf.internal.html;

import com.aspose.python.pdf.internal.html.dom.Document;
import com.aspose.python.pdf.internal.html.dom.ElementName;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNullableAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

@DOMObjectAttribute
@DOMNameAttribute(name = "HTMLOptionElement")
public class HTMLOptionElement extends HTMLElement {

    /**
     * True once selected holds a live value, either copied from the attribute or set directly by
     * setSelected.
     */
    private boolean selectedAccessed;
    private boolean selected;

    public HTMLOptionElement(ElementName name, Document doc) {
        super(name, doc);
    }

    @DOMNameAttribute(name = "form")
    @DOMNullableAttribute
    public HTMLFormElement getForm() {
        return getParentOfType(HTMLFormElement.class);
    }

    @DOMNameAttribute(name = "defaultSelected")
    public boolean getDefaultSelected() {
        return hasAttribute("selected");
    }

    @DOMNameAttribute(name = "defaultSelected")
    public void setDefaultSelected(boolean value) {
        // The snapshot must come before the toggle. For an option marked selected and never read,
        // setDefaultSelected(false) first records selected=true, so getSelected still returns true
        // after the attribute is removed.
        initSelectedAttribute();
        toggleAttribute("selected", value);
    }

    private void initSelectedAttribute() {
        if (selectedAccessed) {
            return;
        }

        selected = getDefaultSelected();
        selectedAccessed = true;
    }

    @DOMNameAttribute(name = "text")
    public String getText() {
        return getTextContent();
    }

    @DOMNameAttribute(name = "index")
    public int getIndex() {
        return 0;
    }

    @DOMNameAttribute(name = "disabled")
    public boolean getDisabled() {
        return hasAttribute("disabled");
    }

    @DOMNameAttribute(name = "disabled")
    public void setDisabled(boolean value) {
        toggleAttribute("disabled", value);
    }

    @DOMNameAttribute(name = "label")
    public String getLabel() {
        return getAttributeOrDefault("label",
                StringHelper.EMPTY);
    }

    @DOMNameAttribute(name = "label")
    public void setLabel(String value) {
        setAttribute("label", value);
    }

    @DOMNameAttribute(name = "selected")
    public boolean getSelected() {
        initSelectedAttribute();
        return selected;
    }

    @DOMNameAttribute(name = "selected")
    public void setSelected(boolean value) {
        selected = value;
        selectedAccessed = true;
    }

    @DOMNameAttribute(name = "value")
    public String getValue() {
        // With no value attribute, the text content is the value; an option whose text is Red and
        // which has no value attribute returns "Red".
        return getAttributeOrDefault("value",
                getText());
    }

    @DOMNameAttribute(name = "value")
    public void setValue(String value) {
        setAttribute("value", value);
    }
}
