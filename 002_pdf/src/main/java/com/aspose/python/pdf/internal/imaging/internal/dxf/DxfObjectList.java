/*
 * Keeps a list of ViewTableRecord items along with a SymbolTable of extra data, and copies both in
 * deepClone: the list by reference to its items, the SymbolTable through its own deepClone.
 */
package com.aspose.python.pdf.internal.imaging.internal.dxf;

import com.aspose.python.pdf.internal.imaging.internal.tablerecords.ViewTableRecord;
import com.aspose.python.pdf.internal.imaging.internal.tablerecords.SymbolTable;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.SystemArray;
import com.aspose.python.pdf.internal.ms.System.DeepCloneable;
import com.aspose.python.pdf.internal.graphics.ListWrapper;
import com.aspose.python.pdf.internal.collections.ObjectList;

public class DxfObjectList extends ListWrapper implements DeepCloneable {
	/**
	 * Typed view of the base class's list; it is the same object passed to super, so changes made
	 * through getList show here.
	 */
	private final ObjectList<ViewTableRecord> items = (ObjectList<ViewTableRecord>) getList();

	public DxfObjectList() {
		super(new ObjectList<>());
	}

	private SymbolTable xdata = new SymbolTable();

	public final SymbolTable getXData() {
		return xdata;
	}

	public final void setXData(SymbolTable value) {
		xdata = value;
	}

	@Override
	public final Object deepClone() {
		DxfObjectList copy = new DxfObjectList();
		// The copy holds the same ViewTableRecord objects; only the list and the SymbolTable are
		// new.
		copy.addItems(items.toArray(new ViewTableRecord[] {}));
		copy.xdata = (SymbolTable) xdata.deepClone();

		return copy;
	}

	public final void addItems(ViewTableRecord[] items) {
		this.items.addRange(SystemArray.asList(items));
	}
}
