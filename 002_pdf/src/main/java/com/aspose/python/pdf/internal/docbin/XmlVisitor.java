package com.aspose.python.pdf.internal.docbin;

import com.aspose.python.pdf.internal.xmlparsing.XmlDocument;
import com.aspose.python.pdf.internal.xmlparsing.XmlNode;

/** An element that writes itself, as a child element of the name, under the parent node of the document. */
public interface XmlVisitor {
    void writeNode(String name, XmlNode parentNode, XmlDocument doc);
}
