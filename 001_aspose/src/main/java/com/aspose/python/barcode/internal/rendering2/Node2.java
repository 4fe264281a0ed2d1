/*
 * Element that pairs a Block with an integer id, both stored and returned as given; Section uses
 * one as its header.
 */
package com.aspose.python.barcode.internal.rendering2;

/**
 Node wrapping a block.
 */
public class Node2 extends BaseElement
{
    private Block block;

    public final Block getBlock()
    {
        return block;
    }

    public final void setBlock(Block value)
    {
        block = value;
    }

    private int id;

    public final int getId()
    {
        return id;
    }

    public final void setId(int value)
    {
        id = value;
    }
}
