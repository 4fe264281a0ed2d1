/*
 * Represents a style element whose stylesheet is supplied from outside through setStyleSheet. The
 * same stylesheet is read back through both the ILinkStyle view (getSheet) and the IStyleBearer
 * view (getStyleSheet). The media and type properties are backed by attributes and read as empty
 * when absent. The disabled property is a plain field and never touches the element's attributes.
 */
package com.aspose.python.pdf.internal.html;

import com.aspose.python.pdf.internal.cascade.StyleSheet;
import com.aspose.python.pdf.internal.html.dom.Document;
import com.aspose.python.pdf.internal.html.dom.ElementName;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;
import com.aspose.python.pdf.internal.html.dom.css.ILinkStyle;
import com.aspose.python.pdf.internal.html.dom.css.IStyleSheet;
import com.aspose.python.pdf.internal.styles.IStyleBearer;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

@DOMObjectAttribute
@DOMNameAttribute(name = "HTMLStyleElement")
public class HTMLStyleElement extends HTMLElement implements ILinkStyle, IStyleBearer {
    /**
     * Shared by getSheet and getStyleSheet, and null until setStyleSheet is called.
     */
    private StyleSheet styleSheet;
    /**
     * Kept as a field rather than an attribute, so toggling it neither adds nor removes a disabled
     * attribute.
     */
    private boolean disabled;

    public HTMLStyleElement(ElementName tag, Document owner) {
        super(tag, owner);
        // Sets the field to false explicitly, so the element starts enabled.
        this.setDisabled(false);
    }

    @DOMNameAttribute(name = "disabled")
    public boolean getDisabled() {
        return this.disabled;
    }

    @DOMNameAttribute(name = "disabled")
    public void setDisabled(boolean value) {
        this.disabled = value;
    }

    @DOMNameAttribute(name = "media")
    public String getMedia() {
        // A missing media attribute reads as the empty string, as does type below.
        return this.getAttributeOrDefault("media", StringHelper.EMPTY);
    }

    @DOMNameAttribute(name = "media")
    public void setMedia(String value) {
        this.setAttribute("media", value);
    }

    @DOMNameAttribute(name = "type")
    public String getType() {
        return this.getAttributeOrDefault("type", StringHelper.EMPTY);
    }

    @DOMNameAttribute(name = "type")
    public void setType(String value) {
        this.setAttribute("type", value);
    }

    @Override
    public IStyleSheet getSheet() {
        return this.styleSheet;
    }

    @Override
    public StyleSheet getStyleSheet() {
        return this.styleSheet;
    }

    @Override
    public void setStyleSheet(StyleSheet value) {
        this.styleSheet = value;
    }
}
