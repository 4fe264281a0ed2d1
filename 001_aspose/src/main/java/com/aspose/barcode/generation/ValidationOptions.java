package com.aspose.barcode.generation;

import com.aspose.python.barcode.internal.arrays.DigitFormat;
import com.aspose.python.barcode.internal.arrays.StringHelper;

/** 
 Defines the validation level used in the GS1 verification of input data.
*/
public class ValidationOptions
{
	private Gs1ValidationLevel level = Gs1ValidationLevel.SYNTAX;
	public final Gs1ValidationLevel getLevel()
	{
		return level;
	}
	public final void setLevel(Gs1ValidationLevel value)
	{
		level = value;
	}

	ValidationOptions()
	{
		// Content-level validation by default
		this.setLevel(Gs1ValidationLevel.CONTENT);
	}

	/** 
	 Returns string representation of this class.
	 
	 @return String representation in English of this class.
	*/
	@Override
	public String toString()
	{
		return StringHelper.format("Validation level: {0}", new Object[]{getLevel()});
	}

	/** 
	 Gets hash code for this class fields.
	 
	 @return The hash code of this instance.
	*/
	@Override
	public final int hashCode()
	{
            int hash = 759319459;
            hash = hash * -1521134295 + DigitFormat.getHashCode(getLevel().getValue());
            return hash;
	}
}
