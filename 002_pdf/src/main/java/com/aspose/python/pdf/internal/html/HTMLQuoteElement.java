/*
 * Models a quote element exposing the cite attribute as a string property that reads as empty when
 * the attribute is absent; the value is returned as stored, with no URL resolution here.
 */
package com.aspose.python.pdf.internal.html;

import com.aspose.python.pdf.internal.html.dom.Document;
import com.aspose.python.pdf.internal.html.dom.ElementName;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

@DOMObjectAttribute
@DOMNameAttribute(name = "HTMLQuoteElement")
public class HTMLQuoteElement extends HTMLElement {

    public HTMLQuoteElement(ElementName name, Document doc) {
        super(name, doc);
    }

    @DOMNameAttribute(name = "cite")
    public String getCite() {
        return getAttributeOrDefault("cite",
                StringHelper.EMPTY);
    }

    @DOMNameAttribute(name = "cite")
    public void setCite(String value) {
        setAttribute("cite", value);
    }

}
