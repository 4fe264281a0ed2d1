package com.aspose.python.pdf.internal.imaging.internal.shapes2;


import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.imaging.internal.stroking.FloatPoint;
import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.annotations.MarkerAnnotation;

/**
 * Node that contains other nodes.
 * 
 */
@MarkerAnnotation
public abstract class ElementGroup extends ContainerNode
{
    /**
     * Children in visiting order. Every child added through this class gets this group as its
     * parent.
     */
    private final ObjectList<ContainerNode> items;

    /**
     * Initializes a new instance of the ElementGroup class.
     */
    public ElementGroup()
    {
        this.items = new ObjectList<ContainerNode>();
    }

    /**
     * Gets the count of items in this group.
     */
    public int getCount()
    {
        return this.items.size();
    }

    /**
     * Gets the item in group at the specified index.
     * 
     * @param index The 0-based index of the item to get.
     * @return The item at the specified index.
     */
    public ContainerNode getItem(int index)
    {
        return this.items.get_Item(index);
    }

    /**
     * Sets the item in group at the specified index.
     * 
     * @param index The 0-based index of the item to get.
     * @param value The item to set.
     */
    public void setItem(int index, ContainerNode value)
    {
        // The old child is detached before the new one is attached, so putting a node back at its
        // own index leaves it attached. A null value is allowed and simply clears the slot.
        ContainerNode oldItem = this.items.get_Item(index);
        if (oldItem != null)
        {
            oldItem.setParent(null);
        }

        ContainerNode newItem = value;
        if (newItem != null)
        {
            newItem.setParent(this);
        }

        this.items.set_Item(index, newItem);
    }

    @Override
    public void accept(ElementVisitor visitor)
    {
        if (!isEnabled())
        {
            return;
        }

        // The count is read once. Children added during a visit are not visited in this pass, and
        // removing children during a visit can push getItem out of range.
        for (int i = 0, count = this.getCount(); i < count; i++)
        {
            final ContainerNode node = this.getItem(i);
            try
            {
                node.accept(visitor);
            }
            catch (Throwable e)
            {
                // Any failure in a child, Error included, is rethrown as ArgumentException. Its
                // message holds the child's type name, the original message and the formatted
                // stack trace. The original exception is not attached as a cause.
                throw new ArgumentException(StringHelper.concat(ObjectHelper.typeName(node), " : ", e.getMessage(), "[ ", formatStackTrace(e), "]"));
            }
        }
    }

    /**
     * Each frame becomes "Class.method", a newline and tab, then "line in file". For example, a
     * frame Foo.bar at line 42 of Foo.java gives "Foo.bar\n\t42 in Foo.java\n".
     */
    private static String formatStackTrace(Throwable e)
    {
        // 1000 is only the initial capacity; longer traces make the builder grow.
        StringBuilder b = new StringBuilder(1000);
        for (StackTraceElement element : e.getStackTrace())
        {
            b.append(element.getClassName()).append('.').append(element.getMethodName()).append("\n\t").append(element.getLineNumber()).append(" in ").append(element.getFileName())
                    .append('\n');
        }

        return b.toString();
    }

    /**
     * Inserts the item to this container into the specified position.
     * 
     * @param index The 0-based index to insert item into.
     * @param value The item to insert.
     */
    public void insertItem(int index, ContainerNode value)
    {
        value.setParent(this);
        this.items.insertItem(index, value);
    }

    /**
     * Adds the item to this container.
     * 
     * @param value The item to add.
     * @return The index of the added item.
     */
    public int add(ContainerNode value)
    {
        value.setParent(this);
        this.items.add(value);
        // Index of the appended item: adding to a group of 3 returns 3.
        return this.items.size() - 1;
    }

    /**
     * Removes the item from this container.
     * 
     * @param value The item to remove.
     */
    public void removeItem(ContainerNode value)
    {
        int index = this.items.indexOf(value);
        // An item not in this group is ignored, and its parent is left untouched.
        if (index != -1)
        {
            value.setParent(null);
            this.items.removeAt(index);
        }
    }

    /**
     * Adds the sequence of items to this container.
     * 
     * @param collection The items to add.
     */
    public void addAll(ContainerNode[] collection)
    {
        // Items added before a failing element stay in the group.
        for (ContainerNode element : collection)
        {
            add(element);
        }
    }

    /**
     * Removes all items from this container.
     */
    public void clear()
    {
        for (int i = 0, count = this.getCount(); i < count; i++)
        {
            ContainerNode item = this.getItem(i);
            // An item already added to another group keeps that group as its parent.
            if (item != null && item.getParent() == this)
            {
                item.setParent(null);
            }
        }

        this.items.clear();
    }

    final int indexOf(ContainerNode value)
    {
        return this.items.indexOf(value);
    }

    /**
     * Computes the bounds of figure elements and stores the minimum and maximum points in the buffer.
     */
    @Override
    public void computeBounds(FloatPoint[] minPoint, FloatPoint[] maxPoint, Matrix2 transform)
    {
        // The group's own bounds come first. Each child then gets the same min/max buffers and the
        // same transform.
        super.computeBounds(minPoint, maxPoint, transform);

        for (int i = 0, count = getCount(); i < count; i++)
        {
            this.getItem(i).computeBounds(minPoint, maxPoint, transform);
        }
    }

}
