package com.aspose.barcode.generation;

import com.aspose.python.barcode.internal.arrays.StringHelper;

/**
* Represents the fine tune settings of Data Matrix barcode. Cannot be instantiated outside the package.
*/
public class DataMatrixSettings
{
	/**
	 * Starts at 0 until set; the setter only takes values above zero, so zero and negatives throw.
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
	 Represent the error correction level of data matrix barcode. Default value is DataMatrixEccType.ECC_AUTO.
	 
	*/
	private DataMatrixEccType __EccType = DataMatrixEccType.ECC_AUTO;

	public final DataMatrixEccType getEccType()
	{
		return this.__EccType;
	}
	public final void setEccType(DataMatrixEccType value)
	{
		this.__EccType = value;
	}

	/** 
	 Represent the size version of data matrix barcode. Default value is DataMatrixVersion.AUTO.
	 
	*/
	private DataMatrixVersion __Version = DataMatrixVersion.AUTO;

	public final DataMatrixVersion getVersion()
	{
		return this.__Version;
	}
	public final void setVersion(DataMatrixVersion value)
	{
		this.__Version = value;
	}

	/** 
	 Represent the encoding mode of data matrix barcode. Default value is DataMatrixEncodeMode.AUTO.
	 
	*/
	private DataMatrixEncodeMode __EncodeMode = DataMatrixEncodeMode.AUTO;

	public final DataMatrixEncodeMode getEncodeMode()
	{
		return this.__EncodeMode;
	}
	public final void setEncodeMode(DataMatrixEncodeMode value)
	{
		this.__EncodeMode = value;
	}

	/**
	 * Structured append id, count and file id are stored as given. Unlike StructuredAppendMessage,
	 * which limits id and count to 1 to 35, nothing is range-checked here.
	 */
	private int __StructuredAppendBarcodeId;

	public final int getStructuredAppendBarcodeId()
	{
		return this.__StructuredAppendBarcodeId;
	}
	public final void setStructuredAppendBarcodeId(int value)
	{
		this.__StructuredAppendBarcodeId = value;
	}

	private int __StructuredAppendBarcodesCount;

	public final int getStructuredAppendBarcodesCount()
	{
		return this.__StructuredAppendBarcodesCount;
	}
	public final void setStructuredAppendBarcodesCount(int value)
	{
		this.__StructuredAppendBarcodesCount = value;
	}

	private int __StructuredAppendFileId;

	public final int getStructuredAppendFileId()
	{
		return this.__StructuredAppendFileId;
	}
	public final void setStructuredAppendFileId(int value)
	{
		this.__StructuredAppendFileId = value;
	}

	private boolean __ReaderInit;

	/** 
	 Indicates the reader initialization option of data matrix barcode. Default value is false.
	 
	*/
	public final boolean isReaderInit()
	{
		return this.__ReaderInit;
	}
	public final void setReaderInit(boolean value)
	{
		this.__ReaderInit = value;
	}

	private MacroCharacter __MacroCharacter = MacroCharacter.NONE;

	/** 
	 Represents macro character of data matrix barcode. Default value is <c>MacroCharacter.NONE</c>.
	 
	*/
	public final MacroCharacter getMacroCharacter()
	{
		return this.__MacroCharacter;
	}
	public final void setMacroCharacter(MacroCharacter value)
	{
		this.__MacroCharacter = value;
	}

	/**
	 * 0 by default; any int is stored without a check.
	 */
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
	 constructor
	 
	*/
	DataMatrixSettings()
	{
	}

	/** 
	 Returns the string representation of the object.
	 
	 @return the string representation of the object.
	*/
	@Override
	public String toString()
	{
		return StringHelper.format("Aspect Ratio: {0}; ECC type: {1}; Version: {2}; Encode mode: {3}; Macro characters: {4}; StructuredAppendBarcodeId {5}; StructuredAppendBarcodesCount {6}; StructuredAppendFileId {7}; ECIEncoding: {8}; Reader programming: {9}", new Object[]{getAspectRatio(), getEccType(), getVersion(), getEncodeMode(), getMacroCharacter(), getStructuredAppendBarcodeId(), getStructuredAppendBarcodesCount(), getStructuredAppendFileId(), getEciEncoding(), isReaderInit()});
	}

	/**
	 * Ten fields are combined in a fixed order, seeded with 858439964 and multiplied by
	 * -1521134295 each step; int overflow wraps. Reordering terms or renumbering any enum that
	 * enters by getValue() changes every hash.
	 */
	@Override
	public final int hashCode()
	{
		int n = 858439964;

		// EccType contributes its enum hashCode rather than a numeric value.
		n = (n * -1521134295) + getEccType().hashCode();
		n = (n * -1521134295) + Integer.hashCode(getVersion().getValue());
		n = (n * -1521134295) + Integer.hashCode(getEncodeMode().getValue());
		n = (n * -1521134295) + Integer.hashCode(getMacroCharacter().getValue());
		// The aspect ratio enters by its float bit pattern through Float.hashCode.
		n = (n * -1521134295) + Float.hashCode(getAspectRatio());
		n = (n * -1521134295) + Integer.hashCode(getStructuredAppendBarcodeId());
		n = (n * -1521134295) + Integer.hashCode(getStructuredAppendBarcodesCount());
		n = (n * -1521134295) + Integer.hashCode(getStructuredAppendFileId());
		n = (n * -1521134295) + Integer.hashCode(getEciEncoding());
		n = (n * -1521134295) + Boolean.hashCode(isReaderInit());

		return n;
	}
}
