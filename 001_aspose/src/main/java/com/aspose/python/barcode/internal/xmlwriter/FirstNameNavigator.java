/*
 * Namespace navigator that can return its own start node first. While position is 0, the cursor's
 * current node is tested for type code 1 and a namespace match; success sets position to 1 and
 * returns true without moving. Otherwise the call, like every call after a returned node, goes to
 * the inherited subtree walk.
 */
package com.aspose.python.barcode.internal.xmlwriter;

import com.aspose.python.barcode.internal.schema.XmlNode;



public final class FirstNameNavigator extends NameNavigator 
{
	public FirstNameNavigator(TreeCursor cursor, String namespaceURI)
    {
		super(cursor, namespaceURI);		
    }

    public FirstNameNavigator(FirstNameNavigator other)
    {
    	super(other);
    }


    @Override
    public NodeNavigator copy() 
    {
        return new FirstNameNavigator(this); 
    }

    @Override
    public boolean moveNext() 
    {
        // check itself
        if (this.getPosition() == 0)
        {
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
