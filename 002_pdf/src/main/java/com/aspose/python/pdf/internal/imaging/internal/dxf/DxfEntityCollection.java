/*
 * Holds a list of TextStyleTableRecord items together with a SymbolTable header and a
 * DxfDictionary of extra data, and can make a deep copy of all three. The list lives in the
 * ListWrapper base, and entries is a typed view of that same list, so items added through either
 * one are seen by both. deepClone builds a fresh collection, copies the item references, clones
 * the header through its own deepClone and rebuilds the dictionary key by key.
 */
package com.aspose.python.pdf.internal.imaging.internal.dxf;

import com.aspose.python.pdf.internal.imaging.internal.dxfentities.DxfDictionaryEntry;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.DxfDictionary;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.SystemArray;
import com.aspose.python.pdf.internal.ms.System.DeepCloneable;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.tablerecords.TextStyleTableRecord;
import com.aspose.python.pdf.internal.imaging.internal.tablerecords.SymbolTable;
import com.aspose.python.pdf.internal.graphics.ListWrapper;
import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.ms.System.Disposable;

import java.util.Iterator;

public class DxfEntityCollection extends ListWrapper implements DeepCloneable {
	/**
	 * Field initializers run after the super constructor, so getList already returns the
	 * ObjectList passed to super and this field points to that list rather than holding a separate
	 * one.
	 */
	private final ObjectList<TextStyleTableRecord> entries = (ObjectList<TextStyleTableRecord>) getList();

	public DxfEntityCollection() {
		super(new ObjectList<>());
	}

	private SymbolTable header = new SymbolTable();

	public final SymbolTable getHeader() {
		return header;
	}

	public final void setHeader(SymbolTable value) {
		header = value;
	}

	private DxfDictionary xdata = new DxfDictionary();

	public final DxfDictionary getXData() {
		return xdata;
	}

	public final void setXData(DxfDictionary value) {
		xdata = value;
	}

	public final void addEntities(TextStyleTableRecord[] entities) {
		entries.addRange(SystemArray.asList(entities));
	}

	@Override
	public final Object deepClone() {
		DxfEntityCollection copy = new DxfEntityCollection();

		// Only references are copied: the new list holds the same TextStyleTableRecord objects as
		// this one.
		copy.addEntities(entries.toArray(new TextStyleTableRecord[] {}));
		copy.header = (SymbolTable) header.deepClone();
		Iterator keyIterator = xdata.getEntries().getKeys().iterator();
		try {
			while (keyIterator.hasNext()) {
				String key = (String) keyIterator.next();
				// The guard creates a list only once per key, so each key in the copy gets its own
				// new ObjectList and later additions never reach this collection's lists.
				if (!copy.xdata.getEntries().containsKey(key)) {
					copy.xdata.getEntries().addItem(key, new ObjectList<>());
				}

				Iterator entryIterator = ((ObjectList) xdata.getEntries().get_Item(key)).iterator();
				try {
					while (entryIterator.hasNext()) {
						DxfDictionaryEntry entry = (DxfDictionaryEntry) entryIterator.next();
						// A new DxfDictionaryEntry with the same name is filled with the same
						// DwgEntity objects, so the entry lists are separate but the entities
						// inside them are shared.
						DxfDictionaryEntry newEntry = new DxfDictionaryEntry(entry.getName());
						Iterator itemIterator = entry.getEntries().iterator();
						try {
							while (itemIterator.hasNext()) {
								DwgEntity element = (DwgEntity) itemIterator.next();
								newEntry.getEntries().addItem(element);
							}
						} finally {
							// Iterators that implement Disposable are released whether the loop
							// ends normally or throws.
							if (TypeChecks.is(itemIterator, Disposable.class)) {
								((Disposable) itemIterator).dispose();
							}
						}

						((ObjectList) copy.getXData().getEntries().get_Item(key)).addItem(newEntry);
					}
				} finally {
					if (TypeChecks.is(entryIterator, Disposable.class)) {
						((Disposable) entryIterator).dispose();
					}
				}
			}
		} finally {
			if (TypeChecks.is(keyIterator, Disposable.class)) {
				((Disposable) keyIterator).dispose();
			}
		}

		return copy;
	}
}
