package com.aspose.python.barcode.internal.xmlwriter;

/**
 * Represents a named node of the XML.
 */
public interface XmlNamedNodeInfo extends XmlNodeInfo {
    /**
     * The value of the node.
     */
    String getValue();

    /**
     * Data associated with the node.
     */
    Object getTag();

    /**
     * The start position.
     */
    int getStart();

    /**
     * The end position.
     */
    int getEnd();
}
