/*
 * Represents an address element in the DOM object model. It adds no properties of its own and only
 * passes its element name and owning document to HTMLElement.
 */
package com.aspose.python.pdf.internal.html;

import com.aspose.python.pdf.internal.html.dom.Document;
import com.aspose.python.pdf.internal.html.dom.ElementName;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;

@DOMObjectAttribute
@DOMNameAttribute(name = "HTMLAddressElement")
public class HTMLAddressElement extends HTMLElement {
    public HTMLAddressElement(ElementName name, Document doc) {
        super(name, doc);
    }
}
