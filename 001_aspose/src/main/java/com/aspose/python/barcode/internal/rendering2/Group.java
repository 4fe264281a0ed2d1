/*
 * Element pairing an integer count with a root Block. This count is stored apart from the Block's
 * own count, and the two are not kept in step.
 */
package com.aspose.python.barcode.internal.rendering2;

public class Group extends BaseElement
{
    private int count;

    public final int getCount()
    {
        return count;
    }

    public final void setCount(int value)
    {
        count = value;
    }

    private Block root;

    public final Block getRoot()
    {
        return root;
    }

    public final void setRoot(Block value)
    {
        root = value;
    }
}
