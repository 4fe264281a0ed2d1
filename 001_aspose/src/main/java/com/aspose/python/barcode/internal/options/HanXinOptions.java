/*
 * Holds Han Xin settings on top of the shared options: error level, encode mode, mask pattern and
 * version.
 */
package com.aspose.python.barcode.internal.options;

public class HanXinOptions extends BaseBarcodeOptions
{
	/**
	 * errorLevel, encodeMode and version get library enum defaults when the object is built, so
	 * they stay non-null until a setter stores null. maskPattern starts at 0.
	 */
	private com.aspose.barcode.generation.HanXinErrorLevel errorLevel = com.aspose.barcode.generation.HanXinErrorLevel.L1;
	private com.aspose.barcode.generation.HanXinEncodeMode encodeMode = com.aspose.barcode.generation.HanXinEncodeMode.AUTO;
	private int maskPattern;
	private com.aspose.barcode.generation.HanXinVersion version = com.aspose.barcode.generation.HanXinVersion.AUTO;

	public com.aspose.barcode.generation.HanXinErrorLevel getErrorLevel() {
		return errorLevel;
	}

	public void setErrorLevel(com.aspose.barcode.generation.HanXinErrorLevel value) {
		errorLevel = value;
	}

	public com.aspose.barcode.generation.HanXinEncodeMode getEncodeMode() {
		return encodeMode;
	}

	public void setEncodeMode(com.aspose.barcode.generation.HanXinEncodeMode value) {
		encodeMode = value;
	}

	public int getMaskPattern() {
		return maskPattern;
	}

	/**
	 * Stores any int as given. The range of accepted mask patterns is left to whatever reads this
	 * object.
	 */
	public void setMaskPattern(int value) {
		maskPattern = value;
	}

	public com.aspose.barcode.generation.HanXinVersion getVersion() {
		return version;
	}

	public void setVersion(com.aspose.barcode.generation.HanXinVersion value) {
		version = value;
	}
}
