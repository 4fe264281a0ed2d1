/*
 * Document-level settings that hold only the view, which defaults to a Wstring of "print" and is
 * written as the single child element "view". There are no attributes.
 */
package com.aspose.python.pdf.internal.doc.ml;

public class WdocPr implements IXmlWordProperties {
    private Wstring view = new Wstring("print");

    public Wstring getView() {
        return view;
    }

    public void setView(Wstring value) {
        view = value;
    }

    public XmlWordAttribute[] getAttributes() {
        return new XmlWordAttribute[0];
    }

    public XmlWordElement[] getElements() {
        return new XmlWordElement[]{new XmlWordElement("view", view)};
    }
}
