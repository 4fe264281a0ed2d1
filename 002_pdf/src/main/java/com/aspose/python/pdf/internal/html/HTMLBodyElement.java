/*
 * Represents the body element and exposes its presentational attributes (alink, background,
 * bgcolor, link, text, vlink) as string DOM properties. Every getter passes the empty string as
 * the default. Unlike the other elements here, constructing a body also registers the body event
 * types through EventMap.
 */
package com.aspose.python.pdf.internal.html;

import com.aspose.python.pdf.internal.html.dom.Document;
import com.aspose.python.pdf.internal.html.dom.ElementName;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;
import com.aspose.python.pdf.internal.html.dom.events.EventTypes;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

@DOMObjectAttribute
@DOMNameAttribute(name = "HTMLBodyElement")
public class HTMLBodyElement extends HTMLElement {
    public HTMLBodyElement(ElementName name, Document doc) {
        super(name, doc);
        // Runs after the superclass constructor and on every construction of a body element,
        // registering EventTypes.BODY_EVENTS with EventMap.
        EventMap.register(EventTypes.BODY_EVENTS);
    }

    @DOMNameAttribute(name = "aLink")
    public String getALink() {
        // The DOM name aLink maps to the lower-case key alink. bgColor and vLink below follow the
        // same pattern.
        return getAttributeOrDefault("alink", StringHelper.Empty);
    }

    @DOMNameAttribute(name = "aLink")
    public void setALink(String value) {
        setAttribute("alink", value);
    }

    @DOMNameAttribute(name = "background")
    public String getBackground() {
        return getAttributeOrDefault("background", StringHelper.Empty);
    }

    @DOMNameAttribute(name = "background")
    public void setBackground(String value) {
        setAttribute("background", value);
    }

    @DOMNameAttribute(name = "bgColor")
    public String getBgColor() {
        return getAttributeOrDefault("bgcolor", StringHelper.Empty);
    }

    @DOMNameAttribute(name = "bgColor")
    public void setBgColor(String value) {
        setAttribute("bgcolor", value);
    }

    @DOMNameAttribute(name = "link")
    public String getLink() {
        return getAttributeOrDefault("link", StringHelper.Empty);
    }

    @DOMNameAttribute(name = "link")
    public void setLink(String value) {
        setAttribute("link", value);
    }

    @DOMNameAttribute(name = "text")
    public String getText() {
        // text here is the body's text attribute string, not the element's text content.
        return getAttributeOrDefault("text", StringHelper.Empty);
    }

    @DOMNameAttribute(name = "text")
    public void setText(String value) {
        setAttribute("text", value);
    }

    @DOMNameAttribute(name = "vLink")
    public String getVLink() {
        return getAttributeOrDefault("vlink", StringHelper.Empty);
    }

    @DOMNameAttribute(name = "vLink")
    public void setVLink(String value) {
        setAttribute("vlink", value);
    }
}
