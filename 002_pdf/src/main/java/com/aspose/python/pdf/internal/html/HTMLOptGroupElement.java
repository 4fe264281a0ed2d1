/*
 * Models an option group element whose disabled property reflects the presence of the disabled
 * attribute and whose label property reads the label attribute, with the empty string as the
 * default.
 */
package com.aspose.python.pdf.internal.html;

import com.aspose.python.pdf.internal.html.dom.Document;
import com.aspose.python.pdf.internal.html.dom.ElementName;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

@DOMObjectAttribute
@DOMNameAttribute(name = "HTMLOptGroupElement")
public class HTMLOptGroupElement extends HTMLElement {

    public HTMLOptGroupElement(ElementName name, Document doc) {
        super(name, doc);
    }

    @DOMNameAttribute(name = "disabled")
    public boolean getDisabled() {
        // Any disabled attribute, whatever its value, reads as true; setDisabled(false) removes
        // the attribute.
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
}
