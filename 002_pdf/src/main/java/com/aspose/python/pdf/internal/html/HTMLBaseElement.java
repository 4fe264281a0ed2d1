/*
 * Represents a base element and exposes its href and target attributes as string DOM properties.
 * Each getter reads, and each setter writes, the attribute of the same name.
 */
package com.aspose.python.pdf.internal.html;

import com.aspose.python.pdf.internal.html.dom.Document;
import com.aspose.python.pdf.internal.html.dom.ElementName;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

@DOMObjectAttribute
@DOMNameAttribute(name = "HTMLBaseElement")
public class HTMLBaseElement extends HTMLElement {
    public HTMLBaseElement(ElementName name, Document doc) {
        super(name, doc);
    }

    @DOMNameAttribute(name = "href")
    public String getHref() {
        // Passes the empty string as the default and returns the stored text as it is. No URL
        // resolution is done here.
        return getAttributeOrDefault("href", StringHelper.Empty);
    }

    @DOMNameAttribute(name = "href")
    public void setHref(String value) {
        setAttribute("href", value);
    }

    @DOMNameAttribute(name = "target")
    public String getTarget() {
        return getAttributeOrDefault("target", StringHelper.Empty);
    }

    @DOMNameAttribute(name = "target")
    public void setTarget(String value) {
        setAttribute("target", value);
    }
}
