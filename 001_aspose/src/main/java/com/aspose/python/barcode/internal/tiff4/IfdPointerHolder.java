package com.aspose.python.barcode.internal.tiff4;

import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.jpeg2.CodedDecodeException;

public class IfdPointerHolder
{
	private GenericList2<Long> pointers = new GenericList2<Long>();
	/**
	 * Starts empty, so getPointer throws until setPointer or the other constructor supplies a
	 * value.
	 */
	public IfdPointerHolder()
	{
	}
	public IfdPointerHolder(long pointer)
	{
		pointers.add3(pointer);
	}

	public final boolean hasPointer()
	{
		return pointers != null && pointers.size() > 0;
	}

	/**
	 If EXIF tags is present returns pointer to IFD containing them.
	 Throws <see cref="CodedDecodeException"/> if EXIF IFD is not present.
	 **/
	public final long getPointer()
	{
		if (!hasPointer())
		{
			throw new CodedDecodeException("There is no pointer to EXIF IFD.");
		}

		return pointers.getAt(0);
	}

	/**
	 Sets the pointer to the EXIF IFD, adding it when none is present yet.
	 
	 @param value Pointer to EXIF IFD.
	 **/
	public final void setPointer(long value)
	{
		if (!hasPointer())
		{
			pointers.add3(value);
		}
		else
		{
			// Only the first entry is ever read or replaced.
			pointers.setAt(0, value);
		}
	}
}
