/*
 * Component that carries a Resource, four integer edges and a padding value. Each setter stores
 * its value as given, with no range check and no relation enforced between the edges.
 */
package com.aspose.python.pdf.internal.drawing3;

public final class Box
    extends Component
{
    /**
     * Null until setResource is called; the edges and padding default to zero.
     */
    private Resource resource;
    
    public Resource getResource() 
    {
        return resource;
    }
    
    public void setResource(Resource value)
    {
        resource = value;
    }
    
    private int left;
    
    public int getLeft() 
    {
        return left;
    }
    
    public void setLeft(int value)
    {
        left = value;
    }
    
    private int top;
    
    public int getTop() 
    {
        return top;
    }
    
    public void setTop(int value)
    {
        top = value;
    }
    
    private int right;
    
    public int getRight() 
    {
        return right;
    }
    
    public void setRight(int value)
    {
        right = value;
    }
    
    private int bottom;
    
    public int getBottom() 
    {
        return bottom;
    }
    
    public void setBottom(int value)
    {
        bottom = value;
    }
    
    /**
     * Stored apart from the edges, which it does not adjust.
     */
    private int padding;
    
    public int getPadding() 
    {
        return padding;
    }
    
    public void setPadding(int value)
    {
        padding = value;
    }
}
