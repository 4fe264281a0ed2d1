/*
 * Wraps the root html element and exposes its version attribute as a string DOM property that maps
 * straight onto the attribute without caching.
 */
package com.aspose.python.pdf.internal.html;

import com.aspose.python.pdf.internal.html.dom.Document;
import com.aspose.python.pdf.internal.html.dom.ElementName;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

@DOMObjectAttribute
@DOMNameAttribute(name = "HTMLHtmlElement")
public class HTMLHtmlElement extends HTMLElement {
    public HTMLHtmlElement(ElementName name, Document doc) {
        super(name, doc);
    }

    /**
     * A missing version attribute yields the StringHelper.Empty fallback, so the getter supplies a
     * default instead of reporting absence.
     */
    @DOMNameAttribute(name = "version")
    public String getVersion() {
        return getAttributeOrDefault("version", StringHelper.Empty);
    }

    @DOMNameAttribute(name = "version")
    public void setVersion(String value) {
        setAttribute("version", value);
    }
}
