/*
 * Pairs a twip measure with a decimal id and exports them as the attributes val and id, in that
 * order, with no child elements.
 */
package com.aspose.python.pdf.internal.doc.ml;

import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;

public class WfitText implements IXmlWordProperties {
    private WtwipsMeasureType val;
    private WdecimalNumberType id;

    public XmlWordAttribute[] getAttributes() {
        GenericList<XmlWordAttribute> list = new GenericList<XmlWordAttribute>();
        list.addItem(new XmlWordAttribute("val", val));
        list.addItem(new XmlWordAttribute("id", id));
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
