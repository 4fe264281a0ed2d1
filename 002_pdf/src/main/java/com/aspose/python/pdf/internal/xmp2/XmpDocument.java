package com.aspose.python.pdf.internal.xmp2;

import com.aspose.python.pdf.internal.xmlparsing.XmlDocument;
import com.aspose.python.pdf.internal.xmlparsing.XmlNode;

/**
 * The XML document of an XMP packet.
 */
public class XmpDocument extends XmlDocument {
    /**
     * A copy of a node of another document, owned by this one.
     */
    public XmlNode createNode(XmlNode source, boolean deep) {
        return importNode(source, deep);
    }
}
