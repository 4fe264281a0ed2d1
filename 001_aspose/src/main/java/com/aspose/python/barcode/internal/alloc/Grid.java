/*
 * Holds the dimensions an allocator actually granted together with the backing array. getItems
 * returns the constructor's array itself, and that array's length may exceed width times height.
 */
package com.aspose.python.barcode.internal.alloc;

public class Grid<T>
{
    public Grid(int width, int height, T[] items)
    {
        this.width = width;
        this.height = height;
        this.items = items;
    }
    
    private final int width;
    
    public final int getWidth()
    {
        return width;
    }
    
    private final int height;
    
    public final int getHeight()
    {
        return height;
    }
    
    private final T[] items;
    
    public final T[] getItems()
    {
        return items;
    }
}
