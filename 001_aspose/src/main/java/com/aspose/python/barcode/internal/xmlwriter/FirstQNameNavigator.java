/*
 * Qualified-name navigator that can yield the start node before its descendants. On a call with
 * position still 0, the current node is checked for type code 1 plus a local name and namespace
 * match; if it passes, position becomes 1 and true is returned without moving. Otherwise, and
 * after any node has been returned, the inherited depth-first walk runs.
 */
package com.aspose.python.barcode.internal.xmlwriter;

import com.aspose.python.barcode.internal.schema.XmlNode;



public final class FirstQNameNavigator extends QNameNavigator 
{
	public FirstQNameNavigator(TreeCursor cursor, String localName, String namespaceURI)
    {
		super(cursor, localName, namespaceURI);		
    }

    public FirstQNameNavigator(FirstQNameNavigator other)
    {
    	super(other);
    }


    @Override
    public NodeNavigator copy() 
    {
        return new FirstQNameNavigator(this); 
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
