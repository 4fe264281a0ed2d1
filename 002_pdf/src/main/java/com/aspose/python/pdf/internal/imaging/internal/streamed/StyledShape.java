package com.aspose.python.pdf.internal.imaging.internal.streamed;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.ms.System.Action;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ReflectedType;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.drawing.Brush2;
import com.aspose.python.pdf.internal.imaging.internal.drawing.Paint2;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.ActionReader;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.ContainerNode;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.ContentGroup;
import com.aspose.python.pdf.internal.imaging.internal.elements.TransformParser;
import com.aspose.python.pdf.internal.imaging.internal.streamserialization.MemberVisitor;
import com.aspose.python.pdf.internal.imaging.internal.streamserialization.ValueAccessor;
import com.aspose.python.pdf.internal.collections.AsyncOperation;
import com.aspose.python.pdf.internal.collections.Dictionary;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.KeyValuePair;
import com.aspose.python.pdf.internal.ms.System.Disposable;

import java.util.Iterator;

/**
 * Represents styled shape.
 */
public class StyledShape extends ContentGroup implements MemberVisitor {
    /**
     * Five stream-backed members keyed by name. Each key must match the memberId given to visit
     * and the literal used by its getter and setter.
     */
    private final Dictionary<String, ValueAccessor> namedChildren;
    /**
     * Child nodes live in the supplied operation, and every child call is forwarded to it.
     */
    private final AsyncOperation<ContainerNode> items;

    /**
     * Creates an instance of styled shape from specified stream.
     *
     * @param reader  The stream.
     * @param items   The items
     * @param visitor The set of callback used to fill members of container.
     */
    public StyledShape(BinaryReader reader, AsyncOperation<ContainerNode> items,
                       final com.aspose.python.pdf.internal.imaging.internal.members.MemberOffsets.Visitor visitor) {
        namedChildren = new Dictionary<String, ValueAccessor>();
        // All five accessors share one reader, so every member is read from the same stream.
        namedChildren.addItem("Attributes", new ValueAccessor(reader));
        namedChildren.addItem("Clip", new ValueAccessor(reader));
        namedChildren.addItem("Pen", new ValueAccessor(reader));
        namedChildren.addItem("Brush", new ValueAccessor(reader));
        namedChildren.addItem("Hyperlink", new ValueAccessor(reader));
        Iterator iterator = namedChildren.iterator();
        try {
            while (iterator.hasNext()) {
                // entry is a new final variable on each pass, so each callback reports its own key
                // rather than the last one iterated.
                final KeyValuePair entry = (KeyValuePair) iterator.next();
                ((ValueAccessor) entry.getValue()).setWriteCallback(new Action<Long>() {
                    @Override
                    public void invoke(Long value) {
                        // Forwards the member's reported offset to the visitor under its name,
                        // keeping the outer offset table in step.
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
     * Obtains pen object associated with this shape.
     *
     * @return The pen object associated with this shape.
     */
    @Override
    public Paint2 getPen() {
        // The cast assumes the value under Pen is a Paint2. Any other stored type throws
        // ClassCastException here.
        return (Paint2) namedChildren.get_Item("Pen").getValue();
    }
    /**
     * Sets pen object associated with this shape.
     *
     * @param value The pen object associated with this shape.
     */
    @Override
    public void setPen(Paint2 value) {
        namedChildren.get_Item("Pen").setValue(value);
    }
    /**
     * Obtains brush object associated with this shape.
     *
     * @return The brush object associated with this shape.
     */
    @Override
    public Brush2 getBrush() {
        // The cast assumes the value under Brush is a Brush2.
        return (Brush2) namedChildren.get_Item("Brush").getValue();
    }
    /**
     * Sets brush object associated with this shape.
     *
     * @param value The brush object associated with this shape.
     */
    @Override
    public void setBrush(Brush2 value) {
        namedChildren.get_Item("Brush").setValue(value);
    }
    /**
     * Obtains hyperlink object associated with this shape.
     *
     * @return The hyperlink object associated with this shape.
     */
    @Override
    public ActionReader getHyperlink() {
        // The cast assumes the value under Hyperlink is an ActionReader.
        return (ActionReader) namedChildren.get_Item("Hyperlink").getValue();
    }
    /**
     * Sets hyperlink object associated with this shape.
     *
     * @param value The hyperlink object associated with this shape.
     */
    @Override
    public void setHyperlink(ActionReader value) {
        namedChildren.get_Item("Hyperlink").setValue(value);
    }
    /**
     * Obtains clip region for this shape.
     *
     * @return The clip region for this shape.
     */
    @Override
    public ContentGroup getClip() {
        // The cast assumes the value under Clip is a ContentGroup.
        return (ContentGroup) namedChildren.get_Item("Clip").getValue();
    }
    /**
     * Sets clip region for this shape.
     *
     * @param value The clip region for this shape.
     */
    @Override
    public void setClip(ContentGroup value) {
        namedChildren.get_Item("Clip").setValue(value);
    }
    /**
     * Obtains attributes.
     *
     * @return The attributes.
     */
    @Override
    public TransformParser getAttributes() {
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
        // The parent is set on every read, not when stored, so a fetched node always points back
        // to this shape.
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
        // Stored nodes have their parent cleared, and getItem restores it on the next read.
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
        // Only setItem checks for null explicitly. A null item here fails at setParent with
        // NullPointerException.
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
        // Returns the last index after the add. With 2 items the count becomes 3 and the result is
        // 2.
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
        // memberId must be one of Attributes, Clip, Pen, Brush or Hyperlink. Any other name has no
        // accessor to receive the offset.
        namedChildren.get_Item(memberId).setTarget(memberOffset, memberCategory);
    }
}
