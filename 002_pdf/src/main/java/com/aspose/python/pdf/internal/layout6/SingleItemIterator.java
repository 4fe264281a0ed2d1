package com.aspose.python.pdf.internal.layout6;

import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;

/**
 * Represents iterator over single item.
 */
public class SingleItemIterator extends NodeIterator {
	private LayoutNode item;
	/**
	 * Guards against adding the item more than once, so the iterator yields exactly one node.
	 */
	private boolean emitted = false;

	public SingleItemIterator(LayoutBase owner, LayoutNode item) {
		super(owner);
		this.buffer = new GenericList<LayoutNode>(10);
		this.item = item;
	}

	/**
	 * Checks, whether the items has successor item.
	 */
	@Override
	public boolean hasNext() {
		// After the single item is consumed, fill adds nothing and this returns false.
		return ((this.position < this.buffer.size()) || fill(this.position));
	}

	/**
	 * Advances buffer for the given index.
	 */
	protected boolean fill(int index) {
		// return the single item
		if (!this.emitted) {
			this.buffer.addItem(this.item);
			this.emitted = true;
		}

		// check the array length
		return (index < this.buffer.size());
	}
}
