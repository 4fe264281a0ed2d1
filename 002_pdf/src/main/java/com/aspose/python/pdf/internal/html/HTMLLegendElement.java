/*
 * Exposes a legend element's DOM properties: form searches the ancestors on every call without
 * caching, and accessKey and align read and write their attributes, reading as an empty string
 * when absent.
 */
package com.aspose.python.pdf.internal.html;

import com.aspose.python.pdf.internal.html.dom.Document;
import com.aspose.python.pdf.internal.html.dom.ElementName;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNullableAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

@DOMObjectAttribute

@DOMNameAttribute(name = "HTMLLegendElement")
public class HTMLLegendElement extends HTMLElement {
    public HTMLLegendElement(ElementName name, Document document) {
        super(name, document);
    }

    @DOMNameAttribute(name = "form")
    @DOMNullableAttribute
    public HTMLFormElement getForm() {
        // No field caches this result, so it follows the element's current ancestors and is null
        // when none of them is a form.
        return getParentOfType(HTMLFormElement.class);
    }

    @DOMNameAttribute(name = "accessKey")
    public String getAccessKey() {
        return getAttributeOrDefault("accesskey", StringHelper.EMPTY);
    }

    @DOMNameAttribute(name = "accessKey")
    public void setAccessKey(String value) {
        setAttribute("accesskey", value);
    }

    @DOMNameAttribute(name = "align")
    public String getAlign() {
        // align is stored as free text; no value is checked here.
        return getAttributeOrDefault("align", StringHelper.EMPTY);
    }

    @DOMNameAttribute(name = "align")
    public void setAlign(String value) {
        setAttribute("align", value);
    }
}
