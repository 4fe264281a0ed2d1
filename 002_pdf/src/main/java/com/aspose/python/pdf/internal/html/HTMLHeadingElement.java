/*
 * Wraps heading elements and exposes only the align attribute as a string property. The
 * ElementName given to the constructor, not this class, fixes the tag name.
 */
package com.aspose.python.pdf.internal.html;

import com.aspose.python.pdf.internal.html.dom.Document;
import com.aspose.python.pdf.internal.html.dom.ElementName;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

@DOMObjectAttribute
@DOMNameAttribute(name = "HTMLHeadingElement")
public class HTMLHeadingElement extends HTMLElement {
    public HTMLHeadingElement(ElementName name, Document doc) {
        super(name, doc);
    }

    @DOMNameAttribute(name = "align")
    public String getAlign() {
        return getAttributeOrDefault("align", StringHelper.Empty);
    }

    /**
     * Any string is stored exactly as given, with no check against the alignments HTML allows.
     */
    @DOMNameAttribute(name = "align")
    public void setAlign(String value) {
        setAttribute("align", value);
    }
}
