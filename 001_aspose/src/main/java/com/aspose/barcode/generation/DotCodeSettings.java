package com.aspose.barcode.generation;

import com.aspose.python.barcode.internal.arrays.StringHelper;

/**
* Represents the fine tune settings of DotCode barcode. Cannot be instantiated outside the package.
*/
public class DotCodeSettings
{
	/**
	 * 0 until set; the setter rejects zero and negatives.
	 */
	private float _aspectRatio;

	public final float getAspectRatio()
	{
		return this._aspectRatio;
	}
	public final void setAspectRatio(float value)
	{
		if (value <= 0)
		{
			throw new IllegalArgumentException("AspectRatio could not be less or equal to zero.");
		}
		this._aspectRatio = value;
	}

	/** 
	 Represents the encoding mode of dot code barcode. Default value is DotCodeEncodeMode.AUTO.
	 
	*/
	private DotCodeEncodeMode __EncodeMode = DotCodeEncodeMode.AUTO;

	public final DotCodeEncodeMode getEncodeMode()
	{
		return this.__EncodeMode;
	}
	public final void setEncodeMode(DotCodeEncodeMode value)
	{
		this.__EncodeMode = value;
	}

	private boolean __ReaderInit;

	/** 
	 Indicates the reader initialization option of DotCode barcode. Default value is false.
	 
	*/
	public final boolean isReaderInit()
	{
		return this.__ReaderInit;
	}
	public final void setReaderInit(boolean value)
	{
		this.__ReaderInit = value;
	}

	/**
	 * Id and count are stored without range checks, unlike the 1 to 35 limit in
	 * StructuredAppendMessage.
	 */
	private int __BarcodeID;

	public final int getBarcodeId()
	{
		return this.__BarcodeID;
	}
	public final void setBarcodeId(int value)
	{
		this.__BarcodeID = value;
	}

	private int __BarcodesCount;

	public final int getBarcodesCount()
	{
		return this.__BarcodesCount;
	}
	public final void setBarcodesCount(int value)
	{
		this.__BarcodesCount = value;
	}

	private int __EciEncoding = 0;

	public final int getEciEncoding()
	{
		return this.__EciEncoding;
	}
	public final void setEciEncoding(int value)
	{
		this.__EciEncoding = value;
	}

	/**
	 * Starts at 0, which the setter itself would refuse. The setter accepts -1 as the only value
	 * below 5. The same holds for columns.
	 */
	private int __Rows;

	/** 
	 Number of rows in DotCode symbol. 
	 
	 <remarks>Must be at least 5, or -1.</remarks>
	*/
	public final int getRows()
	{
		return this.__Rows;
	}
	public final void setRows(int value)
	{
		if (value < 5 && value != -1)
		{
			throw new IllegalArgumentException("Number of rows must be at least 5.");
		}
		this.__Rows = value;
	}

	private int __Columns;

	/** 
	 Number of columns in DotCode symbol. 
	 
	 <remarks>Must be at least 5, or -1.</remarks>
	*/
	public final int getColumns()
	{
		return this.__Columns;
	}
	public final void setColumns(int value)
	{
		if (value < 5 && value != -1)
		{
			throw new IllegalArgumentException("Number of columns must be at least 5.");
		}
		this.__Columns = value;
	}

	/** 
	 constructor
	 
	*/
	DotCodeSettings()
	{
	}

	/** 
	 Returns the string representation of the object.
	 
	 @return the string representation of the object.
	*/
	@Override
	public String toString()
	{
		return StringHelper.format("Encode mode: {0}; ECI encoding: {1}; Barcode ID: {2}; Barcodes count: {3}; Rows: {4}; Columns: {5} ratio: {6}; Reader initialization: {7}", new Object[]{getEncodeMode(), getEciEncoding(), getBarcodeId(), getBarcodesCount(), getRows(), getColumns(), getAspectRatio(), isReaderInit()});
	}

	/**
	 * Uses the same scheme as the other settings classes: a fixed seed, multiplied by -1521134295
	 * for each field, with wrapping overflow. Changing the field order or the EncodeMode numbering
	 * changes the hash.
	 */
	@Override
	public final int hashCode()
	{
		int n = -1635835719;

		// The aspect ratio enters first, by its float bit pattern.
		n = (n * -1521134295) + Float.hashCode(getAspectRatio());
		n = (n * -1521134295) + Integer.hashCode(getEncodeMode().getValue());
		n = (n * -1521134295) + Integer.hashCode(getEciEncoding());
		n = (n * -1521134295) + Integer.hashCode(getBarcodeId());
		n = (n * -1521134295) + Integer.hashCode(getBarcodesCount());
		n = (n * -1521134295) + Integer.hashCode(getRows());
		n = (n * -1521134295) + Integer.hashCode(getColumns());
		n = (n * -1521134295) + Boolean.hashCode(isReaderInit());

		return n;
	}
}
