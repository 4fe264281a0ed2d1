/*
 * Holds DotCode layout and sizing settings on top of the shared options: columns, rows, minimum
 * width and height, margin, scale, a fixed-size flag and an encode mode. Each accessor copies one
 * value in or out unchecked.
 */
package com.aspose.python.barcode.internal.options;

public class DotCodeOptions extends BaseBarcodeOptions
{
	/**
	 * Every int field starts at 0 and fixedSize at false. encodeMode has no initializer, so unlike
	 * several sibling option classes it begins as null.
	 */
	private int columns;
	private com.aspose.barcode.generation.DotCodeEncodeMode encodeMode;
	private int rows;
	private int minWidth;
	private int minHeight;
	/**
	 * Stored separately from the inherited autoSize flag. Neither setter changes the other, so
	 * both can be true at once.
	 */
	private boolean fixedSize;
	private int margin;
	private int scale;

	public int getColumns() {
		return columns;
	}

	public void setColumns(int value) {
		columns = value;
	}

	public com.aspose.barcode.generation.DotCodeEncodeMode getEncodeMode() {
		return encodeMode;
	}

	public void setEncodeMode(com.aspose.barcode.generation.DotCodeEncodeMode value) {
		encodeMode = value;
	}

	public int getRows() {
		return rows;
	}

	public void setRows(int value) {
		rows = value;
	}

	public int getMinWidth() {
		return minWidth;
	}

	public void setMinWidth(int value) {
		minWidth = value;
	}

	public int getMinHeight() {
		return minHeight;
	}

	public void setMinHeight(int value) {
		minHeight = value;
	}

	public boolean getFixedSize() {
		return fixedSize;
	}

	public void setFixedSize(boolean value) {
		fixedSize = value;
	}

	public int getMargin() {
		return margin;
	}

	public void setMargin(int value) {
		margin = value;
	}

	public int getScale() {
		return scale;
	}

	public void setScale(int value) {
		scale = value;
	}
}
