/*
 * Models a paragraph element whose only own property, align, reads and writes the align attribute,
 * with the empty string as the default when the attribute is absent; all other behaviour comes
 * from HTMLElement.
 */
package com.aspose.python.pdf.internal.html;

import com.aspose.python.pdf.internal.html.dom.Document;
import com.aspose.python.pdf.internal.html.dom.ElementName;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

@DOMObjectAttribute
@DOMNameAttribute(name = "HTMLParagraphElement")
public class HTMLParagraphElement extends HTMLElement {

    public HTMLParagraphElement(ElementName name, Document doc) {
        super(name, doc);
    }

    @DOMNameAttribute(name = "align")
    public String getAlign() {
        return getAttributeOrDefault("align",
                StringHelper.EMPTY);
    }

    @DOMNameAttribute(name = "align")
    public void setAlign(String value) {
        setAttribute("align", value);
    }
}
