/*
 * Element pointing to an Endpoint owner with an integer index; no bounds are checked on the index.
 */
package com.aspose.python.barcode.internal.rendering2;

public class Slot extends BaseElement
{
    private Endpoint owner;

    public final Endpoint getOwner()
    {
        return owner;
    }

    public final void setOwner(Endpoint value)
    {
        owner = value;
    }

    private int index;

    public final int getIndex()
    {
        return index;
    }

    public final void setIndex(int value)
    {
        index = value;
    }
}
