/*
 * Exposes an applet element's attributes as typed DOM properties, each getter and setter pair
 * sharing one attribute key. Most values are strings with an empty-string default. hspace and
 * vspace are read and written as ints with 0 as the default. height and width stay strings, so
 * values such as "50%" pass through unchanged.
 */
package com.aspose.python.pdf.internal.html;

import com.aspose.python.pdf.internal.html.dom.Document;
import com.aspose.python.pdf.internal.html.dom.ElementName;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

@DOMObjectAttribute
@DOMNameAttribute(name = "HTMLAppletElement")
public class HTMLAppletElement extends HTMLElement {
    public HTMLAppletElement(ElementName name, Document doc) {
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

    @DOMNameAttribute(name = "alt")
    public String getAlt() {
        return getAttributeOrDefault("alt", StringHelper.Empty);
    }

    @DOMNameAttribute(name = "alt")
    public void setAlt(String value) {
        setAttribute("alt", value);
    }

    @DOMNameAttribute(name = "archive")
    public String getArchive() {
        return getAttributeOrDefault("archive", StringHelper.Empty);
    }

    @DOMNameAttribute(name = "archive")
    public void setArchive(String value) {
        setAttribute("archive", value);
    }

    @DOMNameAttribute(name = "code")
    public String getCode() {
        return getAttributeOrDefault("code", StringHelper.Empty);
    }

    @DOMNameAttribute(name = "code")
    public void setCode(String value) {
        setAttribute("code", value);
    }

    @DOMNameAttribute(name = "codeBase")
    public String getCodeBase() {
        // The DOM name is codeBase but the stored key is the lower-case codebase, and the setter
        // below writes to that same key.
        return getAttributeOrDefault("codebase", StringHelper.Empty);
    }

    @DOMNameAttribute(name = "codeBase")
    public void setCodeBase(String value) {
        setAttribute("codebase", value);
    }

    @DOMNameAttribute(name = "height")
    public String getHeight() {
        // Kept as a string rather than an int, unlike hspace and vspace, so both lengths like
        // "120" and percentages like "50%" round-trip unchanged.
        return getAttributeOrDefault("height", StringHelper.Empty);
    }

    @DOMNameAttribute(name = "height")
    public void setHeight(String value) {
        setAttribute("height", value);
    }

    @DOMNameAttribute(name = "hspace")
    public int getHspace() {
        // Uses the int overload with 0 as the default, so a missing hspace reads as 0.
        return getAttributeOrDefault("hspace", 0);
    }

    @DOMNameAttribute(name = "hspace")
    public void setHspace(int value) {
        setAttribute("hspace", value);
    }

    @DOMNameAttribute(name = "name")
    public String getName() {
        return getAttributeOrDefault("name", StringHelper.Empty);
    }

    @DOMNameAttribute(name = "name")
    public void setName(String value) {
        setAttribute("name", value);
    }

    @DOMNameAttribute(name = "object")
    public String getObject() {
        return getAttributeOrDefault("object", StringHelper.Empty);
    }

    @DOMNameAttribute(name = "object")
    public void setObject(String value) {
        setAttribute("object", value);
    }

    @DOMNameAttribute(name = "vspace")
    public int getVspace() {
        // Same int handling as hspace: 0 is passed as the default and the int overload is used.
        return getAttributeOrDefault("vspace", 0);
    }

    @DOMNameAttribute(name = "vspace")
    public void setVspace(int value) {
        setAttribute("vspace", value);
    }

    @DOMNameAttribute(name = "width")
    public String getWidth() {
        // A string like height, so width keeps whatever text was stored, e.g. "300" or "100%".
        return getAttributeOrDefault("width", StringHelper.Empty);
    }

    @DOMNameAttribute(name = "width")
    public void setWidth(String value) {
        setAttribute("width", value);
    }
}
