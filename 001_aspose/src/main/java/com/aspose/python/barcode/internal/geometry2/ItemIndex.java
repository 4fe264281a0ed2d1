/*
 * Provides spatial lookup of Candidate items by the quad each returns from getPoint. Each item is
 * wrapped with a copy of its quad's bounding rectangle and stored in an IndexedList that answers
 * rectangle queries. getItemsInQuad filters those hits with GeometryUtil.overlaps, and getItemsAt
 * and getItemsNear are both built on it. The list is created on the first add, so an instance from
 * the no-argument constructor returns empty results until items are added.
 */
package com.aspose.python.barcode.internal.geometry2;

public class ItemIndex<T extends Candidate> {
	protected class IndexedItem implements com.aspose.python.barcode.internal.spatial.Boundable {
		public final T item;
		public final com.aspose.python.barcode.internal.graphics.IntRect bounds;

		@Override
		public com.aspose.python.barcode.internal.graphics.IntRect getBounds() {
			return this.bounds;
		}

		public IndexedItem(T item) {
			this.item = item;
			// The bounds are copied when the item is wrapped, so if the item's quad changes later,
			// the index still uses the old rectangle.
			this.bounds = this.item.getPoint().getBounds().copy();
		}
	}

	protected com.aspose.python.barcode.internal.spatial.IndexedList<ItemIndex<T>.IndexedItem> items;

	protected java.util.List<ItemIndex<T>.IndexedItem> wrapItems(T[] items) {
		java.util.List<ItemIndex<T>.IndexedItem> result = new java.util.ArrayList<ItemIndex<T>.IndexedItem>();
		for (T item : items) {
			result.add(new IndexedItem(item));
		}
		return result;
	}

	protected java.util.List<ItemIndex<T>.IndexedItem> wrapItems(Object[] items) {
		java.util.List<ItemIndex<T>.IndexedItem> result = new java.util.ArrayList<ItemIndex<T>.IndexedItem>();
		for (Object item : items) {
			result.add(new IndexedItem((T)item));
		}
		return result;
	}

	public java.util.List<T> getItemsInQuad(Quad square) {
		if (null == this.items) return new java.util.ArrayList<T>();
		com.aspose.python.barcode.internal.graphics.IntRect rect = square.getBounds().copy();
		// The rectangle query only narrows the set by bounding box. The overlaps test with 0.5
		// then decides which of those items are kept.
		java.util.List<ItemIndex<T>.IndexedItem> list = this.items.query(rect, 1);
		java.util.List<T> result = new java.util.ArrayList<T>();
		for (IndexedItem q : list) {
			if (GeometryUtil.overlaps(square, q.item.getPoint(), 0.5)) {
				result.add(q.item);
			}
		}
		return result;
	}

	public java.util.List<T> getItemsAt(com.aspose.python.barcode.internal.graphics.IntPoint pt) {
		// Builds a quad covering the single pixel at pt to reuse the quad query, then keeps only
		// items whose quad contains pt itself.
		java.util.List<T> source = this.getItemsInQuad(new Quad(
			pt,
			new com.aspose.python.barcode.internal.graphics.IntPoint(pt.getX() + 1, pt.getY()),
			new com.aspose.python.barcode.internal.graphics.IntPoint(pt.getX() + 1, pt.getY() + 1),
			new com.aspose.python.barcode.internal.graphics.IntPoint(pt.getX(), pt.getY() + 1)
		));
		java.util.List<T> result = new java.util.ArrayList<T>();
		for (T q : source) {
			if (GeometryUtil.isInside(q.getPoint(), pt)) {
				result.add(q);
			}
		}
		return result;
	}

	public java.util.List<T> getItemsNear(T item) {
		return this.getItemsInQuad(item.getPoint());
	}

	public void clear() {
		if (null != this.items) {
			this.items.clear();
		}
	}

	public void addAll(java.util.List<T> list) {
		// toArray returns Object[], so this goes through the Object[] overload and its unchecked
		// cast to T.
		this.addItems(list.toArray());
	}

	public void addItems(T[] items) {
		java.util.List<ItemIndex<T>.IndexedItem> temp = this.wrapItems(items);
		// The first call creates the list from the wrapped items; later calls insert into the
		// existing list.
		if (null == this.items) {
			this.items = new com.aspose.python.barcode.internal.spatial.IndexedList<ItemIndex<T>.IndexedItem>(temp);
		} else {
			this.items.insertAll(temp);
		}
	}

	public void addItems(Object[] items) {
		java.util.List<ItemIndex<T>.IndexedItem> temp = this.wrapItems(items);
		if (null == this.items) {
			this.items = new com.aspose.python.barcode.internal.spatial.IndexedList<ItemIndex<T>.IndexedItem>(temp);
		} else {
			this.items.insertAll(temp);
		}
	}

	public ItemIndex(java.util.List<T> items) {
		this.addAll(items);
	}

	public ItemIndex(T[] items) {
		this.addItems(items);
	}

	public ItemIndex() {
		this.items = null;
	}
}
