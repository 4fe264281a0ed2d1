/*
 * Wraps a DOM NodeList so callers get XmlNode wrappers, by index, by name, as an array or by
 * iteration. It keeps no copy: every count and every access goes back to the DOM list, and each
 * access wraps the node again. A list that changes is therefore seen as it is at that moment.
 */
package com.aspose.python.pdf.internal.xmlparsing;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * The live list of a node's children (or the result of an XPath selection).
 */
public final class XmlNodeList implements Iterable<XmlNode> {
    private final org.w3c.dom.NodeList list;

    XmlNodeList(org.w3c.dom.NodeList list) {
        this.list = list;
    }

    public int getCount() {
        return list.getLength();
    }

    public int size() {
        return list.getLength();
    }

    public XmlNode item(int index) {
        return XmlNode.wrap(list.item(index));
    }

    public XmlNode getItem(int index) {
        return item(index);
    }

    public XmlNode get(int index) {
        return item(index);
    }

    /**
     * The first element of that qualified name, or null.
     */
    public XmlNode getByName(String name) {
        // Nodes are scanned in list order and non-elements are skipped. getNodeName is the
        // qualified name, so "dc:title" matches only with that prefix. The first match wins.
        for (int i = 0; i < list.getLength(); i++) {
            org.w3c.dom.Node n = list.item(i);
            if (n.getNodeType() == org.w3c.dom.Node.ELEMENT_NODE && n.getNodeName().equals(name))
                return XmlNode.wrap(n);
        }
        return null;
    }

    public XmlNode[] toArray() {
        XmlNode[] result = new XmlNode[list.getLength()];
        for (int i = 0; i < result.length; i++)
            result[i] = item(i);
        return result;
    }

    public Iterator<XmlNode> iterator() {
        return new Iterator<XmlNode>() {
            private int index;

            public boolean hasNext() {
                // The length is read again on each call, so a list that shrinks during iteration
                // ends early.
                return index < list.getLength();
            }

            public XmlNode next() {
                if (!hasNext())
                    throw new NoSuchElementException();
                return item(index++);
            }
        };
    }
}
