package com.aspose.barcode.generation;

import com.aspose.python.barcode.internal.dy.bs;
import com.aspose.python.barcode.internal.dy.cn;

/**
 * The class for describing DotCode specific barcode parameters
 */
 public class DotCodeParameters
{
	/**
	 * Starts at zero, which the setter would refuse.
	 */
	private float aspectRatio;

	/**
	 * Gets and sets the width and height coefficient for DotCode 2D barcode.
	 * Real aspect ratio depends from rows and columns of barcode.
	 * 
	 */
	public float getAspectRatio()
	{
		return aspectRatio;
	}
	public void setAspectRatio(float value)
	{
		if (value <= 0)
		{
			// This throws the package's own exception type, not the IllegalArgumentException used
			// by the sibling classes.
			throw new com.aspose.python.barcode.internal.dx.d("AspectRatio could not be less or equal to zero.");
		}

		aspectRatio = value;
	}


	
	/**
	 * There is no default, so this is null until set.
	 */
	private Margins dotCodeEncodeMode;

	/**
	 * DotCode encode mode.
	 * 
	 */
	public Margins getDotCodeEncodeMode()
	{
		return dotCodeEncodeMode;
	}
	public void setDotCodeEncodeMode(Margins value)
	{
		 dotCodeEncodeMode = value;
	}

	private boolean readerInitialization;

	/**
	 * Specifies if barcode is used for reader initialization.
	 * 
	 */
	public boolean isReaderInitialization()
	{
		return readerInitialization;
	}
	public void setReaderInitialization(boolean value)
	{
		readerInitialization = value;
	}

	private int structuredAppendModeBarcodeId;

	  /**
	 * <b>Optional</b>. Used to specify barcode ID.
	 * Must be between 1 and specified barcodes amount roughly represents position of barcode in the structured append sequence.
	 * 
	 */
	public int getDotCodeStructuredAppendModeBarcodeId()
	{
		return structuredAppendModeBarcodeId;
	}
	/**
	 * No range check here; any int is stored.
	 */
	public void setDotCodeStructuredAppendModeBarcodeId(int value)
	{
		structuredAppendModeBarcodeId = value;
	}

	private int structuredAppendModeBarcodesCount;

	/**
	 * <b>Optional</b>. Indicates total count of barcodes must be specified in structured append mode for read control.
	 * 
	 */
	public int getDotCodeStructuredAppendModeBarcodesCount()
	{
		return structuredAppendModeBarcodesCount;
	}
	/**
	 * No range check here; any int is stored.
	 */
	public void setDotCodeStructuredAppendModeBarcodesCount(int value)
	{
		structuredAppendModeBarcodesCount = value;
	}


	
	private int eciEncoding;

	/**
	 * Gets and Sets ECI encoding to use
	 * 
	 */
	public int getECIEncoding()
	{
		return eciEncoding;
	}
	public void setECIEncoding(int value)
	{
		eciEncoding = value;
	}


	
	/**
	 * The field starts at zero, which the setter rejects.
	 */
	private int rows;

	/**
	* Sets the number of rows of the barcode.
	* <p><b>Note:</b>The value must be at least 5, or -1.</p>
	* 
	*/
	public int getRows()
	{
		return rows;
	}
	public void setRows(int value)
	{
		// Only -1 or values of 5 and up pass. For example, 4 and -2 throw while -1 and 5 are kept.
		if (value < 5 && value != -1)
		{
			throw  new com.aspose.python.barcode.internal.dx.d("Number of rows must be at least 5.");
		}
		rows = value;
	}

	
	private int columns;

	/**
	* Sets the number of columns of the barcode.
	* <p><b>Note:</b>The value must be at least 5, or -1.</p>
	* 
	*/
	public int getColumns()
	{
		return columns;
	}
	public void setColumns(int value)
	{
		// Same rule as rows: -1 or at least 5.
		if (value < 5 && value != -1)
		{
			throw  new com.aspose.python.barcode.internal.dx.d("Number of columns must be at least 5.");
		}
		columns = value;
	}	

	DotCodeParameters()
	{
	}

	 @Override
	public String toString()
	{
		return com.aspose.python.barcode.internal.dy.cr.a("Encode mode: {0}; ECI encoding: {1}; Barcode ID: {2}; Barcodes count: {3}; Rows: {4}; Columns: {5} ratio: {6}; Reader initialization: {7}", com.aspose.python.barcode.internal.my.e.a( getDotCodeEncodeMode()), com.aspose.python.barcode.internal.my.e.a( getECIEncoding()), com.aspose.python.barcode.internal.my.e.a( getDotCodeStructuredAppendModeBarcodeId()), 
				  com.aspose.python.barcode.internal.my.e.a( getDotCodeStructuredAppendModeBarcodesCount()), com.aspose.python.barcode.internal.my.e.a( getRows()), com.aspose.python.barcode.internal.my.e.a( getColumns()), com.aspose.python.barcode.internal.my.e.a( getAspectRatio()), 
				  com.aspose.python.barcode.internal.my.e.a( isReaderInitialization()) );
	}

	/**
	 * An unset encode mode hashes as zero. The fields are mixed in this fixed order.
	 */
	int stateHash()
	{
		int hash = -1635835719;
		hash = hash * -1521134295 + cn.a(getAspectRatio());
		hash = hash * -1521134295 + java.util.Objects.hashCode(getDotCodeEncodeMode());
		hash = hash * -1521134295 + bs.a(getECIEncoding());
		hash = hash * -1521134295 + bs.a(getDotCodeStructuredAppendModeBarcodeId());
		hash = hash * -1521134295 + bs.a(getDotCodeStructuredAppendModeBarcodesCount());
		hash = hash * -1521134295 + bs.a(getRows());
		hash = hash * -1521134295 + bs.a(getColumns());
		hash = hash * -1521134295 + com.aspose.python.barcode.internal.dy.s.a(isReaderInitialization());
		return hash;
	}
}
