/*
 * Root document wrapper that owns a single body, created at construction, and writes that body
 * nested inside a "document" element.
 */
package com.aspose.python.pdf.internal.doc.ml;

import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;

public class Wdocument implements IXmlWordProperties {
    private Wbody body = new Wbody();

    public Wbody getBody() {
        return body;
    }


    public XmlWordAttribute[] getAttributes() {
        return new XmlWordAttribute[0];
    }


    public XmlWordElement[] getElements() {
        GenericList<XmlWordElement> list = new GenericList<XmlWordElement>();
        list.addItem(new XmlWordElement("body", body));
        XmlWordElement[] elements = new XmlWordElement[list.size()];
        for (int i = 0; i < list.size(); i++) {
            elements[i] = list.get_Item(i);
        }
        return elements;
    }

    /**
     * The start element must be written before the body and closed after it, so everything the
     * body writes lands inside the document element. The body receives the same source document
     * and writer.
     */
    public void accept(com.aspose.python.pdf.internal.docmodel.Document document, OpenXmlDocumentWriter xmlDocumentWriter) {
        xmlDocumentWriter.startElement(new XmlWordElement("document", this));
        body.accept(document, xmlDocumentWriter);
        xmlDocumentWriter.endElement();
    }


}
