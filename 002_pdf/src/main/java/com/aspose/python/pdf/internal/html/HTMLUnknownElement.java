/*
 * Element type that adds no members of its own: its constructor only passes the element name and
 * owning document to HTMLElement, and the two annotations expose it under the DOM name
 * HTMLUnknownElement.
 */
package com.aspose.python.pdf.internal.html;

import com.aspose.python.pdf.internal.html.dom.Document;
import com.aspose.python.pdf.internal.html.dom.ElementName;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;

@DOMObjectAttribute
@DOMNameAttribute(name = "HTMLUnknownElement")
public class HTMLUnknownElement extends HTMLElement {
    public HTMLUnknownElement(ElementName name,
                              Document doc) {
        super(name, doc);
    }
}
