/*
 * Subtree navigator that returns nodes of type code 1 whose namespace URI equals the namespaceURI
 * given at construction, compared with NameComparer.equal. The field name holds that namespace,
 * and copy carries it into the new instance.
 */
package com.aspose.python.barcode.internal.xmlwriter;

import com.aspose.python.barcode.internal.schema.XmlNode;



public class NameNavigator extends FilteredNavigator 
{
	private String name;

	public NameNavigator(TreeCursor cursor, String namespaceURI)
    {
		super(cursor);
		name = namespaceURI;
    }

    public NameNavigator(NameNavigator other)
    {
    	super(other);
    	name = other.name;
    }

    @Override
    public NodeNavigator copy() 
    {
        return new NameNavigator(this); 
    }

    @Override
    protected boolean matches(XmlNode node) 
    {
        return NameComparer.equal(node.getNamespaceUri(), name);
    }

    @Override
    public Object deepClone()
    {
        return this.copy();
    }
}
