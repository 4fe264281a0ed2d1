/*
 * Exposes a list item's type and value attributes as DOM properties, falling back to defaults when
 * they are absent.
 */
package com.aspose.python.pdf.internal.html;

import com.aspose.python.pdf.internal.html.dom.Document;
import com.aspose.python.pdf.internal.html.dom.ElementName;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

@DOMObjectAttribute

@DOMNameAttribute(name = "HTMLLIElement")
public class HTMLLIElement extends HTMLElement {
    public HTMLLIElement(ElementName name, Document document) {
        super(name, document);
    }

    @DOMNameAttribute(name = "type")
    public String getType() {
        // A missing type reads as an empty string.
        return getAttributeOrDefault("type", StringHelper.EMPTY);
    }

    @DOMNameAttribute(name = "type")
    public void setType(String value) {
        setAttribute("type", value);
    }

    @DOMNameAttribute(name = "value")
    public int getValue() {
        // value is read as an integer with 0 as the default and written back as an integer
        // attribute.
        return getAttributeOrDefault("value", 0);
    }

    @DOMNameAttribute(name = "value")
    public void setValue(int value) {
        setAttribute("value", value);
    }

}
