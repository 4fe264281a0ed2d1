package com.aspose.python.pdf.internal.html.dom;

import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;

/**
 * The textual content of an element or attribute.
 */
@DOMObjectAttribute
@DOMNameAttribute(name = "Text")
public class Text extends CharacterData {

    public Text(String data, Document doc) {
        super(data, doc);
    }

    @Override
    public String getNodeName() {
        return nodeDocument.strTextName;
    }

    @Override
    public int getNodeType() {
        return TEXT_NODE;
    }

    /**
     * The text of this node and of its logically adjacent text siblings, in document order.
     */
    @DOMNameAttribute(name = "wholeText")
    public String getWholeText() {
        Node first = this;
        while (first.getPreviousSibling() != null && isText(first.getPreviousSibling()))
            first = first.getPreviousSibling();
        StringBuilder result = new StringBuilder();
        for (Node node = first; node != null && isText(node); node = node.getNextSibling())
            result.append(((CharacterData) node).getData());
        return result.toString();
    }

    /**
     * Keeps the data before offset in this node and moves the rest into a new text node, which
     * is inserted after this one when this node has a parent.
     */
    @DOMNameAttribute(name = "splitText")
    public Text splitText(int offset) {
        String tail = substringData(offset, getLength() - offset);
        Text newNode = new Text(tail, nodeDocument);
        deleteData(offset, getLength() - offset);
        Node parent = getParentNode();
        if (parent != null)
            parent.insertBefore(newNode, getNextSibling());
        return newNode;
    }

    private static boolean isText(Node node) {
        return node.getNodeType() == TEXT_NODE || node.getNodeType() == CDATA_SECTION_NODE;
    }
}
