package com.aspose.python.pdf.internal.imaging.internal.streamed;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.ms.System.Action;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ReflectedType;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.ContainerNode;
import com.aspose.python.pdf.internal.imaging.internal.elements.ElementBase;
import com.aspose.python.pdf.internal.imaging.internal.elements.TransformParser;
import com.aspose.python.pdf.internal.imaging.internal.streamserialization.MemberVisitor;
import com.aspose.python.pdf.internal.imaging.internal.streamserialization.ValueAccessor;
import com.aspose.python.pdf.internal.collections.AsyncOperation;
import com.aspose.python.pdf.internal.collections.Dictionary;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.KeyValuePair;
import com.aspose.python.pdf.internal.ms.System.Disposable;

import java.util.Iterator;

/**
 * Represents attributed group element.
 */
public class AttributedGroup extends ElementBase implements MemberVisitor {
    /**
     * Only Attributes is stream-backed here. The key must match the memberId given to visit and
     * the literal in getAttributes.
     */
    private final Dictionary<String, ValueAccessor> namedChildren;
    /**
     * Child nodes live in the supplied operation, and this group forwards every child call to it.
     */
    private final AsyncOperation<ContainerNode> items;

    /**
     * Creates an instance of attributed group from specified stream.
     *
     * @param reader  The stream.
     * @param items   The items
     * @param visitor The set of callback used to fill members of container.
     */
    public AttributedGroup(BinaryReader reader, AsyncOperation<ContainerNode> items,
                           final com.aspose.python.pdf.internal.imaging.internal.members.MemberOffsets.Visitor visitor) {
        namedChildren = new Dictionary<String, ValueAccessor>();
        // The accessor reads from the shared reader, located later by visit.
        namedChildren.addItem("Attributes", new ValueAccessor(reader));
        Iterator iterator = namedChildren.iterator();
        try {
            while (iterator.hasNext()) {
                // entry is a new final variable on each pass, so the callback captures its own
                // key.
                final KeyValuePair entry = (KeyValuePair) iterator.next();
                ((ValueAccessor) entry.getValue()).setWriteCallback(new Action<Long>() {
                    @Override
                    public void invoke(Long value) {
                        // Forwards the member's reported offset to the visitor under its name.
                        visitor.visit((String) entry.getKey(), value);
                    }
                });
            }
        } finally {
            // Release the iterator when it holds resources.
            if (TypeChecks.isInstanceOf(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }

        this.items = items;
    }

    /**
     * Obtains attributes.
     *
     * @return The attributes.
     */
    @Override
    public TransformParser getAttributes() {
        // The cast assumes the stored value is a TransformParser. Any other type throws
        // ClassCastException.
        return (TransformParser) namedChildren.get_Item("Attributes").getValue();
    }

    /**
     * Obtains count of items.
     *
     * @return The count of items.
     */
    @Override
    public int getCount() {
        return items.size();
    }
    /**
     * Creates or locates item at specified index.
     *
     * @param index The zero based item index.
     * @return The item.
     */
    @Override
    public ContainerNode getItem(int index) {
        ContainerNode node = items.get_Item(index);
        // The parent is assigned on each read, so a fetched node always refers back to this group.
        node.setParent(this);
        return node;
    }

    /**
     * Sets the item to specified index.
     *
     * @param index The index.
     * @param value The item.
     */
    @Override
    public void setItem(int index, ContainerNode value) {
        ContainerNode node = value;
        if (node == null) {
            throw new ArgumentNullException();
        }
        // The parent is cleared on store and restored by the next getItem.
        node.setParent(null);
        items.set_Item(index, node);
    }

    /**
     * Inserts an item at specified position.
     *
     * @param index The position.
     * @param item  The item.
     */
    @Override
    public void insertItem(int index, ContainerNode item) {
        // A null item fails at setParent with NullPointerException, since only setItem checks
        // explicitly.
        item.setParent(null);
        items.insertItem(index, item);
    }

    /**
     * Adds an item to this container.
     *
     * @param item The item.
     */
    @Override
    public int addItem(ContainerNode item) {
        item.setParent(null);
        items.addItem(item);
        // Last index after adding: a count of 5 gives 4.
        return getCount() - 1;
    }

    /**
     * Removes an item from this container.
     *
     * @param item The item.
     */
    @Override
    public void removeItem(ContainerNode item) {
        items.removeItem(item);
    }

    /**
     * Clears sub items.
     */
    @Override
    public void clear() {
        items.clear();
    }

    /**
     * Sets the stream location of the member with specified identifier.
     *
     * @param memberId       The member identifier.
     * @param memberOffset   The member stream offset.
     * @param memberCategory The member type.
     */
    @Override
    public final void visit(String memberId, long memberOffset, ReflectedType memberCategory) {
        // Only "Attributes" has an accessor. Any other memberId finds nothing to set.
        namedChildren.get_Item(memberId).setTarget(memberOffset, memberCategory);
    }
}
