/*
 * Models a preformatted-text element whose width property reflects the width attribute as an int.
 */
package com.aspose.python.pdf.internal.html;

import com.aspose.python.pdf.internal.html.dom.Document;
import com.aspose.python.pdf.internal.html.dom.ElementName;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;

@DOMObjectAttribute
@DOMNameAttribute(name = "HTMLPreElement")
public class HTMLPreElement extends HTMLElement {

    public HTMLPreElement(ElementName name, Document doc) {
        super(name, doc);
    }

    @DOMNameAttribute(name = "width")
    public int getWidth() {
        // A missing width attribute reads as 0, the int default passed to getAttributeOrDefault.
        return getAttributeOrDefault("width", 0);
    }

    @DOMNameAttribute(name = "width")
    public void setWidth(int value) {
        setAttribute("width", value);
    }
}
