/*
 * Token subtype giving an index, a size and an attached Link. The integers default to zero and the
 * Link to null, and no check relates index to size.
 */
package com.aspose.python.pdf.internal.drawing3;

public final class Segment 
    extends Token
{
    private int index;
    
    public int getIndex() 
    {
        return index;
    }
    
    public void setIndex(int value)
    {
        index = value;
    }
    
    private int size;
    
    public int getSize() 
    {
        return size;
    }
    
    public void setSize(int value)
    {
        size = value;
    }
    
    private Link link;
    
    public Link getLink() 
    {
        return link;
    }
    
    public void setLink(Link value)
    {
        link = value;
    }
}
