/*
 * Represents a line-break element and exposes its clear attribute as a string DOM property stored
 * under the key clear.
 */
package com.aspose.python.pdf.internal.html;

import com.aspose.python.pdf.internal.html.dom.Document;
import com.aspose.python.pdf.internal.html.dom.ElementName;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

@DOMObjectAttribute
@DOMNameAttribute(name = "HTMLBRElement")
public class HTMLBRElement extends HTMLElement {
    public HTMLBRElement(ElementName name, Document doc) {
        super(name, doc);
    }

    @DOMNameAttribute(name = "clear")
    public String getClear() {
        // Passes the empty string as the default, so a br without clear reports "" rather than
        // null.
        return getAttributeOrDefault("clear", StringHelper.Empty);
    }

    @DOMNameAttribute(name = "clear")
    public void setClear(String value) {
        setAttribute("clear", value);
    }
}
