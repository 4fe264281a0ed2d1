package com.aspose.barcode.generation;

import com.aspose.python.barcode.internal.arrays.StringHelper;

import java.util.Objects;

public class PatchSettings
{
	private String name;
	private PatchFormat format = PatchFormat.PATCH_ONLY;

	PatchSettings()
	{
	}

	/** 
	 Gets/Sets name of Patch code.
	*/
	public final String getName()
	{
		return name;
	}
	public final void setName(String value)
	{
		name = value;
	}

	/** 
	 Gets/Sets format of Patch code.
	*/
	public final PatchFormat getFormat()
	{
		return format;
	}
	public final void setFormat(PatchFormat value)
	{
		format = value;
	}

	public final PatchFormat getCurrentFormat()
	{
		return getFormat();
	}
	public final void setCurrentFormat(PatchFormat value)
	{
		setFormat(value);
	}

	/** 
	 Gets hash code for this class fields.
	 
	 @return The hash code of this instance.
	*/
	@Override
	public final int hashCode()
	{
            int hash = 579377932;
            hash = hash * -1521134295 + Objects.hashCode(getName());
            hash = hash * -1521134295 + Integer.hashCode(getFormat().getValue());
            return hash;
	}

	/** 
	 Returns string representation in English for this class.
	 
	 @return String representation in English of this class.
	*/
	@Override
	public String toString()
	{
		return StringHelper.format("{0}", new Object[]{getFormat()});
	}
}
