/*
 * Stores default font names for different script ranges plus a hint, and exports them as five XML
 * attributes with no child elements. Each getter and setter maps straight to a field, and
 * getAttributes reads the fields at call time.
 */
package com.aspose.python.pdf.internal.doc.ml;

import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;

public class WdefaultFonts implements IXmlWordProperties {
    /**
     * The four names start null, but the hint starts as a fresh WhintType instance.
     */
    private WhintType hintType = new WhintType();
    private String ascii;
    private String hAnsi;
    private String fareast;
    private String cs;

    public WhintType getHintType() {
        return hintType;
    }

    public void setHintType(WhintType value) {
        hintType = value;
    }

    public String getAscii() {
        return ascii;
    }

    public void setAscii(String value) {
        ascii = value;
    }

    public String getHAnsi() {
        return hAnsi;
    }

    public void setHAnsi(String value) {
        hAnsi = value;
    }

    public String getFareast() {
        return fareast;
    }

    public void setFareast(String value) {
        fareast = value;
    }

    public String getCs() {
        return cs;
    }

    public void setCs(String value) {
        cs = value;
    }

    /**
     * The order is hint, ascii, hAnsi, eastAsia, cs. The fareast field is written under the
     * attribute name "eastAsia", so a search by field name will not find the XML name.
     */
    public XmlWordAttribute[] getAttributes() {
        GenericList<XmlWordAttribute> list = new GenericList<XmlWordAttribute>();
        list.addItem(new XmlWordAttribute("hint", hintType));
        list.addItem(new XmlWordAttribute("ascii", ascii));
        list.addItem(new XmlWordAttribute("hAnsi", hAnsi));
        list.addItem(new XmlWordAttribute("eastAsia", fareast));
        list.addItem(new XmlWordAttribute("cs", cs));
        XmlWordAttribute[] attributes = new XmlWordAttribute[list.size()];
        for (int i = 0; i < list.size(); i++) {
            attributes[i] = list.get_Item(i);
        }
        return attributes;
    }

    public XmlWordElement[] getElements() {
        return new XmlWordElement[0];
    }


}
