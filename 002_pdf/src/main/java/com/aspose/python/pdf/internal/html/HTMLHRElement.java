/*
 * Exposes the attributes of a horizontal-rule element as typed DOM properties. Each getter and
 * setter reads or writes one lowercase HTML attribute on the element through methods inherited
 * from HTMLElement.
 */
package com.aspose.python.pdf.internal.html;

import com.aspose.python.pdf.internal.html.dom.Document;
import com.aspose.python.pdf.internal.html.dom.ElementName;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

@DOMObjectAttribute
@DOMNameAttribute(name = "HTMLHRElement")
public class HTMLHRElement extends HTMLElement {
    public HTMLHRElement(ElementName name, Document doc) {
        super(name, doc);
    }

    @DOMNameAttribute(name = "align")
    public String getAlign() {
        return getAttributeOrDefault("align", StringHelper.Empty);
    }

    @DOMNameAttribute(name = "align")
    public void setAlign(String value) {
        setAttribute("align", value);
    }

    /**
     * Only the attribute's presence decides the result, because hasAttribute ignores its value, so
     * noshade="false" still reads as true.
     */
    @DOMNameAttribute(name = "noShade")
    public boolean getNoShade() {
        return hasAttribute("noshade");
    }

    @DOMNameAttribute(name = "noShade")
    public void setNoShade(boolean value) {
        // The flag is passed as toggleAttribute's force argument, so true adds noshade and false
        // removes it rather than storing the text true or false.
        toggleAttribute("noshade", value);
    }

    @DOMNameAttribute(name = "size")
    public String getSize() {
        return getAttributeOrDefault("size", StringHelper.Empty);
    }

    @DOMNameAttribute(name = "size")
    public void setSize(String value) {
        setAttribute("size", value);
    }

    @DOMNameAttribute(name = "width")
    public String getWidth() {
        return getAttributeOrDefault("width", StringHelper.Empty);
    }

    @DOMNameAttribute(name = "width")
    public void setWidth(String value) {
        setAttribute("width", value);
    }
}
