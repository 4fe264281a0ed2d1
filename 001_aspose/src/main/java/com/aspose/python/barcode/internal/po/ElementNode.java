/*
 * Models a named structured node with a priority, whose XmlAttribute children live in a dictionary
 * keyed by attribute name. Children enter only through addChild, which rejects null, nameless and
 * duplicate names, and leave through removeChild. getChildren copies the current values into a
 * fresh array, so changing that array does not change the node.
 */
package com.aspose.python.barcode.internal.po;

import com.aspose.python.barcode.internal.arrays.CloseableIterator;
import com.aspose.python.barcode.internal.arrays.StringComparer;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.collections2.HashDictionary;
import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.util3.NumberUtil;

import java.util.Iterator;

class ElementNode extends Node2 {
	/**
	 * Keys are compared ordinally and case-insensitively, so "Width" and "width" are treated as
	 * the same child.
	 */
	private final HashDictionary<String, XmlAttribute> children = new HashDictionary<String, XmlAttribute>(
			StringComparer.getOrdinalIgnoreCase());
	private String name;
	private int priority;

	public ElementNode() {
		super(StructureKind.STRUCTURED);
	}

	public final String getName() {
		return name;
	}

	public final void setName(String value) {
		name = value;
	}

	public final int getPriority() {
		return priority;
	}

	public final void setPriority(int value) {
		priority = value;
	}

	public final XmlAttribute[] getChildren() {
		// The list is presized to the key count, and the array order is whatever order the
		// dictionary's value collection yields.
		GenericList2<XmlAttribute> list = new GenericList2<XmlAttribute>(getChildCount());
		Iterator iterator = children.getValues().iterator();
		try {
			while (iterator.hasNext()) {
				list.addItem((XmlAttribute) iterator.next());
			}
		} finally {
			// The iterator is closed when it is closeable, even if copying throws.
			if (NumberUtil.isInstance(iterator, CloseableIterator.class)) {
				((CloseableIterator) iterator).close();
			}
		}
		return list.toArray(new XmlAttribute[0]);
	}

	public final int getChildCount() {
		return children.getKeys().size();
	}

	public final void addChild(XmlAttribute element) {
		if (element == null) {
			throw new ArgumentNullException("element");
		}
		if ( StringHelper.isNullOrEmpty(element.getName()) ) {
			throw new ArgumentException("Element name could not be null or empty", "element");
		}
		// The same case-insensitive comparer applies here, so a name that differs only in case
		// from an existing child is refused.
		if ( children.containsKey(element.getName()) ) {
			throw new ArgumentException(StringHelper.concatAll(new String[]{"Element with the same name already exists: ",
					element.getName()}), "element");
		}

		children.add(element.getName(), element);
	}

	public final boolean removeChild(String name) {
		if (StringHelper.isNullOrEmpty(name)) {
			throw new ArgumentException("Element name could not be null or empty", "elementName");
		}

		// An unknown name returns false without calling removeKey, and an empty or null name
		// throws instead of returning false.
		return children.containsKey(name) ? children.removeKey(name) : false;
	}
}
