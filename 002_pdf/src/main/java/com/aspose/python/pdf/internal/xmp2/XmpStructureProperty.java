/*
 * Keeps a structured XMP property as the raw XML element it was read from and writes a copy of
 * that element back out, without parsing its fields. readNode stores the element and derives the
 * field name and value from it, and isValidNode accepts every element.
 */
package com.aspose.python.pdf.internal.xmp2;

import com.aspose.python.pdf.InternalHelper;
import com.aspose.python.pdf.XmpField;
import com.aspose.python.pdf.internal.xmlparsing.XmlNode;

class XmpStructureProperty extends XmpNode
{
    public XmpStructureProperty(XmpField baseField, XmpNamespace nsm, XmpDocument document)
    {
        this(baseField, nsm, document, false);
    }


    public XmpStructureProperty(XmpField baseField, XmpNamespace nsm, XmpDocument document, boolean standardNode)
    {
        super(baseField, nsm, document, standardNode);
    }

    public XmpStructureProperty(XmpNamespace nsm, XmpDocument document)
    {
        this(nsm, document, false);
    }

    public XmpStructureProperty(XmpNamespace nsm, XmpDocument document, boolean standardNode)
    {
        super(nsm, document, standardNode);
    }

    public XmpStructureProperty(XmlNode node, XmpNamespace nsm, XmpDocument document)
    {
        this(node, nsm, document, false);
    }

    public XmpStructureProperty(XmlNode node, XmpNamespace nsm, XmpDocument document, boolean standardNode)
    {
        super(node, nsm, document, standardNode);
        // The XmlNode constructors and readNode set this, and toXmlNode copies it.
        this.node = node;
    }

    /**
     * toXmpNode reads this field, so an instance built from a field or a namespace alone needs
     * readNode to run before it is serialized.
     */
    private XmlNode node;


    @Override
    public XmlNode toXmpNode()
    {
        return getDocument().createNode(node, true);
    }

    @Override
    public void readNode(XmlNode el)
    {
        this.node = el;
        setField(InternalHelper.createXmpField(el.getPrefix(), el.getLocalName(), el.getNamespaceUri(),
                InternalHelper.getXmpValue(el)));
    }

    @Override
    public boolean isValidNode(XmlNode elem)
    {
        // Every input passes, including null, so readNode is never refused here.
        return true;
    }

    @Override
    public int getNodeType()
    {
        return 3;
    }
}
