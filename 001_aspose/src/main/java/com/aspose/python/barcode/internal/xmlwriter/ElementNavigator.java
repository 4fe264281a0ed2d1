/*
 * Subtree navigator whose matches accepts any node of type code 1. FilteredNavigator.moveNext
 * already applies that same test, so every such node reached by the depth-first walk is returned
 * in turn.
 */
package com.aspose.python.barcode.internal.xmlwriter;

import com.aspose.python.barcode.internal.schema.XmlNode;



public class ElementNavigator extends FilteredNavigator 
{
	public ElementNavigator(TreeCursor cursor)
    {
		super(cursor);		
    }

    public ElementNavigator(ElementNavigator other)
    {
    	super(other);
    }


    @Override
    public NodeNavigator copy() 
    {
        return new ElementNavigator(this); 
    }

    @Override
    protected boolean matches(XmlNode node) 
    {
        return node.getNodeType() == 1;
    }

    @Override
    public Object deepClone()
    {
        return this.copy();
    }
}
