/*
 * Subtree navigator that returns nodes of type code 1 whose local name and namespace URI both
 * equal the values given at construction, each compared with NameComparer.equal. The fields are
 * protected so FirstQNameNavigator inherits the same test. The copy constructor carries both
 * values into copies.
 */
package com.aspose.python.barcode.internal.xmlwriter;

import com.aspose.python.barcode.internal.schema.XmlNode;



public class QNameNavigator extends FilteredNavigator 
{
	protected String name;
	protected String namespace;

	public QNameNavigator(TreeCursor cursor, String localName, String namespaceURI)
    {
		super(cursor);
		
		name = localName;
		namespace = namespaceURI;
    }

    public QNameNavigator(QNameNavigator other)
    {
    	super(other);
    	
    	name = other.name;
    	namespace = other.namespace;
    }

    @Override
    public NodeNavigator copy() 
    {
        return new QNameNavigator(this); 
    }

    @Override
    protected boolean matches(XmlNode node) 
    {
        return (NameComparer.equal(node.getLocalName(), name)) && NameComparer.equal(node.getNamespaceUri(), namespace);
    }

    @Override
    public Object deepClone()
    {
        return this.copy();
    }
}
