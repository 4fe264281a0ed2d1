/*
 * One link in a singly linked chain of element probes. resolveType asks this link's element
 * whether it can load the XML node and, if so, returns that element's node type; otherwise the
 * call passes down the chain, and 4 comes back when no link accepts the node.
 */
package com.aspose.python.pdf.internal.xmp;

import com.aspose.python.pdf.internal.xmp2.XmpNode;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.xmlparsing.XmlNode;

class NodeLink implements XmpNode
{
    private XmpElement element;
    private XmpNode next;


    public NodeLink(XmpElement element) 
    {
        if (element == null)
            throw new ArgumentNullException("element");
        this.element = element;
    }

    @Override
    public XmpNode getNext() 
    {
        return next;
    }
    
    @Override
    public XmpNode setNext(XmpNode value) 
    {
        next = value;
        // Returning this lets calls be nested, so a whole chain can be built in one expression, as
        // getNodeChain does.
        return this;
    }

    @Override
    public int resolveType(XmlNode node) 
    {
        if (element != null && element.canLoad(node))
        {
            return element.getNodeType();
        }
        if (getNext() != null)
        {
            return getNext().resolveType(node);
        }
        return 4;
    }

}
