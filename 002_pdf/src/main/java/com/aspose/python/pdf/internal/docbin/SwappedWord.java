/*
 * Holds a 16-bit value with its two bytes exchanged and gives it value equality. Instances are
 * usually built by ofSwapped, while a bare new instance holds 0. Copying goes through copy, clone,
 * Clone and CloneTo, and all of them route to copyTo.
 */
package com.aspose.python.pdf.internal.docbin;

import com.aspose.python.pdf.internal.runtime.ObjectBase;
import com.aspose.python.pdf.internal.ms.System.ObjectHelper;

public class SwappedWord extends ObjectBase
{
	private int value;

    public static SwappedWord ofSwapped(int originalValue)
    {
		// Bits above 16 are dropped first; then 0x1234 becomes 0x3400 | 0x12 = 0x3412.
		originalValue =  originalValue & 0xffff;
		SwappedWord sw = new SwappedWord();
		// Swap the two bytes of the 16-bit word.
		sw.value =  (originalValue & 0xff) << 8 | (originalValue & 0xffff) >> 8;
		return sw;
    }

    public static int getValue(SwappedWord swappedValue)
    {
        return swappedValue.value;
    }

    public void copyTo(SwappedWord target) 
	{
		target.value = this.value;
	}

	public SwappedWord copy()
	{
		SwappedWord target = new SwappedWord();
		copyTo(target);
		return target;
	}

	@Override
    public Object clone()
	{
		return copy();
	}

	private boolean sameValue(SwappedWord obj) 
	{
		if (obj.value != value)
			return false; 
		return true;
	}

	@Override
	public boolean equals(Object obj) 
	{
		if (ObjectHelper.referenceEquals(null, obj))
			return false;
		if (ObjectHelper.referenceEquals(this, obj))
			return true;

		if (!(obj instanceof SwappedWord))
			return false;

		return sameValue((SwappedWord)obj);
	}

	public static boolean areEqual(SwappedWord objA, SwappedWord objB)
	{
		// objA must not be null, since equals is called on it.
		return objA.equals(objB);
	}

	@Override
	public Object Clone()
	{
		return copy();
	}

	@Override
	public void CloneTo(Object target) 
	{
		// The cast throws ClassCastException if target is not a SwappedWord.
		copyTo((SwappedWord) target);
	}
}
