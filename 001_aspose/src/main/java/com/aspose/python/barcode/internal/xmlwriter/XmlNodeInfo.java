package com.aspose.python.barcode.internal.xmlwriter;

/**
 * Represents a node of the XML.
 */
public interface XmlNodeInfo {
    /**
     * The name of the node.
     */
    String getName();

    /**
     * The prefix of the node.
     */
    String getPrefix();

    /**
     * The depth of the node.
     */
    int getDepth();

    /**
     * The index of the node.
     */
    int getIndex();

    /**
     * Whether the node is empty.
     */
    boolean isEmpty();

    /**
     * Whether the node is self-closing.
     */
    boolean isSelfClosing();

    /**
     * Whether the node is a declaration.
     */
    boolean isDeclaration();
}
