/*
 * Represents a basefont element and exposes color, face and size as DOM properties. color and face
 * are strings with an empty-string default. size is read and written as an int with 0 as the
 * default.
 */
package com.aspose.python.pdf.internal.html;

import com.aspose.python.pdf.internal.html.dom.Document;
import com.aspose.python.pdf.internal.html.dom.ElementName;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

@DOMObjectAttribute
@DOMNameAttribute(name = "HTMLBaseFontElement")
public class HTMLBaseFontElement extends HTMLElement {
    public HTMLBaseFontElement(ElementName name, Document doc) {
        super(name, doc);
    }

    @DOMNameAttribute(name = "color")
    public String getColor() {
        return getAttributeOrDefault("color", StringHelper.Empty);
    }

    @DOMNameAttribute(name = "color")
    public void setColor(String value) {
        setAttribute("color", value);
    }

    @DOMNameAttribute(name = "face")
    public String getFace() {
        return getAttributeOrDefault("face", StringHelper.Empty);
    }

    @DOMNameAttribute(name = "face")
    public void setFace(String value) {
        setAttribute("face", value);
    }

    @DOMNameAttribute(name = "size")
    public int getSize() {
        // Uses the int overload with 0 as the default, so size is typed as a number rather than as
        // attribute text.
        return getAttributeOrDefault("size", 0);
    }

    @DOMNameAttribute(name = "size")
    public void setSize(int value) {
        setAttribute("size", value);
    }
}
