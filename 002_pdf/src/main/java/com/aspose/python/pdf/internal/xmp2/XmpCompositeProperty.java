/*
 * Keeps an ordered list of child XMP nodes for a property that contains other nodes, and creates
 * the list on first use. Subclasses supply the XML conversion, and this class implements the
 * array-node operations over the list. Each mutation takes the lock from getLock. addItem passes
 * entries through isValidItem, which subclasses may narrow.
 */
package com.aspose.python.pdf.internal.xmp2;

import com.aspose.python.pdf.XmpField;
import com.aspose.python.pdf.internal.hashtable.ResettableIterator;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.Enumerator;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.xmlparsing.XmlNode;

public abstract class XmpCompositeProperty extends XmpNode implements XmpArrayNode
{
    /**
     * Null until getItems first runs; volatile so that the unlocked first check in getItems sees a
     * list fully built by another thread.
     */
    private volatile GenericList<IXmpNode> items;

    /**
     * Double-checked creation: the second null test inside the lock stops two threads that both
     * saw null from each building a list, which would lose items added to the discarded one.
     */
    private GenericList<IXmpNode> getItems()
    {
        if (items == null)
        {
            synchronized (super.getLock())
            {
                if (items == null)
                {
                    items = new GenericList<IXmpNode>();
                }
            }
        }
        return items;
    }

    protected XmpCompositeProperty(XmpField baseField, XmpNamespace nsm, XmpDocument document, boolean standardNode)
    {
        super(baseField, nsm, document, standardNode);
    }

    protected XmpCompositeProperty(XmpField baseField, XmpNamespace nsm, XmpDocument document)
    {
        this(baseField, nsm, document, false);
    }

    protected XmpCompositeProperty(XmpNamespace nsm, XmpDocument document, boolean standardNode)
    {
        super(nsm, document, standardNode);
    }

    protected XmpCompositeProperty(XmpNamespace nsm, XmpDocument document)
    {
        this(nsm, document, false);
    }

    protected XmpCompositeProperty(XmlNode node, XmpNamespace nsm, XmpDocument document, boolean standardNode)
    {
        super(node, nsm, document, standardNode);

    }

    protected XmpCompositeProperty(XmlNode node, XmpNamespace nsm, XmpDocument document)
    {
        this(node, nsm, document, false);
    }

    @Override
    public int getCount()
    {
        return getItems().size();
    }

    @Override
    public IXmpNode getItem(int index)
    {
        return getItems().get_Item(index);
    }

    @Override
    public IXmpNode[] toItemArray()
    {
        return getItems().toArray(new IXmpNode[0]);
    }

    @Override
    public void addItem(IXmpNode item)
    {
        // Items that fail isValidItem are dropped silently and no exception is thrown; the base
        // check rejects only null.
        synchronized (super.getLock())
        {
            if (isValidItem(item))
            {
                getItems().addItem(item);
            }
        }
    }


    @Override
    public void removeItem(IXmpNode item)
    {
        synchronized (super.getLock())
        {
            getItems().removeItem(item);
        }
    }


    @Override
    public void removeItemAt(int index)
    {
        synchronized (super.getLock())
        {
            getItems().removeAt(index);
        }
    }


    /**
     * Override point for subclasses that restrict what may be added; addItem calls it while
     * holding the lock.
     */
    protected boolean isValidItem(IXmpNode item)
    {
        return item != null;

    }


    /**
     * Returns the same list iterator as iterator(), typed for callers that expect a
     * ResettableIterator.
     */
    public ResettableIterator getEnumerator()
    {
        return getItems().iterator();
    }

    @Override
    public Enumerator<IXmpNode> iterator()
    {
        return getItems().iterator();
    }
}
