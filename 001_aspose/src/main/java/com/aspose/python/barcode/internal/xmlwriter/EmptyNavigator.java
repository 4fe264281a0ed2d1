/*
 * Navigator with nothing to visit: moveNext always returns false, and position and depth are
 * always 0. It keeps the result of calling copy() on the given cursor. copy and deepClone build a
 * new instance that calls copy() on that stored cursor again.
 */
package com.aspose.python.barcode.internal.xmlwriter;

import com.aspose.python.barcode.internal.xpath.NodeCursor;


public final class EmptyNavigator extends NodeNavigator 
{
	private NodeCursor cursor;

    public EmptyNavigator(TreeCursor cursor)
    {
        this.cursor = cursor.copy();
    }

    public EmptyNavigator(EmptyNavigator other)
    {
        this.cursor = other.cursor.copy();
    }

    @Override
    public NodeNavigator copy() 
    {
        return new EmptyNavigator(this); 
    }

    @Override
    public boolean moveNext() 
    {
        return false; 
    }

    @Override
    public NodeCursor getCursor() 
    {
        return cursor; 
    }

    @Override
    public int getPosition() 
    {
        return 0; 
    }

    @Override
    public int getDepth() 
    {
        return 0; 
    }

    @Override
    public Object deepClone()
    {
        return this.copy();
    }
}
