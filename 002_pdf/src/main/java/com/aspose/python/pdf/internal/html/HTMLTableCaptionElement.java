/*
 * Exposes a table caption element whose only property, align, is stored in the align attribute.
 */
package com.aspose.python.pdf.internal.html;

import com.aspose.python.pdf.internal.html.dom.Document;
import com.aspose.python.pdf.internal.html.dom.ElementName;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;

@DOMObjectAttribute
@DOMNameAttribute(name = "HTMLTableCaptionElement")
public class HTMLTableCaptionElement extends HTMLElement {
    public HTMLTableCaptionElement(ElementName tag, Document owner) {
        super(tag, owner);
    }

    @DOMNameAttribute(name = "align")
    public String getAlign() {
        // A missing align attribute reads as top, not as the empty string.
        return this.getAttributeOrDefault("align", "top");
    }

    @DOMNameAttribute(name = "align")
    public void setAlign(String value) {
        this.setAttribute("align", value);
    }
}
