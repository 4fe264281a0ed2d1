/*
 * Describes an embedded regular font by a relationship id, a font key and a subsetted flag, and
 * exports them as three attributes with no child elements.
 */
package com.aspose.python.pdf.internal.doc.ml;

import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;

public class WembedRegular implements IXmlWordProperties {
    private String id;
    private String fontKey;
    private WonOfType subsetted;

    public String getId() {
        return id;
    }

    public void setId(String value) {
        id = value;
    }

    public String getFontKey() {
        return fontKey;
    }

    public void setFontKey(String value) {
        fontKey = value;
    }

    public WonOfType getSubsetted() {
        return subsetted;
    }

    public void setSubsetted(WonOfType value) {
        subsetted = value;
    }

    public XmlWordAttribute[] getAttributes() {
        GenericList<XmlWordAttribute> list = new GenericList<XmlWordAttribute>();
        // Only id is namespaced: it gets the relationships namespace and the prefix "r". fontKey
        // and subsetted are added without a namespace or prefix of their own.
        XmlWordAttribute attr = new XmlWordAttribute("id", id);
        attr.setNs("http://schemas.openxmlformats.org/officeDocument/2006/relationships");
        attr.setPrefix("r");
        list.addItem(attr);
        list.addItem(new XmlWordAttribute("fontKey", fontKey));
        list.addItem(new XmlWordAttribute("subsetted", subsetted));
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
