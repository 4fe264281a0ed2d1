/*
 * Represents a button element: its attributes are exposed as DOM properties, and it finds its form
 * among its ancestors. The form lookup is stored in a field after it succeeds. disabled is treated
 * as a boolean attribute that is either present or absent, and other properties are read with
 * empty-string or 0 defaults.
 */
package com.aspose.python.pdf.internal.html;

import com.aspose.python.pdf.internal.html.dom.Document;
import com.aspose.python.pdf.internal.html.dom.ElementName;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNullableAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

@DOMObjectAttribute
@DOMNameAttribute(name = "HTMLButtonElement")
public class HTMLButtonElement extends HTMLElement {
    /**
     * Holds the form found by getForm. It stays null until a lookup returns a form.
     */
    private HTMLFormElement form = null;

    public HTMLButtonElement(ElementName name, Document doc) {
        super(name, doc);
    }

    @DOMNullableAttribute
    @DOMNameAttribute(name = "form")
    public HTMLFormElement getForm() {
        // Only a null result leads to a search, so once a form is found it is reused. A button
        // with no form ancestor repeats the search on every call and returns null, hence the
        // nullable annotation.
        if (form == null) {
            form = getParentOfType(HTMLFormElement.class);
        }
        return form;
    }

    @DOMNameAttribute(name = "accessKey")
    public String getAccessKey() {
        return getAttributeOrDefault("accesskey", StringHelper.Empty);
    }

    @DOMNameAttribute(name = "accessKey")
    public void setAccessKey(String value) {
        setAttribute("accesskey", value);
    }

    @DOMNameAttribute(name = "disabled")
    public boolean getDisabled() {
        // True exactly when a disabled attribute is present, whatever its value, for example
        // disabled="".
        return hasAttribute("disabled");
    }

    @DOMNameAttribute(name = "disabled")
    public void setDisabled(boolean value) {
        // Adds the disabled attribute when value is true and removes it when false. This keeps it
        // consistent with the presence check in getDisabled.
        toggleAttribute("disabled", value);
    }

    @DOMNameAttribute(name = "name")
    public String getName() {
        return getAttributeOrDefault("name", StringHelper.Empty);
    }

    @DOMNameAttribute(name = "name")
    public void setName(String value) {
        setAttribute("name", value);
    }

    @DOMNameAttribute(name = "tabIndex")
    public int getTabIndex() {
        return getAttributeOrDefault("tabindex", 0);
    }

    @DOMNameAttribute(name = "tabIndex")
    public void setTabIndex(int value) {
        setAttribute("tabindex", value);
    }

    @DOMNameAttribute(name = "type")
    public String getType() {
        return getAttributeOrDefault("type", StringHelper.Empty);
    }

    @DOMNameAttribute(name = "type")
    public void setType(String value) {
        setAttribute("type", value);
    }

    @DOMNameAttribute(name = "value")
    public String getValue() {
        return getAttributeOrDefault("value", StringHelper.Empty);
    }

    @DOMNameAttribute(name = "value")
    public void setValue(String value) {
        setAttribute("value", value);
    }
}
