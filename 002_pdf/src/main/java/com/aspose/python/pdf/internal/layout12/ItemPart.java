/*
 * Holds one part of a laid-out item on a line: its LineInfo, part and line indexes, start and end,
 * depth, left and right margin and border values, and a last flag, with read-only accessors and a
 * debug string.
 */
package com.aspose.python.pdf.internal.layout12;

import com.aspose.python.pdf.internal.encoding.TextBuilder2;
import com.aspose.python.pdf.facades.LineInfo;

public class ItemPart {
	public LineInfo box;
	public int partIndex;
	public int lineIndex;
	private int start;
	private int end;
	private int depth;
	private int leftMargin;
	private int leftBorder;
	private int rightMargin;
	private int rightBorder;
	private boolean last;

	public ItemPart(LineInfo box, int part, int line, boolean last, int start, int end, int depth,
			int margin1, int border1, int margin2, int border2) {
		this.box = box;
		this.partIndex = part;
		this.lineIndex = line;
		this.last = last;
		this.start = start;
		this.end = end;
		this.depth = depth;
		this.leftMargin = margin1;
		this.leftBorder = border1;
		this.rightMargin = margin2;
		this.rightBorder = border2;
	}

	public boolean isFirst() {
		// A part is first only when its part index is 0, while last comes solely from the
		// constructor flag.
		return (this.partIndex == 0);
	}

	public boolean isLast() {
		return this.last;
	}

	public int getSpacing(boolean flag) {
		// true returns the left border and false the left margin; getBorder does the same for the
		// right side.
		if (flag) {
			return this.leftBorder;
		}
		return this.leftMargin;
	}

	public int getBorder(boolean flag) {
		if (flag) {
			return this.rightBorder;
		}
		return this.rightMargin;
	}

	public int getStart() {
		return this.start;
	}

	public int getEnd() {
		return this.end;
	}

	public int getDepth() {
		return this.depth;
	}

	@Override
	public String toString() {
		TextBuilder2 builder = new TextBuilder2("IPart: ");
		builder.appendInt(this.partIndex).append("-").appendInt(this.lineIndex);
		builder.append(" [").append(this.isFirst() ? "F" : "-").append(this.isLast() ? "L" : "-");
		builder.append("] ").append(this.box);
		return builder.toString();
	}
}
