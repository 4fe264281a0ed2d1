package com.aspose.python.pdf.internal.html.collections;

import com.aspose.python.pdf.internal.html.dom.Element;
import com.aspose.python.pdf.internal.html.dom.Node;
import com.aspose.python.pdf.internal.html.dom.traversal.filters.NodeFilter;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.Enumerator;

/**
 * Represents a collection of the elements under a node that pass a node
 * filter.
 *
 */
public class FilteredElementCollection extends HTMLCollection {
    // #region Fields

    private NodeList nodes;

    // #endregion

    // #region Constructor

    /**
     * Creates a new filtered element collection.
     *
     * @param node
     *            The underlying node.
     * @param filter
     *            The filter.
     */
    public FilteredElementCollection(Node node, NodeFilter filter) {
        // Indexing, length and iteration are all delegated to this node list.
        nodes = new FilteredNodeList(node, 1L, filter);
    }

    // #endregion

    // #region Indexer

    /**
     * Gets the element at the position index in the collection.
     *
     * @param index
     *            The position in the collection.
     * @return The element at position index.
     */
    @Override
    public Element get_Item(int index) {
        // A node that is not an Element comes back as null rather than raising an exception.
        return TypeHelper.as(nodes.get_Item(index), Element.class);
    }

    /**
     * Returns the number of elements in the collection.
     *
     */
    @Override
    public int getLength() {
        // Taken from the node list, so it matches the index range accepted by get_Item.
        return nodes.getLength();
    }

    // #endregion

    // #region Methods

    @Override
    public Enumerator<Element> iterator() {
        return new ElementIterator(nodes.iterator());
    }

    /**
     * Presents the items of a node enumerator as elements. Dispose and reset pass straight
     * through.
     */
    private static class ElementIterator implements Enumerator {

        private Enumerator<Node> nodeIterator;

        public ElementIterator(Enumerator<Node> nodeIterator) {
            this.nodeIterator = nodeIterator;
        }

        @Override
        public void dispose() {

            this.nodeIterator.dispose();
        }

        @Override
        public boolean hasNext() {

            return nodeIterator.hasNext();
        }

        @Override
        public void reset() {

            this.nodeIterator.reset();
        }

        public Element nextElement() {

            // Unlike get_Item, this cast throws ClassCastException when the node is not an
            // Element.
            return (Element) this.nodeIterator.next();
        }

        @Override
        public void remove() {

            throw new UnsupportedOperationException();
        }

        @Override
        public Object next() {

            return this.nextElement();
        }
    }

    // #endregion

}
