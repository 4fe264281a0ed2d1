/*
 * Exposes the four border sides of a div as the child elements top, left, bottom and right, in
 * that order, and has no attributes. The untyped ObjectList is turned into a typed XmlWordElement
 * array through TypeHelper and SystemArray.unbox before the cast.
 */
package com.aspose.python.pdf.internal.doc.ml;

import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.ms.System.SystemArray;
import com.aspose.python.pdf.internal.helpers.TypeHelper;

public class WdivBdr implements IXmlWordProperties {

    private WborderProperty top;
    private WborderProperty left;
    private WborderProperty bottom;
    private WborderProperty right;

    public XmlWordAttribute[] getAttributes() {
        return new XmlWordAttribute[0];
    }

    public XmlWordElement[] getElements() {
        ObjectList elements = new ObjectList();
        elements.addItem(new XmlWordElement("top", top));
        elements.addItem(new XmlWordElement("left", left));
        elements.addItem(new XmlWordElement("bottom", bottom));
        elements.addItem(new XmlWordElement("right", right));
        return (XmlWordElement[]) (XmlWordElement[]) SystemArray.unbox(elements.toArray(TypeHelper.toType(XmlWordElement.class)));
    }
}
