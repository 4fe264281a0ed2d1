package com.aspose.barcode.generation;

import com.aspose.python.barcode.internal.dy.bs;
import com.aspose.python.barcode.internal.dy.cn;

/**
 * The class for describing DataMatrix specific barcode parameters
 */
 public class DataMatrixParameters
{
	/**
	 * ECC, encode mode and macro characters all start at their automatic or empty choice.
	 */
	private DataMatrixEccType dataMatrixEcc = DataMatrixEccType.ECC_AUTO;

	/**
	 * Sets the ECC mode for Data Matrix barcode.
	 * Reed-Solomon error correction makes it possible for barcode
	 * reader to decode a symbol even where the symbol is partially
	 * damaged e.g. due to printing defect.
	 * 
	 */
	public DataMatrixEccType getDataMatrixEcc()
	{
		return dataMatrixEcc;
	}
	public void setDataMatrixEcc(DataMatrixEccType value)
	{
		dataMatrixEcc = value;
	}

	private DataMatrixEncodeMode dataMatrixEncodeMode = DataMatrixEncodeMode.AUTO;

	/**
	 * Sets and gets the encode mode for Data Matrix barcode.
	 * 
	 */
	public DataMatrixEncodeMode getDataMatrixEncodeMode()
	{
		return dataMatrixEncodeMode;
	}
	public void setDataMatrixEncodeMode(DataMatrixEncodeMode value)
	{
		dataMatrixEncodeMode = value;
	}

	/**
	 * Starts as NONE; stateHash needs this non-null.
	 */
	private u macroCharacters = u.NONE;

	/**
	 * Gets and sets the type of macro characters to add as first or second codeword.
	 * 
	 */
	public u getMacroCharacters()
	{
		return macroCharacters;
	}
	public void setMacroCharacters(u value)
	{
		macroCharacters = value;
	}

	/**
	 * Zero, the default, means the column count is computed automatically.
	 */
	private int columns;

	/**
	 * Sets the number of columns of the barcode.
	 * <p><b>Note:</b>The supported value range depends on your system environment.
	 * For most cases the range is from 2 to 62. Set zero if you want EncodeEngine
	 * to calculate the column amount automatically. Default is zero.</p>
	 * 
	 */
	public int getColumns()
	{
		return columns;
	}
	public void setColumns(int value)
	{
		columns = value;
	}

	/**
	 * Zero, the default, means the row count is computed automatically.
	 */
	private int rows;

	/**
	 * Sets the number of rows of the barcode.
	 * <p><b>Note:</b>The supported value range depends on your system environment.
	 * For most cases the range is from 2 to 44. Set zero if you want EncodeEngine
	 * to calculate the row amount automatically. Default is zero.</p>
	 * 
	 */
	public int getRows()
	{
		return rows;
	}
	public void setRows(int value)
	{
		rows = value;
	}

	/**
	 * Starts at zero, which the setter refuses.
	 */
	private float aspectRatio;

	/**
	 * Sets the width and height coefficient for Data Matrix 2D barcode.
	 * Real aspect ratio depends from rows and columns of barcode. Property
	 * AllowBarcodeRectangularHeight has higher priority than this parameter,
	 * that is why real AspectRatio will be changed accordingly.
	 * 
	 */
	public float getAspectRatio()
	{
		return aspectRatio;
	}
	public void setAspectRatio(float value)
	{
		// Only ratios greater than zero are kept; 0 throws.
		if (value <= 0)
		{
			throw new IllegalArgumentException("AspectRatio could not be less or equal to zero.");
		}

		aspectRatio = value;
	}

	private java.nio.charset.Charset codeTextEncoding;

	/**
	 * Gets and sets Encoding used for codetext in GS1 4.0 DataMatrix formatting.
	 * By default system encoding will be used.
	 * 
	 */
	public java.nio.charset.Charset getCodeTextEncoding()
	{
		return codeTextEncoding;
	}
	/**
	 * Null is accepted here. stateHash handles it explicitly.
	 */
	public void setCodeTextEncoding(java.nio.charset.Charset value)
	{
		codeTextEncoding = value;
	}

	DataMatrixParameters()
	{
	    // Captured once, at construction, from the JVM default charset. A later change to the
	    // default does not affect this object.
	    codeTextEncoding = java.nio.charset.Charset.defaultCharset();
	}

	 @Override
	public String toString()
	{
		// Codetext encoding is not part of this text.
		return com.aspose.python.barcode.internal.dy.cr.a("Col: {0}; Row: {1}; {2}; {3}; {4}; {5}", com.aspose.python.barcode.internal.my.e.a( getColumns()), com.aspose.python.barcode.internal.my.e.a( getRows()), com.aspose.python.barcode.internal.my.e.a( getAspectRatio()), com.aspose.python.barcode.internal.my.e.a( getDataMatrixEcc()), com.aspose.python.barcode.internal.my.e.a( getDataMatrixEncodeMode()), 
			com.aspose.python.barcode.internal.my.e.a( getMacroCharacters()) );
	}

	int stateHash()
	{
		int hash = 858439964;
		hash = hash * -1521134295 + getDataMatrixEcc().hashCode();
		hash = hash * -1521134295 + getDataMatrixEncodeMode().hashCode();
		hash = hash * -1521134295 + getMacroCharacters().hashCode();
		hash = hash * -1521134295 + bs.a(getColumns());
		hash = hash * -1521134295 + bs.a(getRows());
		hash = hash * -1521134295 + cn.a(getAspectRatio());
		// A null encoding contributes zero instead of throwing.
		hash = hash * -1521134295 + (getCodeTextEncoding() == null ? 0 : getCodeTextEncoding().hashCode());
		return hash;
	}
}
