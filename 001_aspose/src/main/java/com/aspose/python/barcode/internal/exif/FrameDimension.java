package com.aspose.python.barcode.internal.exif;

import com.aspose.python.barcode.internal.arrays.EncoderParamKey;
import com.aspose.python.barcode.internal.arrays.StringHelper;

/** 
 Represents a type of image frame, identified by a GUID. The shared
 Page, Resolution and Time dimensions are created on first use.
*/
public final class FrameDimension
{
	/**
	 * equals and hashCode use only this GUID; the name matters only to toString.
	 */
	private EncoderParamKey guid = new EncoderParamKey();

	private String name;
	
	static FrameDimension pageDimension;
	static FrameDimension resolutionDimension;
	static FrameDimension timeDimension;

	/** 
	 Initializes a new instance of the
	 FrameDimension class with the
	 specified GUID.
	 
	 @param guid 
	*/
	public FrameDimension(EncoderParamKey guid)
	{
		guid.copyTo(this.guid);
	}
	FrameDimension(EncoderParamKey guid, String name)
	{
		guid.copyTo(this.guid);
		this.name = name;
	}

	/** 
	 Gets the GUID associated with this FrameDimension.
	 
	 @return The GUID of this FrameDimension.
	*/
	public EncoderParamKey getGuid()
	{
		return guid;
	}

	/** 
	 Gets the shared FrameDimension for image pages.
	 
	 @return The Page FrameDimension.
	*/
	public static FrameDimension getPage()
	{
		// Built on the first call and reused after that. Because equality uses the GUID, a
		// dimension made separately with the same GUID still compares equal.
		if (pageDimension == null)
		{
			pageDimension = new FrameDimension(new EncoderParamKey("7462dc86-6180-4c7e-8e3f-ee7333a7a483"), "Page");
		}
		return pageDimension;
	}

	/** 
	 Gets the shared FrameDimension for resolutions.
	 
	 @return The Resolution FrameDimension.
	*/
	public static FrameDimension getResolution()
	{
		if (resolutionDimension == null)
		{
			resolutionDimension = new FrameDimension(new EncoderParamKey("84236f7b-3bd3-428f-8dab-4ea1439ca315"), "Resolution");
		}
		return resolutionDimension;
	}

	/** 
	 Gets the shared FrameDimension for time-based frames.
	 
	 @return The Time FrameDimension.
	*/
	public static FrameDimension getTime()
	{
		if (timeDimension == null)
		{
			timeDimension = new FrameDimension(new EncoderParamKey("6aedbd6d-3fb5-418a-83a6-7f45229dc872"), "Time");
		}
		return timeDimension;
	}

	/** 
	 Determines if the specified object is an FrameDimension equivalent to
	 this FrameDimension.
	 
	 @param o The object to be tested against this FrameDimension.
	 
	 @return true if the specified object is a FrameDimension equivalent to 
	 this FrameDimension; otherwise false.
	*/
	@Override
	public boolean equals(Object o)
	{
		// null and objects of any other type give false.
		FrameDimension fd = (o instanceof FrameDimension) ? (FrameDimension)(o) : null;
		if (fd == null)
		{
			return false;
		}
		return EncoderParamKey.sameGuid(this.guid, fd.guid);
	}

	/** 
	 Returns a hash value calculated from the GUID of this
	 FrameDimension.
	 
	 @return A 32-bit signed hash value.
	*/
	@Override
	public int hashCode()
	{
		return guid.hashCode();
	}

	/** 
	 Converts this FrameDimension to a human-readable string.
	 
	 @return A string representation of this FrameDimension.
	*/
	@Override
	public String toString()
	{
		// The public constructor leaves name null, so the first call builds a text from the GUID
		// and caches it; later calls return the same string.
		if (name == null)
		{
			name = StringHelper.format("[FrameDimension: {0}]", new Object[]{guid.toString()});
		}
		return name;
	}
}
