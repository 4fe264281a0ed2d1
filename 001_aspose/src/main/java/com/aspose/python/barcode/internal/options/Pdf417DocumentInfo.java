/*
 * Describes PDF417 document metadata and segmentation: segment index, column and row counts,
 * title, author, subject, page count, width, height, timestamp and macro terminator. Pdf417Options
 * holds it as its documentInfo, and it does not extend BaseBarcodeOptions. The timestamp is kept
 * internally as a DotNetDateTime but exposed as java.time.LocalDateTime, so every read and write
 * goes through that conversion.
 */
package com.aspose.python.barcode.internal.options;

import com.aspose.python.barcode.internal.dotnetutil.DotNetDateTime;

import java.time.LocalDateTime;

public class Pdf417DocumentInfo
{
	private int segmentIndex;
	private int columns;
	private int rows;
	private String title;
	/**
	 * Starts at DotNetDateTime.MIN rather than null, so getTimestamp has a value to convert even
	 * on a fresh object.
	 */
	private DotNetDateTime timestamp = DotNetDateTime.MIN;
	private String author;
	private String subject;
	private int pageCount;
	private int width;
	private int height;
	private com.aspose.barcode.generation.Pdf417MacroTerminator macroTerminator = com.aspose.barcode.generation.Pdf417MacroTerminator.AUTO;

	public Pdf417DocumentInfo() {
	}

	/**
	 * Chains to the no-argument constructor first, so timestamp and macroTerminator keep their
	 * initial values and only columns and rows change.
	 */
	public Pdf417DocumentInfo(int columns, int rows)
	{
		this();
		this.columns = columns;
		this.rows = rows;
	}

	/**
	 * Builds on the two-argument constructor, then replaces the AUTO terminator default with the
	 * given one.
	 */
	public Pdf417DocumentInfo(int columns, int rows, com.aspose.barcode.generation.Pdf417MacroTerminator macroTerminator)
	{
		this(columns, rows);
		this.macroTerminator = macroTerminator;
	}

	public int getSegmentIndex() {
		return segmentIndex;
	}

	public void setSegmentIndex(int value) {
		segmentIndex = value;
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

	public String getTitle() {
		return title;
	}

	public void setTitle(String value) {
		title = value;
	}

	/**
	 * Converts the stored DotNetDateTime on every call instead of caching a LocalDateTime.
	 */
	public LocalDateTime getTimestamp() {
		return timestamp.getDateTime();
	}

	/**
	 * Wraps the incoming value with DotNetDateTime.fromDateTime, so the field holds the converted
	 * form, not the LocalDateTime itself.
	 */
	public void setTimestamp(LocalDateTime value) {
		timestamp = DotNetDateTime.fromDateTime(value);
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String value) {
		author = value;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String value) {
		subject = value;
	}

	public int getPageCount() {
		return pageCount;
	}

	public void setPageCount(int value) {
		pageCount = value;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int value) {
		width = value;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int value) {
		height = value;
	}

	public com.aspose.barcode.generation.Pdf417MacroTerminator getMacroTerminator() {
		return macroTerminator;
	}

	public void setMacroTerminator(com.aspose.barcode.generation.Pdf417MacroTerminator value) {
		macroTerminator = value;
	}
}
