package com.aspose.python.barcode.internal.lzw2;

import com.aspose.python.barcode.internal.arrays.TypeHelper;
import com.aspose.python.barcode.internal.util3.TypedBase;

/** 
 The result of reading bits.
*/
public class DecodeResult extends TypedBase
{
	/**  
	 The status of the read.
	 */
	public int status;
	/**  
	 The message.
	 */
	public String message;
	/**  
	 The code.
	 */
	public int code;
	/**  
	 Whether the data ended before the expected end of the strip.
	 */
	public int truncated;

	public void copyTo(DecodeResult target)
	{
		// A null target gets a throwaway instance, so copyTo(null) does not throw.
		DecodeResult clone = (target == null) ? new DecodeResult() : target;
		clone.status = status;
		clone.message = message;
		clone.code = code;
		clone.truncated = truncated;
	}

	public DecodeResult copy()
	{
		DecodeResult instance = new DecodeResult();
		this.copyTo(instance);
		return instance;
	}

	@Override
	public Object clone()
	{
		return this.copy();
	}

	private boolean sameAs(DecodeResult other)
	{
		// message is compared through TypeHelper.equalsOrSame; the other three fields are compared
		// with ==.
		return other.status == status && TypeHelper.equalsOrSame(other.message, message) && other.code == code && other.truncated == truncated;
	}

	@Override
	public boolean equals(Object another)
	{
		if (TypeHelper.isSameReference(null, another))
		{
			return false;
		}

		if (TypeHelper.isSameReference(this, another))
		{
			return true;
		}

		if (!(another instanceof DecodeResult))
		{
			return false;
		}

		return sameAs((DecodeResult)another);
	}

	/** 
	 Tests two DecodeResult instances for equality.
	 
	 @param a The first instance to compare.
	 @param b The second instance to compare.
	 @return True if the values are equal; otherwise false.
	*/
	public static boolean areEqual(DecodeResult a, DecodeResult b)
	{
		// a must not be null. A null b gives false.
		return a.equals(b);
	}

	/**
	 * Clone and CloneTo behave like copy and copyTo; CloneTo needs a DecodeResult target.
	 */
	@Override
	public Object Clone()
	{
		return this.copy();
	}

	@Override
	public void CloneTo(Object target)
	{
		copyTo((DecodeResult)target);
	}
}
