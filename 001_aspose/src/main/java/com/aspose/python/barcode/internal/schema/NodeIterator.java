/*
 * Wraps a typed enumerator of SchemaNode so callers can use nextNode without a cast. It forwards
 * reset, hasNext and next to the wrapped enumerator.
 */
package com.aspose.python.barcode.internal.schema;

import com.aspose.python.barcode.internal.collections.IEnumerator;

public class NodeIterator implements IEnumerator {
    private IEnumerator<SchemaNode> delegate;

    public NodeIterator(IEnumerator<SchemaNode> rawIterator) {
        this.delegate = rawIterator;
    }

    @Override
    public final void reset() {

        delegate.reset();
    }

    @Override
    public final boolean hasNext() {

        return delegate.hasNext();
    }

    public final SchemaNode nextNode() {

        return delegate.next();
    }

    /**
     * Removal through the iterator is not supported. Changes to the list must go through NodeList2
     * so the owner's callbacks fire.
     */
    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }

    /**
     * The untyped next returns the same node as nextNode and advances the same wrapped enumerator.
     */
    @Override
    public Object next() {
        return nextNode();
    }

}
