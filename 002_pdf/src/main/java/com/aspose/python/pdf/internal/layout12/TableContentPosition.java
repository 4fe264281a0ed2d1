/*
 * Holds one position in table layout: a list of cell parts, the line box they sit on, and a small
 * bit set of first and last markers. setBox can replace the box, but the box given to the
 * constructor stays available as the original, and toString reports that original's index.
 */
package com.aspose.python.pdf.internal.layout12;

import com.aspose.python.pdf.internal.encoding.TextBuilder2;
import com.aspose.python.pdf.internal.linebox.Alignment;
import com.aspose.python.pdf.internal.layout8.LineBox;
import com.aspose.python.pdf.internal.layout13.Element2;
import com.aspose.python.pdf.internal.layout13.LayoutContext;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;

public class TableContentPosition extends Element2 {
	static public int firstFlag = 0x01;
	static public int lastFlag = 0x02;

	public GenericList<ItemPart> cells;
	protected int flags;

	/**
	 * Set only in the constructor, so setBox never changes it.
	 */
	private LineBox originalBox;
	private LineBox box;

	public TableContentPosition(LayoutContext parentContext, GenericList<ItemPart> cells, LineBox box) {
		super(parentContext);
		this.cells = cells;
		this.originalBox = box;
		this.box = box;
	}

	public LineBox getBox() {
		return box;
	}

	public void setBox(LineBox box) {
		this.box = box;
	}

	public LineBox getOriginalBox() {
		return originalBox;
	}
	
	/**
	 * Takes the alignment from the first cell only, so the cell list must hold at least one item.
	 */
	public Alignment getCellStyle() {
		return cells.get_Item(0).box.getAlignment();
	}

	/**
	 * The argument is a bit position, not a mask: hasFlag(2) tests the bit with value 4.
	 */
	public boolean hasFlag(int index) {
		return (flags & (1 << index)) != 0;
	}

	public void setFlag(int index, boolean flag) {
		if (flag) {
			flags |= 1 << index;
		} else {
			flags &= ~(1 << index);
		}
	}

	@Override
	public boolean isValid() {
		return true;
	}

	@Override
	public String toString() {
		TextBuilder2 builder = new TextBuilder2("TableContentPosition:");
		builder.appendInt(getDepth());
		builder.append("[");
		builder.appendInt(originalBox.getIndex()).append("/");
		// With firstFlag 1 and lastFlag 2 used as positions, these markers read the bits with
		// values 2 and 4.
		builder.append(hasFlag(firstFlag) ? "F" : "-");
		builder.append(hasFlag(lastFlag) ? "L" : "-").append("]");
		builder.append("(");
		builder.append(cells);
		builder.append(")");
		return builder.toString();
	}
}
