/*
 * Holds LayerTableRecord items with a SymbolTable header and a DxfDictionary of extra data, and
 * adds lookup of records by name. findEntity and getNames build their results lazily from the list
 * and cache them: entityCache per looked-up name, and names once for all records. addEntities
 * resets both caches after appending, so later lookups see the new records. deepClone clones the
 * header, rebuilds the dictionary entry by entry and shares the record objects themselves.
 */
package com.aspose.python.pdf.internal.imaging.internal.dxf;

import com.aspose.python.pdf.internal.imaging.internal.dxfentities.DxfDictionaryEntry;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.DxfDictionary;
import com.aspose.python.pdf.internal.imaging.internal.tablerecords.LayerTableRecord;
import com.aspose.python.pdf.internal.imaging.internal.tablerecords.SymbolTable;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.SystemArray;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.DeepCloneable;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.graphics.ListWrapper;
import com.aspose.python.pdf.internal.collections.Dictionary;
import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.ms.System.Disposable;

import java.util.Iterator;

public class DxfSymbolTable extends ListWrapper implements DeepCloneable {
	private ObjectList<String> names = null;
	private final ObjectList<LayerTableRecord> entities;

	public DxfSymbolTable() {
		super(new ObjectList<>());
		// Assigned after super returns, so this field is the same ObjectList that the base class
		// wraps.
		entities = (ObjectList<LayerTableRecord>) getList();
	}

	@Override
	public final Object deepClone() {
		DxfSymbolTable copy = new DxfSymbolTable();

		// Adding through addEntities also starts the copy with empty caches.
		copy.addEntities(entities.toArray(new LayerTableRecord[] {}));
		copy.header = (SymbolTable) header.deepClone();
		Iterator keyIterator = xdata.getEntries().getKeys().iterator();
		try {
			while (keyIterator.hasNext()) {
				String key = (String) keyIterator.next();
				// Each key gets a fresh list in the copy, and the entries are rebuilt below with
				// the same name and the same DwgEntity objects, so only the containers are new.
				if (!copy.xdata.getEntries().containsKey(key)) {
					copy.xdata.getEntries().addItem(key, new ObjectList<>());
				}

				Iterator entryIterator = ((ObjectList) xdata.getEntries().get_Item(key)).iterator();
				try {
					while (entryIterator.hasNext()) {
						DxfDictionaryEntry entry = (DxfDictionaryEntry) entryIterator.next();
						DxfDictionaryEntry newEntry = new DxfDictionaryEntry(entry.getName());
						Iterator itemIterator = entry.getEntries().iterator();
						try {
							while (itemIterator.hasNext()) {
								DwgEntity element = (DwgEntity) itemIterator.next();
								newEntry.getEntries().addItem(element);
							}
						} finally {
							if (TypeChecks.is(itemIterator, Disposable.class)) {
								((Disposable) itemIterator).dispose();
							}
						}

						((ObjectList) copy.xdata.getEntries().get_Item(key)).addItem(newEntry);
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

	/**
	 * Maps a looked-up name to every record with that name, in list order; a name with no match
	 * maps to an empty list, so the scan is not repeated.
	 */
	protected Dictionary<String, ObjectList<LayerTableRecord>> entityCache = new Dictionary<>();

	public final void addEntities(LayerTableRecord[] entities) {
		this.entities.addRange(SystemArray.asList(entities));
		// Replacing the cache and clearing names makes the next findEntity or getNames call rescan
		// the whole list, new records included.
		entityCache = new Dictionary<String, ObjectList<LayerTableRecord>>();
		names = null;
	}

	public LayerTableRecord findEntity(String name) {
		// A null name returns null without touching the cache.
		if (name == null) {
			return null;
		}

		// Only the first lookup of a name scans the list; later calls find the name already in
		// entityCache.
		synchronized (entityCache.getSyncRoot()) {
			if (!entityCache.containsKey(name)) {
				ObjectList matches = new ObjectList<>();
				Iterator entityIterator = entities.iterator();
				try {
					while (entityIterator.hasNext()) {
						LayerTableRecord entity = (LayerTableRecord) entityIterator.next();
						if (StringHelper.equals(entity.getName(), name)) {
							matches.addItem(entity);
						}
					}
				} finally {
					if (TypeChecks.is(entityIterator, Disposable.class)) {
						((Disposable) entityIterator).dispose();
					}
				}

				entityCache.addItem(name, matches);
			}
		}

		// Example: with records named A, B, A, findEntity("A") returns the first A and caches
		// both; findEntity("C") caches an empty list and returns null.
		return entityCache.get_Item(name).size() > 0 ? entityCache.get_Item(name).get_Item(0) : null;
	}

	/**
	 * Built on the first call and kept until addEntities clears it; names appear in list order,
	 * with duplicates included.
	 */
	public final synchronized ObjectList<String> getNames() {
		if (names == null) {
			names = new ObjectList<>();
			synchronized (names.getSyncRoot()) {
				Iterator entityIterator = entities.iterator();
				try {
					while (entityIterator.hasNext()) {
						LayerTableRecord entity = (LayerTableRecord) entityIterator.next();
						names.addItem(entity.getName());
					}
				} finally {
					if (TypeChecks.is(entityIterator, Disposable.class)) {
						((Disposable) entityIterator).dispose();
					}
				}
			}
		}

		return names;
	}

	private DxfDictionary xdata;

	public final DxfDictionary getXData() {
		return xdata;
	}

	public final void setXData(DxfDictionary value) {
		xdata = value;
	}

	private SymbolTable header;

	public final SymbolTable getHeader() {
		return header;
	}

	public final void setHeader(SymbolTable value) {
		header = value;
	}

	{
		// This instance initializer runs before the constructor body, so a new table starts with a
		// non-null xdata and header until a setter replaces them.
		xdata = new DxfDictionary();
		header = new SymbolTable();
	}
}
