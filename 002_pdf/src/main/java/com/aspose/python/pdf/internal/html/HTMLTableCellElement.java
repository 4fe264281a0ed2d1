/*
 * Exposes a table cell element to the DOM, where each property reads or writes one HTML attribute
 * through getAttributeOrDefault, setAttribute or toggleAttribute. The DOM name sometimes differs
 * from the attribute name. Text properties default to the empty string, the two span properties
 * default to 1, and noWrap defaults to false. cellIndex is the only computed value, and it is
 * found through the nearest enclosing row element.
 */
package com.aspose.python.pdf.internal.html;

import com.aspose.python.pdf.internal.html.dom.Document;
import com.aspose.python.pdf.internal.html.dom.ElementName;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

@DOMObjectAttribute
@DOMNameAttribute(name = "HTMLTableCellElement")
public class HTMLTableCellElement extends HTMLElement {
    public HTMLTableCellElement(ElementName tag, Document owner) {
        super(tag, owner);
    }

    @DOMNameAttribute(name = "cellIndex")
    public int getCellIndex() {
        // The nearest HTMLTableRowElement ancestor supplies the cells collection, and
        // getRowIndexInScopeOfCollection gives this cell's position in it. A cell outside any row
        // gets -1.
        HTMLTableRowElement row = this.getParentOfType(HTMLTableRowElement.class);
        return row != null ? this.getRowIndexInScopeOfCollection(row.getCells()) : -1;
    }

    @DOMNameAttribute(name = "abbr")
    public String getAbbr() {
        return this.getAttributeOrDefault("abbr", StringHelper.EMPTY);
    }

    @DOMNameAttribute(name = "abbr")
    public void setAbbr(String value) {
        this.setAttribute("abbr", value);
    }

    @DOMNameAttribute(name = "align")
    public String getAlign() {
        return this.getAttributeOrDefault("align", StringHelper.EMPTY);
    }

    @DOMNameAttribute(name = "align")
    public void setAlign(String value) {
        this.setAttribute("align", value);
    }

    @DOMNameAttribute(name = "axis")
    public String getAxis() {
        return this.getAttributeOrDefault("axis", StringHelper.EMPTY);
    }

    @DOMNameAttribute(name = "axis")
    public void setAxis(String value) {
        this.setAttribute("axis", value);
    }

    @DOMNameAttribute(name = "bgColor")
    public String getBgColor() {
        // bgColor maps to the lowercase bgcolor attribute, and the stored text is returned as it
        // is.
        return this.getAttributeOrDefault("bgcolor", StringHelper.EMPTY);
    }

    @DOMNameAttribute(name = "bgColor")
    public void setBgColor(String value) {
        this.setAttribute("bgcolor", value);
    }

    @DOMNameAttribute(name = "ch")
    public String getCh() {
        // The DOM name ch maps to the char attribute, and chOff below maps to charoff.
        return this.getAttributeOrDefault("char", StringHelper.EMPTY);
    }

    @DOMNameAttribute(name = "ch")
    public void setCh(String value) {
        this.setAttribute("char", value);
    }

    @DOMNameAttribute(name = "chOff")
    public String getChOff() {
        return this.getAttributeOrDefault("charoff", StringHelper.EMPTY);
    }

    @DOMNameAttribute(name = "chOff")
    public void setChOff(String value) {
        this.setAttribute("charoff", value);
    }

    @DOMNameAttribute(name = "colSpan")
    public int getColSpan() {
        // A missing colspan reads as 1, so an unmarked cell spans one column; rowSpan works the
        // same way.
        return this.getAttributeOrDefault("colspan", 1);
    }

    @DOMNameAttribute(name = "colSpan")
    public void setColSpan(int value) {
        this.setAttribute("colspan", value);
    }

    @DOMNameAttribute(name = "headers")
    public String getHeaders() {
        return this.getAttributeOrDefault("headers", StringHelper.EMPTY);
    }

    @DOMNameAttribute(name = "headers")
    public void setHeaders(String value) {
        this.setAttribute("headers", value);
    }

    @DOMNameAttribute(name = "height")
    public String getHeight() {
        return this.getAttributeOrDefault("height", StringHelper.EMPTY);
    }

    @DOMNameAttribute(name = "height")
    public void setHeight(String value) {
        this.setAttribute("height", value);
    }

    @DOMNameAttribute(name = "noWrap")
    public boolean getNoWrap() {
        // noWrap is true whenever the nowrap attribute is present, whatever its value, and the
        // setter adds or removes that attribute.
        return this.hasAttribute("nowrap");
    }

    @DOMNameAttribute(name = "noWrap")
    public void setNoWrap(boolean value) {
        this.toggleAttribute("nowrap", value);
    }

    @DOMNameAttribute(name = "rowSpan")
    public int getRowSpan() {
        return this.getAttributeOrDefault("rowspan", 1);
    }

    @DOMNameAttribute(name = "rowSpan")
    public void setRowSpan(int value) {
        this.setAttribute("rowspan", value);
    }

    @DOMNameAttribute(name = "scope")
    public String getScope() {
        return this.getAttributeOrDefault("scope", StringHelper.EMPTY);
    }

    @DOMNameAttribute(name = "scope")
    public void setScope(String value) {
        this.setAttribute("scope", value);
    }

    @DOMNameAttribute(name = "vAlign")
    public String getVAlign() {
        // vAlign is stored under the lowercase valign attribute.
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
