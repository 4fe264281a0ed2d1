/*
 * Exposes an isindex element's DOM properties: form searches the ancestors for the nearest form
 * element on every call, and prompt reads and writes the prompt attribute, reading as an empty
 * string when absent.
 */
package com.aspose.python.pdf.internal.html;

import com.aspose.python.pdf.internal.html.dom.Document;
import com.aspose.python.pdf.internal.html.dom.ElementName;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNullableAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

@DOMObjectAttribute

@DOMNameAttribute(name = "HTMLIsIndexElement")
public class HTMLIsIndexElement extends HTMLElement {
    public HTMLIsIndexElement(ElementName name, Document document) {
        super(name, document);
    }

    @DOMNameAttribute(name = "form")
    @DOMNullableAttribute
    public HTMLFormElement getForm() {
        // Nothing is cached, so the result follows the element's current position and is null when
        // no ancestor is a form.
        return getParentOfType(HTMLFormElement.class);
    }

    @DOMNameAttribute(name = "prompt")
    public String getPrompt() {
        return getAttributeOrDefault("prompt", StringHelper.EMPTY);
    }

    @DOMNameAttribute(name = "prompt")
    public void setPrompt(String value) {
        setAttribute("prompt", value);
    }
}
