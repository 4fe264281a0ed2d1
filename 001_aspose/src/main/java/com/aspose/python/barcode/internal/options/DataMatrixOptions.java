/*
 * Holds DataMatrix settings on top of the shared options: ECC type, version, encode mode, macro
 * character, minimum and maximum width and height, and a GS1 flag. Each accessor reads or writes
 * one field without validation.
 */
package com.aspose.python.barcode.internal.options;

public class DataMatrixOptions extends BaseBarcodeOptions
{
	/**
	 * These four enum fields get library defaults when the object is built, so a fresh object
	 * hands out a concrete mode rather than null. A setter can still store null over that default.
	 */
	private com.aspose.barcode.generation.DataMatrixEccType eccType = com.aspose.barcode.generation.DataMatrixEccType.ECC_AUTO;
	private com.aspose.barcode.generation.DataMatrixVersion version = com.aspose.barcode.generation.DataMatrixVersion.AUTO;
	private com.aspose.barcode.generation.DataMatrixEncodeMode encodeMode = com.aspose.barcode.generation.DataMatrixEncodeMode.AUTO;
	private com.aspose.barcode.generation.MacroCharacter macroCharacter = com.aspose.barcode.generation.MacroCharacter.NONE;
	/**
	 * The four size bounds start at 0. Nothing here checks that a minimum stays at or below its
	 * maximum.
	 */
	private int minWidth;
	private int minHeight;
	private int maxWidth;
	private int maxHeight;
	/**
	 * Starts false. It is independent of macroCharacter and encodeMode, and no setter adjusts one
	 * to match another.
	 */
	private boolean gs1;

	public com.aspose.barcode.generation.DataMatrixEccType getEccType() {
		return eccType;
	}

	public void setEccType(com.aspose.barcode.generation.DataMatrixEccType value) {
		eccType = value;
	}

	public com.aspose.barcode.generation.DataMatrixVersion getVersion() {
		return version;
	}

	public void setVersion(com.aspose.barcode.generation.DataMatrixVersion value) {
		version = value;
	}

	public com.aspose.barcode.generation.DataMatrixEncodeMode getEncodeMode() {
		return encodeMode;
	}

	public void setEncodeMode(com.aspose.barcode.generation.DataMatrixEncodeMode value) {
		encodeMode = value;
	}

	public com.aspose.barcode.generation.MacroCharacter getMacroCharacter() {
		return macroCharacter;
	}

	public void setMacroCharacter(com.aspose.barcode.generation.MacroCharacter value) {
		macroCharacter = value;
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

	public int getMaxWidth() {
		return maxWidth;
	}

	public void setMaxWidth(int value) {
		maxWidth = value;
	}

	public int getMaxHeight() {
		return maxHeight;
	}

	public void setMaxHeight(int value) {
		maxHeight = value;
	}

	public boolean getGs1() {
		return gs1;
	}

	public void setGs1(boolean value) {
		gs1 = value;
	}
}
