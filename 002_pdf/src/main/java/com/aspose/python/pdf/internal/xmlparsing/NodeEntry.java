/*
 * Holds one mutable node record: integer links to attribute, parent, child and sibling records,
 * the node type and empty flag, the name, namespace, value and base URI strings, and a line and
 * column position. copyInto writes all sixteen fields onto another record, and copy, clone, Clone
 * and CloneTo all go through it. A new field therefore has to be added in copyInto, equalsEntry
 * and hashCode together.
 */
package com.aspose.python.pdf.internal.xmlparsing;

import com.aspose.python.pdf.internal.ms.System.ObjectHelper;
import com.aspose.python.pdf.internal.runtime.ObjectBase;

class NodeEntry extends ObjectBase {
    public NodeEntry() {
    }

    public int firstAttr;
    public int parent;
    public int firstChild;
    public int nextSibling;
    public int lastChild;
    public int prevSibling;
    public int nodeType;
    public String name;
    public boolean isEmpty;
    public String localName;
    public String namespaceUri;
    public String prefix;
    public String value;
    public String baseUri;
    public int line;

    public void copyInto(NodeEntry target) {
        target.firstAttr = firstAttr;
        target.parent = parent;
        target.firstChild = firstChild;
        target.nextSibling = nextSibling;
        target.lastChild = lastChild;
        target.prevSibling = prevSibling;
        target.nodeType = nodeType;
        target.name = name;
        target.isEmpty = isEmpty;
        target.localName = localName;
        target.namespaceUri = namespaceUri;
        target.prefix = prefix;
        target.value = value;
        target.baseUri = baseUri;
        target.line = line;
        // column is declared further down but is still copied here, so copies keep the full
        // position.
        target.column = column;
    }

    public NodeEntry copy() {
        NodeEntry result = new NodeEntry();
        copyInto(result);
        return result;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Object clone() {
        return copy();
    }

    public int column;

    private boolean equalsEntry(NodeEntry other) {
        // Compares all sixteen fields: integer links, type, flag and position by value, and
        // strings through ObjectHelper.areEqual.
        return other.firstAttr == firstAttr && other.parent == parent && other.firstChild == firstChild && other.nextSibling == nextSibling && other.lastChild == lastChild && other.prevSibling == prevSibling && other.nodeType == nodeType && ObjectHelper.areEqual(other.name, name) && other.isEmpty == isEmpty && ObjectHelper.areEqual(other.localName, localName) && ObjectHelper.areEqual(other.namespaceUri, namespaceUri) && ObjectHelper.areEqual(other.prefix, prefix) && ObjectHelper.areEqual(other.value, value) && ObjectHelper.areEqual(other.baseUri, baseUri) && other.line == line && other.column == column;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean equals(Object obj) {
        // null gives false and the same reference gives true before any field is read; an object
        // of another type also gives false.
        if (ObjectHelper.referenceEquals(null, obj)) {
            return false;
        }
        if (ObjectHelper.referenceEquals(this, obj)) {
            return true;
        }
        NodeEntry other = (obj instanceof NodeEntry) ? (NodeEntry) obj : null;
        return (other == null) ? false : equalsEntry(other);
    }

    public static boolean entriesEqual(NodeEntry first, NodeEntry second) {
        // first must be non-null because the call is made on it; for a non-null first, a null
        // second gives false.
        return first.equals(second);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int hashCode() {
        // Each field folds in as hash = 31 * hash + part, with null strings and false contributing
        // 0; an all-zero, all-null record hashes to 0, setting only column to 1 gives 1, and
        // setting only line to 1 gives 31.
        int hash = 0;
        hash = 31 * hash + firstAttr;
        hash = 31 * hash + parent;
        hash = 31 * hash + firstChild;
        hash = 31 * hash + nextSibling;
        hash = 31 * hash + lastChild;
        hash = 31 * hash + prevSibling;
        hash = 31 * hash + nodeType;
        hash = 31 * hash + (name != null ? name.hashCode() : 0);
        hash = 31 * hash + (isEmpty ? 1 : 0);
        hash = 31 * hash + (localName != null ? localName.hashCode() : 0);
        hash = 31 * hash + (namespaceUri != null ? namespaceUri.hashCode() : 0);
        hash = 31 * hash + (prefix != null ? prefix.hashCode() : 0);
        hash = 31 * hash + (value != null ? value.hashCode() : 0);
        hash = 31 * hash + (baseUri != null ? baseUri.hashCode() : 0);
        hash = 31 * hash + line;
        hash = 31 * hash + column;
        return hash;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Object Clone() {
        return copy();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void CloneTo(Object target) {
        // target must be a NodeEntry, or the cast throws ClassCastException.
        copyInto((NodeEntry) target);
    }
}
