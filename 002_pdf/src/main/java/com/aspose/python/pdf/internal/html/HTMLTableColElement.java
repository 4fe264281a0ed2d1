/*
 * Exposes a table column element, mapping each DOM property to one attribute: ch to char, chOff to
 * charoff, vAlign to valign, and the others to their own lowercase names. Text properties read as
 * empty when their attribute is absent, and span reads as 1.
 */
package com.aspose.python.pdf.internal.html;

import com.aspose.python.pdf.internal.html.dom.Document;
import com.aspose.python.pdf.internal.html.dom.ElementName;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

@DOMObjectAttribute
@DOMNameAttribute(name = "HTMLTableColElement")
public class HTMLTableColElement extends HTMLElement {
    public HTMLTableColElement(ElementName tag, Document owner) {
        super(tag, owner);
    }

    @DOMNameAttribute(name = "align")
    public String getAlign() {
        return this.getAttributeOrDefault("align", StringHelper.EMPTY);
    }

    @DOMNameAttribute(name = "align")
    public void setAlign(String value) {
        this.setAttribute("align", value);
    }

    @DOMNameAttribute(name = "ch")
    public String getCh() {
        // The DOM name ch is stored under the char attribute, not under ch.
        return this.getAttributeOrDefault("char", StringHelper.EMPTY);
    }

    @DOMNameAttribute(name = "ch")
    public void setCh(String value) {
        this.setAttribute("char", value);
    }

    @DOMNameAttribute(name = "chOff")
    public String getChOff() {
        // chOff is read from the charoff attribute, and a missing attribute reads as the empty
        // string.
        return this.getAttributeOrDefault("charoff", StringHelper.EMPTY);
    }

    @DOMNameAttribute(name = "chOff")
    public void setChOff(String value) {
        this.setAttribute("charoff", value);
    }

    @DOMNameAttribute(name = "span")
    public int getSpan() {
        // A missing span attribute counts as one column.
        return this.getAttributeOrDefault("span", 1);
    }

    @DOMNameAttribute(name = "span")
    public void setSpan(int value) {
        // The value is written exactly as given.
        this.setAttribute("span", value);
    }

    @DOMNameAttribute(name = "vAlign")
    public String getVAlign() {
        return this.getAttributeOrDefault("valign", StringHelper.EMPTY);
    }

    @DOMNameAttribute(name = "vAlign")
    public void setVAlign(String value) {
        this.setAttribute("valign", value);
    }

    @DOMNameAttribute(name = "width")
    public String getWidth() {
        return this.getAttributeOrDefault("width", StringHelper.EMPTY);
    }

    @DOMNameAttribute(name = "width")
    public void setWidth(String value) {
        this.setAttribute("width", value);
    }
}
