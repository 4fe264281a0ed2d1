/*
 * Presents an element's DOM attributes as PdfEntry wrappers, reachable by position or by qualified
 * name and iterable in index order. No copy is held: each call reads the element's live attribute
 * map, so size, get and the iterator see changes made through setNamedItem, remove or the element
 * itself. Several methods are aliases that forward to size, get, getNamedItem or setNamedItem.
 */
package com.aspose.python.pdf.internal.xmlparsing;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * The attributes of an element, by index or by qualified name.
 */
public final class XmlAttributeCollection implements Iterable<PdfEntry> {
    private final org.w3c.dom.Element element;

    XmlAttributeCollection(org.w3c.dom.Element element) {
        this.element = element;
    }

    public int size() {
        return element.getAttributes().getLength();
    }

    public int getCount() {
        return size();
    }

    /**
     * Index follows the DOM attribute map's order; an index out of range gives the map's null
     * item, which wrap turns into null.
     */
    public PdfEntry get(int index) {
        return (PdfEntry) XmlNode.wrap(element.getAttributes().item(index));
    }

    public PdfEntry getItem(int index) {
        return get(index);
    }

    /**
     * The attribute of that qualified name, or null.
     */
    public PdfEntry getNamedItem(String name) {
        // The whole name is matched, prefix included, so "xml:lang" must be asked for as such.
        return (PdfEntry) XmlNode.wrap(element.getAttributeNode(name));
    }

    public PdfEntry getNamedItem(String localName, String namespaceUri) {
        // The arguments are swapped into DOM order: namespace first, then local name.
        return (PdfEntry) XmlNode.wrap(element.getAttributeNodeNS(namespaceUri, localName));
    }

    public PdfEntry get(String name) {
        return getNamedItem(name);
    }

    public PdfEntry getItem(String name) {
        return getNamedItem(name);
    }

    public PdfEntry getAttribute(String name) {
        return getNamedItem(name);
    }

    /**
     * Adds the attribute, replacing one of the same name; returns it.
     */
    public PdfEntry setNamedItem(PdfEntry attribute) {
        org.w3c.dom.Attr a = (org.w3c.dom.Attr) attribute.node;
        // A namespaced attribute goes in by namespace and local name, so it replaces one with the
        // same URI and local name rather than the same qualified name.
        if (a.getNamespaceURI() != null)
            element.setAttributeNodeNS(a);
        else
            element.setAttributeNode(a);
        return attribute;
    }

    public PdfEntry append(PdfEntry attribute) {
        return setNamedItem(attribute);
    }

    public PdfEntry addAttribute(PdfEntry attribute) {
        return setNamedItem(attribute);
    }

    public PdfEntry add(PdfEntry attribute) {
        return setNamedItem(attribute);
    }

    public PdfEntry remove(PdfEntry attribute) {
        element.removeAttributeNode((org.w3c.dom.Attr) attribute.node);
        return attribute;
    }

    public Iterator<PdfEntry> iterator() {
        return new Iterator<PdfEntry>() {
            private int index;

            public boolean hasNext() {
                // Size is read again on each call, so removing attributes while iterating shifts
                // later ones down an index.
                return index < size();
            }

            public PdfEntry next() {
                if (!hasNext())
                    throw new NoSuchElementException();
                return get(index++);
            }
        };
    }

    public Iterator<PdfEntry> getIterator() {
        return iterator();
    }
}
