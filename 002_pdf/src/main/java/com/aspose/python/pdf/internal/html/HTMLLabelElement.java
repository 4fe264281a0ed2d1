/*
 * Exposes a label element's DOM properties: form is found among the ancestors and cached once
 * found, while accessKey and htmlFor map directly to the accesskey and for attributes, empty when
 * absent.
 */
package com.aspose.python.pdf.internal.html;

import com.aspose.python.pdf.internal.html.dom.Document;
import com.aspose.python.pdf.internal.html.dom.ElementName;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNullableAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

@DOMObjectAttribute

@DOMNameAttribute(name = "HTMLLabelElement")
public class HTMLLabelElement extends HTMLElement {
    /**
     * Cached owning form, filled only by getForm; no setter exists in this class.
     */
    private HTMLFormElement form;

    public HTMLLabelElement(ElementName name, Document document) {
        super(name, document);
    }

    @DOMNameAttribute(name = "form")
    @DOMNullableAttribute
    public HTMLFormElement getForm() {
        // Only a found form is cached, so later moves of the label keep the old result, while a
        // null result is searched for again on every call.
        if (form == null) {
            form = getParentOfType(HTMLFormElement.class);
        }
        return form;
    }

    @DOMNameAttribute(name = "accessKey")
    public String getAccessKey() {
        return getAttributeOrDefault("accesskey", StringHelper.EMPTY);
    }

    @DOMNameAttribute(name = "accessKey")
    public void setAccessKey(String value) {
        setAttribute("accesskey", value);
    }

    @DOMNameAttribute(name = "htmlFor")
    public String getFor() {
        // The DOM name htmlFor maps to the plain for attribute.
        return getAttributeOrDefault("for", StringHelper.EMPTY);
    }

    @DOMNameAttribute(name = "htmlFor")
    public void setFor(String value) {
        setAttribute("for", value);
    }
}
