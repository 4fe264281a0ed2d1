/*
 * Exposes an area element's attributes as typed DOM properties, each pair bound to one attribute
 * key. Text properties default to the empty string, tabIndex to 0 and noHref to false. The
 * camel-case DOM names accessKey, noHref and tabIndex map to the lower-case keys accesskey, nohref
 * and tabindex.
 */
package com.aspose.python.pdf.internal.html;

import com.aspose.python.pdf.internal.html.dom.Document;
import com.aspose.python.pdf.internal.html.dom.ElementName;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

@DOMObjectAttribute
@DOMNameAttribute(name = "HTMLAreaElement")
public class HTMLAreaElement extends HTMLElement {
    public HTMLAreaElement(ElementName name, Document doc) {
        super(name, doc);
    }

    @DOMNameAttribute(name = "accessKey")
    public String getAccessKey() {
        // Reads the lower-case key accesskey even though the DOM name is accessKey.
        return getAttributeOrDefault("accesskey", StringHelper.Empty);
    }

    @DOMNameAttribute(name = "accessKey")
    public void setAccessKey(String value) {
        setAttribute("accesskey", value);
    }

    @DOMNameAttribute(name = "alt")
    public String getAlt() {
        return getAttributeOrDefault("alt", StringHelper.Empty);
    }

    @DOMNameAttribute(name = "alt")
    public void setAlt(String value) {
        setAttribute("alt", value);
    }

    @DOMNameAttribute(name = "coords")
    public String getCoords() {
        return getAttributeOrDefault("coords", StringHelper.Empty);
    }

    @DOMNameAttribute(name = "coords")
    public void setCoords(String value) {
        setAttribute("coords", value);
    }

    @DOMNameAttribute(name = "href")
    public String getHref() {
        return getAttributeOrDefault("href", StringHelper.Empty);
    }

    @DOMNameAttribute(name = "href")
    public void setHref(String value) {
        setAttribute("href", value);
    }

    @DOMNameAttribute(name = "noHref")
    public boolean getNoHref() {
        // Uses the boolean overload with false as the default, so noHref reads as a boolean rather
        // than as attribute text.
        return getAttributeOrDefault("nohref", false);
    }

    @DOMNameAttribute(name = "noHref")
    public void setNoHref(boolean value) {
        // Goes through setAttribute with a boolean, unlike HTMLButtonElement.setDisabled, which
        // toggles the attribute's presence.
        setAttribute("nohref", value);
    }

    @DOMNameAttribute(name = "shape")
    public String getShape() {
        return getAttributeOrDefault("shape", StringHelper.Empty);
    }

    @DOMNameAttribute(name = "shape")
    public void setShape(String value) {
        setAttribute("shape", value);
    }

    @DOMNameAttribute(name = "tabIndex")
    public int getTabIndex() {
        // Int overload with 0 as the default, the same handling as tabIndex on anchors.
        return getAttributeOrDefault("tabindex", 0);
    }

    @DOMNameAttribute(name = "tabIndex")
    public void setTabIndex(int value) {
        setAttribute("tabindex", value);
    }

    @DOMNameAttribute(name = "target")
    public String getTarget() {
        return getAttributeOrDefault("target", StringHelper.Empty);
    }

    @DOMNameAttribute(name = "target")
    public void setTarget(String value) {
        setAttribute("target", value);
    }
}
