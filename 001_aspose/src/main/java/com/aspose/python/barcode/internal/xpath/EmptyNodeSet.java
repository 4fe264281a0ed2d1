/*
 * Lazily created singleton XPathNode that stands for an empty node-set. Every name, value and text
 * accessor returns StringHelper.empty, the lookups return null, and every predicate returns false
 * except isEmptyNodeSet. Because only one instance exists, sameness, equivalence and ordering are
 * decided by reference comparison alone. copy and deepClone hand back the same object. Callers
 * reach it only through getInstance, since the constructor is private.
 */
package com.aspose.python.barcode.internal.xpath;

import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.xmlwriter.ParseContext;
import com.aspose.python.barcode.internal.xmlwriter.StringTable;

public class EmptyNodeSet extends XPathNode
{
    /**
     * Volatile, and written only inside the synchronized getInstance, so every thread sees the one
     * instance once it is created.
     */
    private static volatile EmptyNodeSet instance;

    private EmptyNodeSet() {
    }

    /**
     * Synchronized so concurrent first calls cannot create two instances; later calls return the
     * cached object.
     */
    public static synchronized EmptyNodeSet getInstance() {
        if (instance == null) {
            instance = new EmptyNodeSet();
        }
        return instance;
    }

    @Override
    public int getKind() {
        return 9;
    }

    @Override
    public String getPrefix() {
        return StringHelper.empty;
    }

    @Override
    public String getNamespaceUri() {
        return StringHelper.empty;
    }

    @Override
    public String getLocalName() {
        return StringHelper.empty;
    }

    @Override
    public String getBaseUri() {
        return StringHelper.empty;
    }

    @Override
    public String getValue() {
        return StringHelper.empty;
    }

    @Override
    public String getStringValue() {
        return StringHelper.empty;
    }

    @Override
    public boolean hasChildren() {
        return false;
    }

    @Override
    public String getText() {
        return StringHelper.empty;
    }

    @Override
    public boolean isElement() {
        return false;
    }

    @Override
    public boolean isComment() {
        return false;
    }

    @Override
    public ParseContext createNodeIterator() {
        // Returns a new StringTable on every call rather than a shared one, as the ParseContext
        // for iteration.
        return new StringTable();
    }

    @Override
    public boolean isRoot() {
        return false;
    }

    @Override
    public void reset() {
    }

    @Override
    public boolean isWhitespace() {
        return false;
    }

    @Override
    public boolean isText() {
        return false;
    }

    @Override
    public boolean hasAttributes() {
        return false;
    }

    @Override
    public boolean isProcessingInstruction() {
        return false;
    }

    @Override
    public boolean isNamespace() {
        return false;
    }

    @Override
    public boolean hasAttribute(String localName) {
        return false;
    }

    @Override
    public String lookupNamespace(String localName, String namespaceUri) {
        return null;
    }

    @Override
    public boolean matchesName(String localName, String namespaceUri) {
        return false;
    }

    @Override
    public String getAttribute(String prefix) {
        return null;
    }

    @Override
    public boolean hasProperty(String name) {
        return false;
    }

    @Override
    public boolean isKind(int typeCode) {
        return false;
    }

    @Override
    public boolean isOfKind(int typeCode) {
        return false;
    }

    @Override
    public boolean isEmptyNodeSet() {
        // The only predicate here that answers true, so callers can test for the empty set without
        // inspecting kinds.
        return true;
    }

    @Override
    public boolean isSameNode(XPathNode locThis) {
        // With a single instance, only the singleton itself counts as the same node; any other
        // node, or null, gives false.
        return this == locThis;
    }

    @Override
    public int compareOrder(XPathNode otherNav) {
        // Returns 2 when compared with itself and 3 for any other argument, including null.
        return this == otherNav ? 2 : 3;
    }

    @Override
    public boolean isEquivalent(XPathNode otherNav) {
        return this == otherNav;
    }

    @Override
    public XPathNode copy() {
        // Returns this instead of a new object, so copies stay reference-equal and isSameNode and
        // isEquivalent still hold for them.
        return this;
    }

    @Override
    public String resolvePrefix(String prefix) {
        // Defers to the inherited namespaceForPrefix rather than returning null the way
        // lookupNamespace does.
        return this.namespaceForPrefix(prefix);
    }

    @Override
    public Object deepClone() {
        // Goes through copy, so a deep clone is also the singleton.
        return this.copy();
    }
}
