package com.aspose.barcode.generation;

import com.aspose.python.barcode.internal.arrays.StringHelper;

/** 
 This class encapsulates MaxiCode barcode settings.
*/
public class MaxiCodeSettings
{
	private float aspectRatio;
	private int mode = 0;
	private MaxiCodeEncodeMode encodeMode = MaxiCodeEncodeMode.AUTO;
	private int eciCode = 0;
	/** 
	 Gets/Sets mode of MaxiCode.
	*/
	public final MaxiCodeMode getMode()
	{
		return MaxiCodeMode.fromValue(mode);
	}
	public final void setMode(MaxiCodeMode value)
	{
		mode = value.getValue();
	}

	/** 
	 Gets/Sets MaxiCode encode mode.
	*/
	public final MaxiCodeEncodeMode getEncodeMode()
	{
		return encodeMode;
	}
	public final void setEncodeMode(MaxiCodeEncodeMode value)
	{
		encodeMode = value;
	}

	/** 
	 Gets/Sets the Extended Channel Interpretation (ECI) value.
	*/
	public final int getEciCode()
	{
		return eciCode;
	}
	public final void setEciCode(int value)
	{
		eciCode = value;
	}

	private int barcodeId;

	/** 
	 Gets/Sets the Structured Append barcode ID.
	*/
	public final int getBarcodeId()
	{
		return barcodeId;
	}
	public final void setBarcodeId(int value)
	{
		barcodeId = value;
	}

	private int barcodesCount;

	/** 
	 Gets/Sets the Structured Append total number of symbols.
	*/
	public final int getBarcodesCount()
	{
		return barcodesCount;
	}
	public final void setBarcodesCount(int value)
	{
		barcodesCount = value;
	}

	/** 
	 Gets/Sets the AspectRatio of MaxiCode. Must be greater than zero.
	*/
	public final float getAspectRatio()
	{
		return aspectRatio;
	}
	public final void setAspectRatio(float value)
	{
		if (value <= 0)
		{
			throw new IllegalArgumentException("AspectRatio could not be less or equal to zero.");
		}
		aspectRatio = value;
	}

	MaxiCodeSettings()
	{
	}

	/** 
	 Returns string representation in English for this Class
	 
	 @return String representation in English of this Class.
	*/
	@Override
	public String toString()
	{
		return StringHelper.format("Mode: {0}; Barcode ID: {1}; Barcodes count: {2}; MaxiCodeEncodeMod: {3}; ECI Encoding: {4}; Aspect ratio {5}", new Object[]{getMode(), getBarcodeId(), getBarcodesCount(), getEncodeMode(), getEciCode(), getAspectRatio()});
	}

	/** 
	 Gets hash code for this class fields.
	 
	 @return The hash code of this instance.
	*/
	@Override
	public final int hashCode()
	{
            int hash = 698018616;
            hash = hash * -1521134295 + Integer.hashCode(getMode().getValue());
            hash = hash * -1521134295 + Integer.hashCode(getEncodeMode().getValue());
            hash = hash * -1521134295 + Integer.hashCode(getEciCode());
            hash = hash * -1521134295 + Integer.hashCode(getBarcodeId());
            hash = hash * -1521134295 + Integer.hashCode(getBarcodesCount());
            hash = hash * -1521134295 + Float.hashCode(getAspectRatio());
            return hash;
	}
}
