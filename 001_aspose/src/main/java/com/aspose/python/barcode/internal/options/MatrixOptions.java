/*
 * Holds a rotation flag and column and row counts on top of the shared options. rotated starts
 * false, both counts start at 0, and no setter validates its value.
 */
package com.aspose.python.barcode.internal.options;

public class MatrixOptions extends BaseBarcodeOptions
{
	private boolean rotated;
	private int columns;
	private int rows;

	public boolean getRotated() {
		return rotated;
	}

	public void setRotated(boolean value) {
		rotated = value;
	}

	public int getColumns() {
		return columns;
	}

	public void setColumns(int value) {
		columns = value;
	}

	public int getRows() {
		return rows;
	}

	public void setRows(int value) {
		rows = value;
	}
}
