/*
 * Keeps a package's parts in an indexed map keyed by part name, so they can be found by name, by
 * position or by iteration. Pieces read from an archive are merged here: the first piece with a
 * given base name creates its part, and later ones are added to that part.
 */
package com.aspose.python.pdf.internal.opc;

import com.aspose.python.pdf.internal.util.IndexedMap;
import com.aspose.python.pdf.internal.collections.ResettableIterable;
import com.aspose.python.pdf.internal.hashtable.ResettableIterator;
import com.aspose.python.pdf.internal.lang.Iterated;
import com.aspose.python.pdf.internal.ms.System.Disposable;

public class PartCollection implements ResettableIterable<Part>, Disposable {
	private final IndexedMap<Part> parts;

	public PartCollection() {
		parts = new IndexedMap<Part>(false);
	}

	public int getCount() {
		return parts.size();
	}

	public void addPiece(Piece piece) {
		if (!parts.containsKey(piece.getPartName().getBaseName()))
			parts.addItem(piece.getPartName().getBaseName(), new Part(piece));
		else
			parts.get_Item(piece.getPartName().getBaseName()).addPiece(piece);

	}

	public void add(Part part) {
		parts.addItem(part.getPartName(), part);
	}

	public boolean contains(String partName) {
		return parts.containsKey(partName);
	}

	public Part get(String partName) {
		return parts.get_Item(partName);
	}

	/**
	 * Position follows the map's value order.
	 */
	public Part getAt(int index) {
		return parts.getValues().get_Item(index);
	}

	@Iterated
	public ResettableIterator<Part> iterator() {
		return parts.getValues().iterator();
	}

	/**
	 * Disposes every part, then empties the map.
	 */
	public void dispose() {
		for (Part item : parts.getValues()) {
			item.dispose();
		}

		parts.clear();
	}
}
