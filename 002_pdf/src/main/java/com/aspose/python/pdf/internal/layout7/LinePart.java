/*
 * Holds one slice of a text fragment as a plain record: its start and end offsets, ascent,
 * descent, space before and four paddings. Whether it is the first part comes from a start offset
 * of zero, while the last-part flag is fixed at construction.
 */
package com.aspose.python.pdf.internal.layout7;

import com.aspose.python.pdf.internal.encoding.TextBuilder2;

class LinePart {
	public com.aspose.python.pdf.internal.nodes.Fragment fragment;
	public int startOffset;
	public int endOffset;
	private int ascent;
	private int descent;
	private int spaceBefore;
	private int leftPadding;
	private int rightPadding;
	private int topPadding;
	private int bottomPadding;
	private boolean lastPart;

	public LinePart(com.aspose.python.pdf.internal.nodes.Fragment f, int start, int end, boolean isLast, int ascent,
			int descent, int spaceBefore, int leftPadding, int rightPadding, int topPadding, int bottomPadding) {
		this.fragment = f;
		this.startOffset = start;
		this.endOffset = end;
		this.lastPart = isLast;
		this.ascent = ascent;
		this.descent = descent;
		this.spaceBefore = spaceBefore;
		this.leftPadding = leftPadding;
		this.rightPadding = rightPadding;
		this.topPadding = topPadding;
		this.bottomPadding = bottomPadding;
	}

	public boolean isFirst() {
		return this.startOffset == 0;
	}

	public boolean isLast() {
		return this.lastPart;
	}

	/**
	 * True returns the right padding and false the left; getMargin below likewise returns the
	 * bottom or top padding field.
	 */
	public int getPadding(boolean right) {
		if (right) {
			return this.rightPadding;
		} else {
			return this.leftPadding;
		}
	}

	public int getMargin(boolean bottom) {
		if (bottom) {
			return this.bottomPadding;
		} else {
			return this.topPadding;
		}
	}

	public int getAscent() {
		return this.ascent;
	}

	public int getDescent() {
		return this.descent;
	}

	public int getSpaceBefore() {
		return this.spaceBefore;
	}

	@Override
	public String toString() {
		// Start 0, end 12 on a last part prints "Part: 0-12 [FL] " followed by the fragment.
		TextBuilder2 sb = new TextBuilder2("Part: ");
		sb.appendInt(this.startOffset).append("-").appendInt(this.endOffset);
		sb.append(" [").append(isFirst() ? "F" : "-").append(isLast() ? "L" : "-");
		sb.append("] ").append(this.fragment);
		return sb.toString();
	}
}
