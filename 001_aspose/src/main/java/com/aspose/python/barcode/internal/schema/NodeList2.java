/*
 * A list of SchemaNode items built on CollectionBase. When it is given an owner node, it reports
 * each add, replace, remove and clear back to that owner. The typed helpers read and write the
 * inner list directly. The notify overrides then turn the base class's change events into calls to
 * the owner's onItemAdded, onItemRemoved and onItemsCleared. Both iterator() and listIterator()
 * hand out a NodeIterator over the inner list's enumerator.
 */
package com.aspose.python.barcode.internal.schema;

import com.aspose.python.barcode.internal.arrays.SystemArray;
import com.aspose.python.barcode.internal.collections.CollectionBase;
import com.aspose.python.barcode.internal.collections.IEnumerator;

import java.util.Iterator;

public class NodeList2 extends CollectionBase {
    /**
     * When this is null, which the no-argument constructor leaves it, every change notification is
     * silently skipped.
     */
    private SchemaNode owner;
    
    public NodeList2() {
    }
    
    public NodeList2(SchemaNode owner) {
        this.owner = owner;
    }
    
    public SchemaNode getNode(int index) {
        return (SchemaNode)getInnerList().get(index);
    }
    
    public void setNode(int index, SchemaNode value) {
        getInnerList().set(index, value);
    }
    
    public final NodeIterator createIterator() {
        return new NodeIterator((IEnumerator<SchemaNode>)getInnerList().enumerator());
    }
    
    public final int addItem(SchemaNode item) {
        int result = getInnerList().add(item);
        return result;
    }
    
    public final void insertItem(int index, SchemaNode item) {
        getInnerList().insert(index, item);
    }
    
    public final int indexOfItem(SchemaNode item) {
        return getInnerList().indexOf(item);
    }
    
    public final boolean containsItem(SchemaNode item) {
        return getInnerList().contains(item);
    }
    
    public final void removeItem(SchemaNode item) {
        getInnerList().remove3(item);
    }
    
    /**
     * Wraps the array with SystemArray and passes it, along with the start index, to the inherited
     * copyTo.
     */
    public final void addAll(SchemaNode[] array, int arrayIndex) {
        super.copyTo(SystemArray.wrap((Object)array), arrayIndex);
    }
    
    @Override
    protected void notifyAdded(int index, Object item) {
        if (owner != null) {
            owner.onItemAdded(this, item);
        }
    }
    
    /**
     * A replacement is reported as a removal of the old item followed by an addition of the new
     * one, so the owner sees the pair in that order.
     */
    @Override
    protected void notifyReplaced(int index, Object oldValue, Object newValue) {
        if (owner != null) {
            owner.onItemRemoved(this, oldValue);
            owner.onItemAdded(this, newValue);
        }
    }
    
    @Override
    protected void notifyCleared() {
        if (owner != null) {
            owner.onItemsCleared(this);
        }
    }
    
    @Override
    protected void notifyRemoved(int index, Object item) {
        if (owner != null) {
            owner.onItemRemoved(this, item);
        }
    }
    
    /**
     * Builds a new list with no owner, so filling it fires no callbacks. It holds the same node
     * references as this list, since the nodes themselves are not cloned.
     */
    public final NodeList2 copy() {
        NodeList2 list = new NodeList2();
        list.addNested(this);
        return list;
    }
    
    /**
     * Walks the source through iterator(), which is a NodeIterator, and appends each node with
     * addItem, keeping the source order.
     */
    private void addNested(NodeList2 nested) {
        Iterator it = nested.iterator();
        while (it.hasNext()) {
            addItem((SchemaNode)it.next());
        }
    }

    /**
     * Gives the base class typed access by going through getNode, which casts each item to
     * SchemaNode.
     */
    @Override
    public Object getItemAt(int index) {
        return getNode(index);
    }

    @Override
    public IEnumerator listIterator() {
        return this.createIterator();
    }

    @Override
    public Iterator iterator() {
        return this.createIterator();
    }
}
