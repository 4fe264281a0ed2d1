/*
 * Carries one column's width and spacing as twip measures and exposes them as the "w" and "space"
 * attributes. Both start null, and Wcols sets them when it reads per-column records.
 */
package com.aspose.python.pdf.internal.doc.ml;

import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;

public class Wcol implements IXmlWordProperties {
    private WtwipsMeasureType w;
    private WtwipsMeasureType space;

    public WtwipsMeasureType getW() {
        return w;
    }

    public void setW(WtwipsMeasureType value) {
        w = value;
    }

    public WtwipsMeasureType getSpace() {
        return space;
    }

    public void setSpace(WtwipsMeasureType value) {
        space = value;
    }

    /**
     * Always returns both attributes in the order w, then space, even when a field is still null.
     */
    public XmlWordAttribute[] getAttributes() {
        GenericList<XmlWordAttribute> list = new GenericList<XmlWordAttribute>();
        list.addItem(new XmlWordAttribute("w", w));
        list.addItem(new XmlWordAttribute("space", space));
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
