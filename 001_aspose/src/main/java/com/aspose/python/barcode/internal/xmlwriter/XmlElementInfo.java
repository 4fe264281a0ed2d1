package com.aspose.python.barcode.internal.xmlwriter;

import com.aspose.python.barcode.internal.collections2.GenericEnumerable;

/**
 * Represents a schema of the element.
 */
public interface XmlElementInfo {
    /**
     * The name of the element.
     */
    String getName();

    /**
     * The prefix of the element.
     */
    String getPrefix();

    /**
     * Whether the element is empty.
     */
    boolean isEmpty();

    /**
     * Searches a child node.
     *
     * @param name      The name of the node.
     * @param namespace The namespace of the node.
     * @return Child node information.
     */
    XmlNodeInfo findNode(String name, String namespace);

    /**
     * Enumerates child nodes.
     */
    GenericEnumerable<XmlNamedNodeInfo> getChildren();

    /**
     * Gets the default node.
     */
    XmlNodeInfo getDefaultNode();
}
