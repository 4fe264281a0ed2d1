/*
 * Base for node lists: subclasses provide positional access, length and enumeration, and toArray
 * builds a snapshot array from the enumerator.
 */
package com.aspose.python.pdf.internal.html.collections;

import com.aspose.python.pdf.internal.html.dom.DOMObject;
import com.aspose.python.pdf.internal.html.dom.Node;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMIndexerAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.Enumerator;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.IEnumerable;

/**
 * An ordered collection of nodes. Subclasses give the items; the array copy walks them in
 * order.
 */
@DOMObjectAttribute
@DOMNameAttribute(name = "NodeList")
@DOMIndexerAttribute(indexerType = "Node")
public abstract class NodeList extends DOMObject implements IDOMCollectionIndexer<Node>, IEnumerable<Node> {

    @DOMNameAttribute(name = "item")
    public abstract Node get_Item(int index);

    @DOMNameAttribute(name = "length")
    public abstract int getLength();

    public abstract Enumerator<Node> iterator();

    /**
     * Copies the nodes into a new array in collection order.
     */
    public Node[] toArray() {
        // The array is sized from the length read before enumeration starts.
        Node[] result = new Node[getLength()];
        Enumerator<Node> iterator = iterator();
        try {
            int index = 0;
            // The index bound stops extra enumerated nodes from overrunning the array; if
            // enumeration yields fewer nodes, the remaining slots stay null.
            while (iterator.hasNext() && index < result.length) {
                result[index++] = iterator.next();
            }
        } finally {
            // The enumerator is disposed even when next throws.
            iterator.dispose();
        }
        return result;
    }
}
