package com.aspose.barcode.generation;

import com.aspose.python.barcode.internal.arrays.StringHelper;

/** 
 This class encapsulates ITF14 barcode settings.
*/
public class Itf14Settings
{
	private int quietZoneCoef;

	/** 
	 Gets/Sets border size of ITF barcode.
	*/
	private Length border;
	public final Length getBorder()
	{
		return border;
	}
	public final void setBorder(Length value)
	{
		border = value;
	}

	/** 
	 Gets/Sets border type of ITF barcode.
	*/
	private ITF14BorderType borderType = ITF14BorderType.NONE;
	public final ITF14BorderType getBorderType()
	{
		return borderType;
	}
	public final void setBorderType(ITF14BorderType value)
	{
		borderType = value;
	}

	/** 
	 Gets/Sets coefficient height of quiet zone ITF/
	*/
	public final int getQuietZoneCoef()
	{
		return quietZoneCoef;
	}
	public final void setQuietZoneCoef(int value)
	{
        if (value < 10)
        {
			throw new IllegalArgumentException("QuietZoneCoef could not be less than 10.");
        }
		else
		{
			quietZoneCoef = value;
		}
	}

	Itf14Settings()
	{
	}

	/** 
	 Returns string representation in English for this class.
	 
	 @return String representation in English of this class.
	*/
	@Override
	public String toString()
	{
		return StringHelper.format("{0}; {1}; {2}", new Object[]{getBorderType(), getBorder(), getQuietZoneCoef()});
	}

	/** 
	 Gets hash code for this class fields.
	 
	 @return The hash code of this instance.
	*/
	@Override
	public final int hashCode()
	{
            int hash = -2062538406;
            hash = hash * -1521134295 + getBorder().hashCode();
            hash = hash * -1521134295 + Integer.hashCode(getBorderType().getValue());
            hash = hash * -1521134295 + Integer.hashCode(getQuietZoneCoef());
            return hash;
	}
}
