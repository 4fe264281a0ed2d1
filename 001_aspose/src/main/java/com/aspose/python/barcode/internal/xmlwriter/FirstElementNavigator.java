/*
 * Element navigator that also considers its own start node. While position is still 0, it tests
 * the cursor's current node for type code 1 and matches; on success it sets position to 1 and
 * returns true without moving. Once a node has been returned, each call runs the inherited
 * depth-first walk.
 */
package com.aspose.python.barcode.internal.xmlwriter;

import com.aspose.python.barcode.internal.schema.XmlNode;



public final class FirstElementNavigator extends ElementNavigator 
{
	public FirstElementNavigator(TreeCursor cursor)
    {
		super(cursor);		
    }

    public FirstElementNavigator(FirstElementNavigator other)
    {
    	super(other);
    }


    @Override
    public NodeNavigator copy() 
    {
        return new FirstElementNavigator(this); 
    }

    @Override
    public boolean moveNext() 
    {
        // check itself
        if (this.getPosition() == 0)
        {
            // The cast holds because FilteredNavigator stores a TreeCursor and getCursor returns
            // it.
            XmlNode current = (XmlNode)((TreeCursor)this.getCursor()).current();

            if (current.getNodeType() == 1 && this.matches(current))
            {
                this.setPosition(1);
                return true;
            }
        }

        return super.moveNext();
    }

    @Override
    public Object deepClone()
    {
        return this.copy();
    }
}
