/*
 * Keeps a list of UcsTableRecord items along with a SymbolTable of extra data, and copies both in
 * deepClone: the list by reference to its items, the SymbolTable through its own deepClone.
 */
package com.aspose.python.pdf.internal.imaging.internal.dxf;

import com.aspose.python.pdf.internal.imaging.internal.tablerecords.UcsTableRecord;
import com.aspose.python.pdf.internal.imaging.internal.tablerecords.SymbolTable;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.SystemArray;
import com.aspose.python.pdf.internal.ms.System.DeepCloneable;
import com.aspose.python.pdf.internal.graphics.ListWrapper;
import com.aspose.python.pdf.internal.collections.ObjectList;

public class DxfEntityList extends ListWrapper implements DeepCloneable {
	/**
	 * Typed view of the base class's list; it is the same object passed to super, so changes made
	 * through getList show here.
	 */
	private final ObjectList<UcsTableRecord> items = (ObjectList<UcsTableRecord>) getList();

	public DxfEntityList() {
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
		DxfEntityList copy = new DxfEntityList();
		copy.addItems(items.toArray(new UcsTableRecord[] {}));
		copy.xdata = (SymbolTable) xdata.deepClone();

		return copy;
	}

	/**
	 * Appends the array's items in their given order after any items already held.
	 */
	public final void addItems(UcsTableRecord[] items) {
		this.items.addRange(SystemArray.asList(items));
	}
}
