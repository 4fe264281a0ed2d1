/*
 * Keeps an element's attributes as an ordered list of AttrNode items and keeps the owning
 * document's ID-to-element map in step with that list. Lookups scan the list and compare a hash
 * before comparing names. Outside document loading, insertions check the document, pull the node
 * out of any former owner via unregisterItem, and drop any attribute with the same local name and
 * namespace via detachItem before placing the node. setItemAt, removeNode and removeNodeItem
 * register the placed node as an ID, while detachItemAt and detachItem unregister the removed one.
 */
package com.aspose.python.barcode.internal.xmlwriter;

import com.aspose.python.barcode.internal.schema.XmlNode;

import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.arrays.SystemArray;
import com.aspose.python.barcode.internal.collections.ICollection;
import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException;
import com.aspose.python.barcode.internal.exceptions.IndexOutOfRangeException;
import com.aspose.python.barcode.internal.util3.NumberUtil;

public final class AttrCollection extends XmlNodeList implements ICollection
{

	public AttrCollection(XmlNode parent)
	{
		super(parent);
	}

	/**
	 * The list's ArgumentOutOfRangeException is turned into IndexOutOfRangeException, so an index
	 * such as -1 or count surfaces as the indexer-style error.
	 */
	public final AttrNode getItem(int index)
	{
		try
		{
			return (AttrNode)nodes.get(index);
		}
		catch (ArgumentOutOfRangeException argumentOutOfRangeException)
		{
			throw new IndexOutOfRangeException(ExceptionMessages.getString("The index being passed in is out of range."));
		}

	}

	/**
	 * The hash from AttrInfo.computeHash is compared with each node's keyHash first as a cheap
	 * filter, and only matching hashes get the qualified-name string compare; the first match wins
	 * and null means none was found.
	 */
	public final AttrNode getNamedItem(String name)
	{
		int hash = AttrInfo.computeHash(name);
		for (int i = 0; i < nodes.count(); i++)
		{
			AttrNode at = (AttrNode)nodes.get(i);
			if (hash == at.keyHash() && StringHelper.equalsString(name, at.getQualifiedName()))
			{
				return at;
			}
		}

		return null;
	}

	/**
	 * The hash is taken from the local name only, so the namespace is checked by string compare
	 * after the hash and local name both match.
	 */
	public final AttrNode getNamedItemNs(String localName, String namespaceUri)
	{
		int hash = AttrInfo.computeHash(localName);
		for (int i = 0; i < nodes.count(); i++)
		{
			AttrNode at = (AttrNode)nodes.get(i);
			if (hash == at.keyHash() && StringHelper.equalsString(localName, at.getLocalName()) && StringHelper.equalsString(namespaceUri, at.getNamespaceUri()))
			{
				return at;
			}
		}

		return null;
	}

	/**
	 * Matches on hash, qualified name and namespace, and returns the first position or -1; the
	 * position of the given node itself is not looked up by reference.
	 */
	public final int indexOfQualifiedName(AttrNode node)
	{
		for (int i = 0; i < nodes.count(); i++)
		{
			AttrNode at = (AttrNode)nodes.get(i);
			if (at.keyHash() == node.keyHash() && StringHelper.equalsString(at.getQualifiedName(), node.getQualifiedName()) && StringHelper.equalsString(at.getNamespaceUri(), node.getNamespaceUri()))
			{
				return i;
			}
		}

		return -1;
	}

	/**
	 * Like indexOfQualifiedName, but compares local names, so attributes with different prefixes
	 * and the same namespace match.
	 */
	public final int indexOfLocalName(AttrNode at)
	{
		for (int i = 0; i < nodes.count(); i++)
		{
			AttrNode n = (AttrNode)nodes.get(i);
			if (n.keyHash() == at.keyHash() && StringHelper.equalsString(n.getLocalName(), at.getLocalName()) && StringHelper.equalsString(n.getNamespaceUri(), at.getNamespaceUri()))
			{
				return i;
			}
		}

		return -1;
	}

	/**
	 * A non-attribute node is rejected; otherwise the position of an existing attribute with the
	 * same local name and namespace decides between adding and replacing in place.
	 */
	@Override
	public XmlNode setNamedItem(XmlNode newItem)
	{
		if (newItem != null && !NumberUtil.isInstance(newItem, AttrNode.class))
		{
			throw new ArgumentException(ExceptionMessages.getString("An 'Attributes' collection can only contain 'Attribute' objects."));
		}

		// indexOfNs comes from the base list and finds the existing attribute with this local name
		// and namespace.
		int idx = indexOfNs(newItem.getLocalName(), newItem.getNamespaceUri());
		if (idx == -1)
		{
			// With no attribute of that name present, the node goes through removeNodeItem, which
			// hands it to the base list's removeNode and then registers it as an ID if it matches.
			return removeNodeItem((AttrNode)newItem);
		}
		else
		{
			// The replaced attribute is taken out with the base detach, so neither the ID
			// unregistration nor the default-attribute restore of the override runs before the new
			// node takes index idx.
			XmlNode retval = super.detachItemAt(idx);
			setItemAt(idx, newItem);
			return retval;
		}
	}

    /**
     * Places the node at index 0 after the same checks as insertItemBefore; a node without a
     * document passes the document check.
     */
    public final AttrNode prependItem(AttrNode node)
    {
        AttrNode retval = node;
        if (node.getDocument() != null && node.getDocument() != parent.getDocument())
        {
            throw new ArgumentException(ExceptionMessages.getString("The named node is from a different document context."));
        }
        if (node.getOwnerElement() != null)
        {
            unregisterItem(node);
        }
        // Removing any same-named attribute first keeps names unique; the returned index is
        // ignored because the node always goes to the front.
        detachItem(node);
        setItemAt(0, node);
        return retval;
    }

    /**
     * While the document is loading, the node is added through addNodeForLoad with no document or
     * owner checks and then registered as an ID.
     */
    public final AttrNode appendItem(AttrNode node)
    {
        AttrNode retval = node;
        XmlDocument doc = node.getDocument();
        if (doc != null && doc.isLoading())
        {
            super.addNodeForLoad((XmlNode)node, doc);
            registerItem(node);
        }
        else
        {
            if (doc != null && doc != parent.getDocument())
            {
                throw new ArgumentException(ExceptionMessages.getString("The named node is from a different document context."));
            }
            if (node.getOwnerElement() != null)
            {
                unregisterItem(node);
            }
            // The overridden removeNode drops any same-named attribute, passes the node to the
            // base list and registers it.
            removeNode((XmlNode)node);
        }
        return retval;
    }

    /**
     * Returns at once when both arguments are the same node, and falls back to appendItem when
     * refItem is null.
     */
    public final AttrNode insertItemBefore(AttrNode newItem, AttrNode refItem)
    {
        if (newItem == refItem)
        {
            return newItem;
        }
        AttrNode retval = newItem;
        if (refItem == null)
        {
            return appendItem(newItem);
        }
        if (refItem.getOwnerElement() != parent)
        {
            throw new ArgumentException(ExceptionMessages.getString("The reference node must be a child of the current node."));
        }
        if (newItem.getDocument() != null && newItem.getDocument() != parent.getDocument())
        {
            throw new ArgumentException(ExceptionMessages.getString("The named node is from a different document context."));
        }
        if (newItem.getOwnerElement() != null)
        {
            unregisterItem(newItem);
        }
        // The target position is read before newItem is detached, because detaching can shift
        // later items down.
        int insertPos = indexOfNs(refItem.getLocalName(), refItem.getNamespaceUri());
        int startPos = detachItem(newItem);
        // If newItem sat before refItem, detaching it moves refItem down one, so the position is
        // corrected. For example, in [a, b, c] inserting a before c gives insertPos 2 and startPos
        // 0, insertPos becomes 1, and in [b, c] that is c's slot; when newItem was absent startPos
        // is -1 and nothing changes.
        if (startPos >= 0 && startPos < insertPos)
        {
            insertPos--;
        }
        setItemAt(insertPos, newItem);
        return retval;
    }

    /**
     * Mirrors insertItemBefore, except that a null refItem sends newItem to the front through
     * prependItem.
     */
    public final AttrNode insertItemAfter(AttrNode newItem, AttrNode refItem)
    {
        if (newItem == refItem)
        {
            return newItem;
        }
        AttrNode retval = newItem;
        if (refItem == null)
        {
            return prependItem(newItem);
        }
        if (refItem.getOwnerElement() != parent)
        {
            throw new ArgumentException(ExceptionMessages.getString("The reference node must be a child of the current node."));
        }
        if (newItem.getDocument() != null && newItem.getDocument() != parent.getDocument())
        {
            throw new ArgumentException(ExceptionMessages.getString("The named node is from a different document context."));
        }
        if (newItem.getOwnerElement() != null)
        {
            unregisterItem(newItem);
        }
        int insertPos = indexOfNs(refItem.getLocalName(), refItem.getNamespaceUri());
        int startPos = detachItem(newItem);
        if (startPos >= 0 && startPos < insertPos)
        {
            insertPos--;
        }
        // The same shift correction as insertItemBefore applies, then one is added so the node
        // lands just past refItem.
        setItemAt(insertPos + 1, newItem);
        return retval;
    }

    /**
     * Matches by reference rather than by name and removes only the first occurrence; null is
     * returned when the node is not in this collection.
     */
    public final AttrNode removeItem(AttrNode n)
    {
        //check efficiently if node exist in the collection
        //and remove it
        int count = nodes.count();
        for (int i = 0; i < count; i++)
        {
            if (nodes.get(i) == n)
            {
                detachItemAt(i);
                return n;
            }
        }
        return null;
    }

    /**
     * An index outside 0 to count-1 yields null instead of an exception.
     */
    public final AttrNode removeItemAt(int i)
    {
        if (i < 0 || i >= getCount())
        {
            return null;
        }
        return (AttrNode)detachItemAt(i);
    }

    /**
     * Walks from the end because removeItemAt can put a default attribute back at the same index;
     * going backwards never revisits that slot. For example, with 3 items it removes indexes 2, 1
     * and 0.
     */
    public final void clearItems()
    {
        for (int i = getCount(); i > 0;)
        {
            i--;
            removeItemAt(i);
        }
    }

    /**
     * Stores the nodes themselves, starting at array slot index; the array needs getCount() free
     * slots from there.
     */
    @Override
    public final void copyTo(SystemArray array, int index)
    //Parameter Name:array; Parameter Type:SystemArray
    //Parameter Name:index; Parameter Type:int
    {
        for (int i = 0, count = getCount(); i < count; i++, index++)
        {
            array.setValue(nodes.get(i), index);
        }
    }

    @Override
    public final boolean isReadOnly()
    {
        return false;
    }

    @Override
    public final Object syncRoot()
    {
        return this;
    }

    @Override
    public int size()
    {
        return super.getCount();
    }

    /**
     * Unlike copyTo, each slot gets a deep clone made with cloneNode(true), so the array holds new
     * nodes rather than the collection's own.
     */
    public final void copyItemsToArray(AttrNode[] array, int index)
    {
        for (int i = 0, count = getCount(); i < count; i++, index++)
        {
            array[index] = (AttrNode)((XmlNode)nodes.get(i)).cloneNode(true);
        }
    }

	/**
	 * Any same-named attribute is detached before the base call and the node is registered after
	 * it, so the ID map names the node that ends up in the list.
	 */
	@Override
	public XmlNode removeNode(XmlNode node)
	{
		detachItem((AttrNode)node);
		XmlNode retval = super.removeNode(node);
		registerItem((AttrNode)node);
		return retval;
	}

	/**
	 * Registration follows placement so an ID attribute set by index also enters the document's ID
	 * map.
	 */
	@Override
	public XmlNode setItemAt(int index, XmlNode newNode)
	{
		XmlNode retval = super.setItemAt(index, newNode);
		registerItem((AttrNode)newNode);
		return retval;
	}

	/**
	 * Besides unregistering the removed node's ID, this override puts the document's default
	 * attribute for the same prefix, name and namespace back at the freed index when one exists,
	 * so a count of items can stay the same after a removal.
	 */
	@Override
	public XmlNode detachItemAt(int index)
	{
		XmlNode retval = super.detachItemAt(index);
		unregisterItemNs((AttrNode)retval);

		// put the document's attribute for the removed name back at the same index, if there is one
		AttrNode attr = parent.getDocument().getDefaultAttribute((XmlElement)parent, retval.getPrefix(),
			retval.getLocalName(), retval.getNamespaceUri());
		if (attr != null)
		{
			setItemAt(index, attr);
		}

		return retval;
	}

	/**
	 * Removes the node from its current owner element's attributes, which may be another element;
	 * the caller must check that an owner exists.
	 */
	public final void unregisterItem(AttrNode n)
	{
		n.getOwnerElement().getAttributes().removeItem(n);
	}

	/**
	 * Only acts when the parent is an XmlElement in a document whose ID-attribute info for that
	 * element matches this attribute's prefix and local name; the attribute's value is then mapped
	 * to the element.
	 */
	public final void registerItem(AttrNode attr)
	{
		XmlElement el = NumberUtil.castOrNull(parent, XmlElement.class);
		if (el != null)
		{
			if (parent.getDocument() == null)
			{
				return;
			}

			AttrInfo ai = parent.getDocument().getIdAttributeInfo(el.getElementName());
			if (ai != null)
			{
				if (StringHelper.equalsString(ai.getPrefix(), attr.getAttrInfo().getPrefix()) &&
					StringHelper.equalsString(ai.getLocalName(), attr.getAttrInfo().getLocalName()))
				{
					parent.getDocument().addElementWithId(attr.getNodeValue(), el);
				}
			}
		}
	}

	/**
	 * The reverse of registerItem under the same conditions: the entry under the attribute's
	 * current value is removed, so this must run before the value changes.
	 */
	public final void unregisterItemNs(AttrNode attr)
	{
		XmlElement el = NumberUtil.castOrNull(parent, XmlElement.class);
		if (el != null)
		{
			if (parent.getDocument() == null)
			{
				return;
			}

			AttrInfo ai = parent.getDocument().getIdAttributeInfo(el.getElementName());
			if (ai != null)
			{
				if (StringHelper.equalsString(ai.getPrefix(), attr.getAttrInfo().getPrefix()) &&
					StringHelper.equalsString(ai.getLocalName(), attr.getAttrInfo().getLocalName()))
				{
					parent.getDocument().removeElementWithId(attr.getNodeValue(), el);
				}
			}
		}
	}

	/**
	 * Removes through the base detach, so no default attribute is restored here; the index found
	 * is returned, or -1 when no such attribute exists.
	 */
	public final int detachItem(AttrNode n)
	{
		int index = indexOfNs(n.getLocalName(), n.getNamespaceUri());

		if (index != -1)
		{
			AttrNode existing = (AttrNode)nodes.get(index);
			// The node is read before removal so its ID entry can be dropped after it leaves the
			// list.
			super.detachItemAt(index);
			unregisterItemNs(existing);
		}

		return index;
	}

	/**
	 * Reports whether the given prefix and local name are the ID attribute that the document
	 * declares for the parent element.
	 */
	public final boolean hasItemNamed(String newPrefix, String newLocalName)
	{
		XmlElement el = NumberUtil.castOrNull(parent, XmlElement.class);
		AttrInfo ai = parent.getDocument().getIdAttributeInfo(el.getElementName());

		if (ai != null)
		{
			if (StringHelper.equalsString(ai.getPrefix(), newPrefix) &&
				StringHelper.equalsString(ai.getLocalName(), newLocalName))
			{
				return true;
			}
		}

		return false;
	}

	/**
	 * Moves the parent's ID entry from the key in prefix to the key in localName;
	 * updateRegistration passes the old and the new attribute value here.
	 */
	public final void registerNames(String prefix, String localName)
	{
		XmlElement el = NumberUtil.castOrNull(parent, XmlElement.class);
		XmlDocument doc = parent.getDocument();
		doc.removeElementWithId(prefix, el);
		doc.addElementWithId(localName, el);
	}

	/**
	 * Skips the detach of same-named attributes that removeNode does, and then registers the node
	 * as an ID.
	 */
	public final AttrNode removeNodeItem(AttrNode node)
	{
		XmlNode retval = super.removeNode(node);
		registerItem(node);
		return (AttrNode)retval;
	}
}
