package com.aspose.python.pdf.internal.xmp2;

import com.aspose.python.pdf.XmpField;
import com.aspose.python.pdf.internal.xmlparsing.XmlNode;

/**
 * A node of an XMP packet's model: a property (simple, array or structure) with its field (name
 * and value) and qualifiers, made from and written to the packet's XML.
 */
public interface IXmpNode {
    /** The XML element that stands for the node. */
    XmlNode toXmpNode();

    /** Takes the node's field and qualifiers from the XML element. */
    void readNode(XmlNode node);

    /** Whether the XML element is one this kind of node reads. */
    boolean isValidNode(XmlNode node);

    XmpNamespace getNamespaces();

    /** The kind of node: 0 structure, 1 array, 2 simple property, 4 structure property. */
    int getNodeType();

    XmpField getField();

    XmpField[] getQualifiers();

    boolean hasQualifiers();

    void addQualifier(XmpField qualifier);

    void removeQualifier(String qualifierName);
}
