package com.aspose.barcode.generation;

import com.aspose.python.barcode.internal.arrays.StringHelper;

/** 
 This class encapsulates HanXin barcode settings.
*/
public class HanXinSettings
{
	private HanXinVersion version = HanXinVersion.AUTO;
	private HanXinErrorLevel errorLevel = HanXinErrorLevel.L1;
	private HanXinEncodeMode encodeMode = HanXinEncodeMode.AUTO;
	private int mask = 0;

	HanXinSettings()
	{
	}

	/** 
	 Gets version of HanXin barcode.
	*/
	public final HanXinVersion getVersion()
	{
		return version;
	}
	public final void setVersion(HanXinVersion value)
	{
		version = value;
	}

	/** 
	 Gets/Sets error correction level of HanXin barcode.
	*/
	public final HanXinErrorLevel getErrorLevel()
	{
		return errorLevel;
	}
	public final void setErrorLevel(HanXinErrorLevel value)
	{
		errorLevel = value;
	}

	/** 
	 Gets/Sets encoding mode of HanXin barcode.
	*/
	public final HanXinEncodeMode getEncodeMode()
	{
		return encodeMode;
	}
	public final void setEncodeMode(HanXinEncodeMode value)
	{
		encodeMode = value;
	}

	/** 
	 Gets/Sets mask pattern number of HanXin barcode. Zero by default.
	*/
	public final int getMask()
	{
		return mask;
	}
	public final void setMask(int value)
	{
		mask = value;
	}

	/** 
	 Returns string representation in English for this class.
	 
	 @return String representation in English of this class.
	*/
	@Override
	public String toString()
	{
		return StringHelper.format("{0}; {1}; {2}", new Object[]{getVersion(), getErrorLevel(), getEncodeMode()});
	}

	/** 
	 Gets hash code for this class fields.
	 
	 @return The hash code of this instance.
	*/
	@Override
	public final int hashCode()
	{
            int hash = 236298313;
            hash = hash * -1521134295 + Integer.hashCode(getVersion().getValue());
            hash = hash * -1521134295 + Integer.hashCode(getErrorLevel().getValue());
            hash = hash * -1521134295 + Integer.hashCode(getEncodeMode().getValue());
            hash = hash * -1521134295 + Integer.hashCode(getMask());

            return hash;
	}
}
