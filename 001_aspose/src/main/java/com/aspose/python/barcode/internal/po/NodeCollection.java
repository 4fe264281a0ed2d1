/*
 * Holds child nodes of any Node2 type in a list and tags itself with the ARRAY kind. add rejects
 * null but does not check for duplicates, and toArray returns the items as a new array sized to
 * the current count.
 */
package com.aspose.python.barcode.internal.po;

import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;

class NodeCollection extends Node2 {

	private final GenericList2<Node2> items = new GenericList2<Node2>();

	public NodeCollection() {
		super(StructureKind.ARRAY);
	}

	public final void add(Node2 element) {
		if (element == null) {
			throw new ArgumentNullException("element");
		}

		items.addItem(element);
	}

	/**
	 * An absent node, including null, returns false without calling remove.
	 */
	public final boolean remove(Node2 element) {
		if (items.contains(element)) {
			return items.remove(element);
		} else {
			return false;
		}
	}

	public final void clear() {
		items.clear();
	}

	public final Node2[] toArray() {
		return items.toArray(new Node2[0]);
	}

	public final int size() {
		return items.size();
	}
}
