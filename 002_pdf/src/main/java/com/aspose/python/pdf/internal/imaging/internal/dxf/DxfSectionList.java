/*
 * Keeps ViewportTableRecord items in the ListWrapper base list together with a SymbolTable of
 * extra data. deepClone builds a new list holding the same record objects and a deep-cloned
 * SymbolTable.
 */
package com.aspose.python.pdf.internal.imaging.internal.dxf;

import com.aspose.python.pdf.internal.imaging.internal.tablerecords.ViewportTableRecord;
import com.aspose.python.pdf.internal.imaging.internal.tablerecords.SymbolTable;
import com.aspose.python.pdf.internal.ms.System.DeepCloneable;
import com.aspose.python.pdf.internal.graphics.ListWrapper;
import com.aspose.python.pdf.internal.collections.ObjectList;

import java.util.Collections;
import java.util.List;

public class DxfSectionList extends ListWrapper implements DeepCloneable {
	/**
	 * Declared as List, but it is the ObjectList handed to super, so it shares its items with the
	 * base class.
	 */
	private final List<ViewportTableRecord> items = (ObjectList<ViewportTableRecord>) getList();

	public DxfSectionList() {
		super(new ObjectList<>());
	}

	@Override
	public final Object deepClone() {
		DxfSectionList copy = new DxfSectionList();
		copy.addItems(items.toArray(new ViewportTableRecord[] {}));
		copy.xdata = (SymbolTable) xdata.deepClone();

		return copy;

	}

	public final void addItems(ViewportTableRecord[] items) {
		// Collections.addAll appends each array element, in order, to the shared list.
		Collections.addAll(this.items, items);
	}

	private SymbolTable xdata = new SymbolTable();

	public final SymbolTable getXData() {
		return xdata;
	}

	public final void setXData(SymbolTable value) {
		xdata = value;
	}

}
