/*
 * Holds PDF417 settings on top of the shared options: error level, compaction flag, encode mode,
 * column, row and aspect-ratio values, ECI and binary flags, quiet zone, macro character, and a
 * Pdf417DocumentInfo for document metadata. Each accessor reads or writes its own field. No setter
 * validates a value or checks it against the others.
 */
package com.aspose.python.barcode.internal.options;

public class Pdf417Options extends BaseBarcodeOptions
{
	/**
	 * errorLevel, encodeMode and macroCharacter get library enum defaults, so they are non-null on
	 * a fresh object.
	 */
	private com.aspose.barcode.generation.Pdf417ErrorLevel errorLevel = com.aspose.barcode.generation.Pdf417ErrorLevel.LEVEL_0;
	private boolean compact;
	private com.aspose.barcode.generation.Pdf417EncodeMode encodeMode = com.aspose.barcode.generation.Pdf417EncodeMode.AUTO;
	/**
	 * columns, rows and aspectRatio start at 0. They are stored independently of the columns and
	 * rows fields inside documentInfo, and nothing keeps the two pairs in step.
	 */
	private int columns;
	private int rows;
	private int aspectRatio;
	private boolean useEci;
	/**
	 * No initializer, so it stays null until setDocumentInfo is called. The setter stores the
	 * given reference and the getter returns that same object, so edits made through either
	 * reference are seen through the other.
	 */
	private Pdf417DocumentInfo documentInfo;
	private com.aspose.barcode.generation.MacroCharacter macroCharacter = com.aspose.barcode.generation.MacroCharacter.NONE;
	private boolean encodeBinary;
	private boolean quietZone;

	public com.aspose.barcode.generation.Pdf417ErrorLevel getErrorLevel() {
		return errorLevel;
	}

	public void setErrorLevel(com.aspose.barcode.generation.Pdf417ErrorLevel value) {
		errorLevel = value;
	}

	public boolean getCompact() {
		return compact;
	}

	public void setCompact(boolean value) {
		compact = value;
	}

	public void setEncodeMode(com.aspose.barcode.generation.Pdf417EncodeMode value) {
		encodeMode = value;
	}

	public com.aspose.barcode.generation.Pdf417EncodeMode getEncodeMode() {
		return encodeMode;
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

	public int getAspectRatio() {
		return aspectRatio;
	}

	public void setAspectRatio(int value) {
		aspectRatio = value;
	}

	public boolean getUseEci() {
		return useEci;
	}

	public void setUseEci(boolean value) {
		useEci = value;
	}

	public Pdf417DocumentInfo getDocumentInfo() {
		return documentInfo;
	}

	public void setDocumentInfo(Pdf417DocumentInfo value) {
		documentInfo = value;
	}

	public com.aspose.barcode.generation.MacroCharacter getMacroCharacter() {
		return macroCharacter;
	}

	public void setMacroCharacter(com.aspose.barcode.generation.MacroCharacter value) {
		macroCharacter = value;
	}

	public boolean getEncodeBinary() {
		return encodeBinary;
	}

	public void setEncodeBinary(boolean value) {
		encodeBinary = value;
	}

	public boolean getQuietZone() {
		return quietZone;
	}

	public void setQuietZone(boolean value) {
		quietZone = value;
	}
}
