/*
 * Attribute node whose name, namespace, type info and document all come from one shared AttrInfo,
 * and whose value is held as child nodes in a circular list reached through lastChild. When the
 * owner element's document has type info and declares this attribute as the element's ID, each
 * change to the value or the children first reads the old value. It then calls updateRegistration
 * so the document's ID map moves from the old value to the new one.
 */
package com.aspose.python.barcode.internal.xmlwriter;

import com.aspose.python.barcode.internal.schema.XmlNode;

import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.schema.ParticleInfo;
import com.aspose.python.barcode.internal.util3.NumberUtil;

public class AttrNode extends XmlNode
{
	/**
	 * Replaced rather than edited when the prefix changes through setAttrValue.
	 */
	private AttrInfo attrInfo;
	/**
	 * Its next field points to the first child, which makes the child list circular.
	 */
	private XmlChildNode lastChild;

	/**
	 * Prefix and local name are checked only when the document is not loading, but an empty local
	 * name is rejected in either case.
	 */
	public AttrNode(AttrInfo attrInfo, XmlDocument doc)
	{
		super(doc);
		parentNode = null;
		if (!doc.isLoading())
		{
			XmlDocument.checkName(attrInfo.getPrefix());
			XmlDocument.checkName(attrInfo.getLocalName());
		}

		if (attrInfo.getLocalName().length() == 0)
		{
			throw new ArgumentException(ExceptionMessages.getString("The attribute local name cannot be empty."));
		}

		this.attrInfo = attrInfo;

	}

    public final int keyHash()
    {
        return attrInfo.hashCode();
    }

	/**
	 * Builds the AttrInfo through the document's addAttrInfo with no type info, then runs the main
	 * constructor.
	 */
	public AttrNode(String prefix, String localName, String namespaceUri, XmlDocument doc)
	//Parameter Name:localName; Parameter Type:String
	//Parameter Name:namespaceUri; Parameter Type:String
	//Parameter Name:doc; Parameter Type:XmlDocument
	{
		this(doc.addAttrInfo(prefix, localName, namespaceUri, null), doc);
	}

	public final AttrInfo getAttrInfo()
	{
		return attrInfo;
	}

	/**
	 * Does not update the ID registration.
	 */
	public final void setAttrInfo(AttrInfo value)
	{
		attrInfo = value;
	}

	@Override
	public XmlNode cloneNode(boolean value)
	{
		XmlDocument doc = getDocument();
		AttrNode attr = doc.createAttribute(getPrefix(), getLocalName(), getNamespaceUri());
		attr.copyChildren(doc, this, true);
		return attr;
	}

	// Gets the parent of this node (for nodes that can have parents).
	@Override
	public XmlNode getParentNode()
	{
		// Returns null even when parentNode holds the owner element, which getOwnerElement reads
		// instead.
		return null;
	}

	// Gets the qualified name of the node.
	@Override
	public String getQualifiedName()
	{
		return attrInfo.getName();
	}

	// Gets the local name of the node.
	@Override
	public String getLocalName()
	{
		return attrInfo.getLocalName();
	}

	@Override
	public String getNamespaceUri()
	{
		return attrInfo.getNamespaceUri();
	}

	// Gets the namespace prefix of this node.
	@Override
	public String getPrefix()
	{
		return attrInfo.getPrefix();
	}

	@Override
	public void setAttrValue(String value)
	{
		// The value is passed in the prefix position of addAttrInfo, the same order the
		// four-argument constructor uses, while the local name, namespace and type info are kept.
		attrInfo = attrInfo.getDocument().addAttrInfo(value, getLocalName(), getNamespaceUri(), getTypeInfo());
	}

	@Override
	public int getNodeType()
	{
		return 2;
	}

	@Override
	public XmlDocument getDocument()
	{
		return attrInfo.getDocument();
	}

	@Override
	public String getNodeValue()
	{
		return getValue();
	}

    @Override
    public void setNodeValue(String value)
    {
        setValue(value);
    }

	// Gets the attr type
	@Override
	public ParticleInfo getTypeInfo()
	{
		return attrInfo;
	}

	// Sets the value of the node.
	@Override
	public void setValue(String value)
	{
		// The old value must be read before the base setter runs, or updateRegistration could not
		// remove the old ID key.
		if (isRegistered())
		{
			String originalName = super.getValue();
			super.setValue(value);
			updateRegistration(originalName);
		}
		else
		{
			super.setValue(value);
		}
	}

	//attr registration
	public final boolean isRegistered()
	{
		// Without document type info no ID registration is checked, so this returns false.
		if (getDocument().getDocumentTypeInfo() != null)
		{
			XmlElement owner = getOwnerElement();
			if (owner != null)
			{
				// Asks the owner's collection whether this prefix and local name are the element's
				// declared ID attribute.
				return owner.getAttributes().hasItemNamed(getPrefix(), getLocalName());
			}
		}

		return false;
	}

	public final void updateRegistration(String originalName)
	{
		XmlElement owner = getOwnerElement();
		if (owner != null)
		{
			owner.getAttributes().registerNames(originalName, getValue());
		}
	}

	// Gets a value indicating whether this node was created by default.
	@Override
	public boolean isSpecified()
	{
		return true;
	}

	// Appends the specified node to the end of the list of child nodes, of this node.
	@Override
	public XmlNode addChild(XmlNode newChild, XmlDocument doc)
	{
		// The insert event is taken from the document and may be null, in which case no before or
		// after notification is sent.
		ElementState es = doc.getInsertEvent(newChild, this);
		if (es != null)
		{
			doc.beforeEvent(es);
		}

		XmlChildNode newch = (XmlChildNode)newChild;
		// For the first child, the node links to itself so that the one-element circular list is
		// closed.
		if (lastChild == null)
		{
			newch.next = newch;
			lastChild = newch;
			newch.setParentForLoad(this);
		}
		else
		{
			XmlChildNode prev = lastChild;
			// The new node takes over the link to the first child and becomes lastChild, appending
			// while keeping the cycle closed.
			newch.next = prev.next;
			prev.next = newch;
			lastChild = newch;
			// Two adjacent leaves are joined through nestLeafNodes rather than each getting this
			// attribute as its parent.
			if (prev.isLeaf() && newch.isLeaf())
			{
				nestLeafNodes(prev, newch);
			}
			else
			{
				newch.setParentForLoad(this);
			}
		}
		// Now, notify listeners about new node
		// Node became a childnode of this
		if (es != null)
		{
			doc.afterEvent(es);
		}

		return newch;
	}

	@Override
	public XmlChildNode getLastChild()
	{
		return lastChild;
	}

	@Override
	public void setLastChild(XmlChildNode value)
	{
		lastChild = value;
	}

	@Override
	public boolean canContainType(int type)
	{
		return type == 3 || type == 5;
	}

	public boolean isExplicit()
	{
		return true;
	}

	@Override
	public XmlNode replaceChild(XmlNode newChild, XmlNode refChild)
	{
		XmlNode retval;
		// Each mutating child method below follows the same pattern: it reads the value, lets the
		// base method change the children, and then moves the ID registration.
		if (isRegistered())
		{
			String originalName = getValue();
			retval = super.replaceChild(newChild, refChild);
			updateRegistration(originalName);
		}
		else
		{
			retval = super.replaceChild(newChild, refChild);
		}

		return retval;
	}


	@Override
	public XmlNode insertBefore(XmlNode newChild, XmlNode refChild)
	{
		XmlNode retval;
		if (isRegistered())
		{
			String originalName = getValue();
			retval = super.insertBefore(newChild, refChild);
			updateRegistration(originalName);
		}
		else
		{
			retval = super.insertBefore(newChild, refChild );
		}

		return retval;
	}

	@Override
	public XmlNode insertAfter(XmlNode newChild, XmlNode refChild)
	{
		XmlNode retval;
		if (isRegistered())
		{
			String originalName = getValue();
			retval = super.insertAfter(newChild, refChild);
			updateRegistration(originalName);
		}
		else
		{
			retval = super.insertAfter(newChild, refChild);
		}

		return retval;
	}

	@Override
	public XmlNode appendChild(XmlNode newChild)
	{
		XmlNode retval;
		if (isRegistered())
		{
			String originalName = getValue();
			retval = super.appendChild(newChild);
			updateRegistration(originalName);
		}
		else
		{
			retval = super.appendChild(newChild);
		}

		return retval;
	}

	@Override
	public XmlNode removeChild(XmlNode oldChild)
	{
		XmlNode retval;
		if (isRegistered())
		{
			String originalName = getValue();
			retval = super.removeChild(oldChild);
			updateRegistration(originalName);
		}
		else
		{
			retval = super.removeChild(oldChild);
		}

		return retval;
	}

	@Override
	public XmlNode detachChild(XmlNode child)
	{
		XmlNode retval;
		if (isRegistered())
		{
			String originalName = getValue();
			retval = super.detachChild(child);
			updateRegistration(originalName);
		}
		else
		{
			retval = super.detachChild(child);
		}

		return retval;
	}

	public XmlElement getOwnerElement()
	{
		return NumberUtil.castOrNull(parentNode, XmlElement.class);
	}

	@Override
	public void setInnerText(String value)
	{
		// Existing children are removed before XmlTextBuilder loads the new text under this node.
		removeAll();
		XmlTextBuilder xb = new XmlTextBuilder();
		xb.load(this, value);
	}

	@Override
	public void writeTo(XmlWriter2 w)
	{
		w.writeStartAttribute(getPrefix(), getLocalName(), getNamespaceUri());
		writeChildren(w);
		w.writeEndAttribute();
	}

	@Override
	public void writeChildren(XmlWriter2 w)
	{
		// Children are written in sibling order between the start and end attribute calls made by
		// writeTo.
		XmlNode p = getFirstChild();
		while (p != null)
		{
			p.writeTo(w);
			p = p.getNextSibling();
		}
	}

	@Override
	public String getOwnerUri()
	{
		XmlElement el = getOwnerElement();
		if (el != null)
		{
			return el.getOwnerUri();
		}

		return StringHelper.empty;
	}

	@Override
	public void setParentNode(XmlNode parentNode)
	{
		this.parentNode = parentNode;
	}

	@Override
	public int getOwnerIndex()
	{
		XmlElement elem = getOwnerElement();
		if (elem != null)
		{
			return elem.getOwnerIndex();
		}

		// Without an owner element the index is 0.
		return 0;
	}

	@Override
	public String getOwnerBaseUri()
	{
		XmlElement el = getOwnerElement();
		if (el != null)
		{
			return el.getOwnerBaseUri();
		}

		return StringHelper.empty;
	}

	// Gets the type of the current node.
	@Override
	public int getNodeKind()
	{
		// The kind depends on whether the namespace is the document's reserved xmlns value.
		if (isXmlnsNamespace())
		{
			return 3;
		}
		else
		{
			return 2;
		}
	}

	@Override
	public String getDisplayPrefix()
	{
		// With an empty prefix and local name "xmlns" the display prefix is empty; in every other
		// case it is the local name.
		if (attrInfo.getPrefix().length() == 0 && "xmlns".equals(attrInfo.getLocalName()))
		{
			return StringHelper.empty;
		}

		return attrInfo.getLocalName();
	}

	public final boolean isXmlnsNamespace()
	{
		// The namespace is compared with the document's reservedXmlns field through RefCompare.
		return RefCompare.equal(attrInfo.getNamespaceUri(), attrInfo.getDocument().reservedXmlns);
	}
}
