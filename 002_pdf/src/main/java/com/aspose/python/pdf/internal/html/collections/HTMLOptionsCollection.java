/*
 * Exposes a select element's options as a changeable collection. Reads use the inherited filtered
 * walk over the select's descendants with the tag name, and writes change the tree itself, so the
 * next read sees them.
 */
package com.aspose.python.pdf.internal.html.collections;

import com.aspose.python.pdf.internal.html.IHTMLOptionsCollection;
import com.aspose.python.pdf.internal.html.dom.Element;
import com.aspose.python.pdf.internal.html.dom.Node;
import com.aspose.python.pdf.internal.html.dom.traversal.filters.TagNameFilter;

/**
 * The options of a select element: its descendants of the given tag name, in tree order. Adding
 * appends an option to the select; removing takes it out of the tree.
 */
public class HTMLOptionsCollection extends FilteredElementCollection implements IHTMLOptionsCollection {
    private final Element select;

    public HTMLOptionsCollection(Element select, String tagName) {
        super(select, new TagNameFilter(tagName));
        this.select = select;
    }

    @Override
    public Element get_Item(String name) {
        // Lookup by string is the inherited search, ids before name attributes.
        return namedItem(name);
    }

    @Override
    public int size() {
        return getLength();
    }

    @Override
    public boolean isReadOnly() {
        return false;
    }

    @Override
    public void addItem(Element item) {
        // The item becomes the select's last child; an element of another tag name is appended but
        // not listed.
        select.appendChild(item);
    }

    @Override
    public void clear() {
        // Removing from the highest index down keeps the lower indices valid while the live list
        // shrinks.
        for (int i = getLength() - 1; i >= 0; i--)
            removeItem(get_Item(i));
    }

    @Override
    public boolean containsItem(Element item) {
        for (int i = 0; i < getLength(); i++) {
            if (get_Item(i) == item)
                return true;
        }
        return false;
    }

    @Override
    public void copyToTArray(Element[] array, int arrayIndex) {
        for (int i = 0; i < getLength(); i++)
            array[arrayIndex + i] = get_Item(i);
    }

    @Override
    public boolean removeItem(Element item) {
        // Only listed items are removed, so the item is known to have a parent.
        if (!containsItem(item))
            return false;
        Node parent = item.getParentNode();
        parent.removeChild(item);
        return true;
    }
}
