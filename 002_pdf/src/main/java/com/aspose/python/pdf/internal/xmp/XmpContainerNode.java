/*
 * Base for XMP nodes that hold an ordered list of child elements, reached by index, by qualified
 * name, by iteration or as an array snapshot. The list is created on first use with double-checked
 * locking on the lock inherited from the base node. Additions and removals hold that same lock,
 * but reads and iteration do not. addChild asks the overridable isValidChild whether to append a
 * child or to replace an existing child that has the same name.
 */
package com.aspose.python.pdf.internal.xmp;

import com.aspose.python.pdf.internal.xmlparsing.XmlNode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

abstract class XmpContainerNode extends XmpNodeBase implements XmpChildren {

	/**
	 * Volatile so that the double-checked creation in getChildList hands a fully built list to
	 * other threads.
	 */
	private volatile ArrayList<XmpElement> children;

	private List<XmpElement> getChildList() {
		if (children == null) {
			synchronized (super.getLock()) {
				if (children == null) {
					children = new ArrayList<XmpElement>();
				}
			}
		}
		return children;
	}

	protected XmpContainerNode(XmpName name, XmpNamespaceContext namespaceProvider, XmpDocument document,
			boolean isReadOnly) {
		super(name, namespaceProvider, document, isReadOnly);
	}

	protected XmpContainerNode(XmpName name, XmpNamespaceContext namespaceProvider, XmpDocument document) {
		this(name, namespaceProvider, document, false);
	}

	protected XmpContainerNode(XmpNamespaceContext namespaceProvider, XmpDocument document, boolean isReadOnly) {
		super(namespaceProvider, document, isReadOnly);
	}

	protected XmpContainerNode(XmpNamespaceContext namespaceProvider, XmpDocument document) {
		this(namespaceProvider, document, false);
	}

	protected XmpContainerNode(XmlNode xmlNode, XmpNamespaceContext namespaceProvider, XmpDocument document,
			boolean isReadOnly) {
		super(xmlNode, namespaceProvider, document, isReadOnly);
	}

	protected XmpContainerNode(XmlNode xmlNode, XmpNamespaceContext namespaceProvider, XmpDocument document) {
		this(xmlNode, namespaceProvider, document, false);
	}

	@Override
	public int getChildCount() {
		return getChildList().size();
	}

	@Override
	public XmpElement getChildAt(int index) {
		return getChildList().get(index);
	}

	/**
	 * Matches on the prefixed qualified name such as "dc:title", not on the namespace URI. Returns
	 * the position of the first match, or -1 when there is none or qname is null.
	 */
	public int indexOfChild(String qname) {
		if (qname == null) {
			return -1;
		}
		int i = 0;
		for (XmpElement xmlNode : getChildList()) {
			if (xmlNode.getName().getQualifiedName().equals(qname)) {
				return i;
			}
			i++;
		}
		return -1;
	}

	@Override
	public XmpElement[] getChildren() {
		// Returns a copy. A caller can therefore remove children while walking the returned array.
		return getChildList().toArray(new XmpElement[0]);
	}

	@Override
	public void addChild(XmpElement child) {
		synchronized (super.getLock()) {
			// A rejected child is not always dropped. If a child with the same qualified name
			// exists, it is replaced at its position; otherwise the list stays unchanged. The
			// default rule rejects only null, so subclasses that reject more children get this
			// replace-by-name behaviour.
			if (isValidChild(child)) {
				getChildList().add(child);
			} else {
				int i = indexOfChild(child.getName().getQualifiedName());
				if (i > -1) {
					getChildList().set(i, child);
				}
			}
		}
	}

	@Override
	public void removeChild(XmpElement item) {
		synchronized (super.getLock()) {
			getChildList().remove(item);
		}
	}

	@Override
	public void removeChildAt(int index) {
		synchronized (super.getLock()) {
			getChildList().remove(index);
		}
	}

	/**
	 * Override point for subclasses that restrict which elements are appended rather than swapped
	 * in by name.
	 */
	protected boolean isValidChild(XmpElement child) {

		return child != null;
	}

	@Override
	public Iterator<XmpElement> iterator() {
		return getChildList().iterator();
	}
}
