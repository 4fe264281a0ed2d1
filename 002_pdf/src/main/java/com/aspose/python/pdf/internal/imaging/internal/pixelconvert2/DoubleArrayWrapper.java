/*
 * Wraps a double array so it can serve as a key compared by value. equals and hashCode both work
 * on each element's 64-bit pattern from ByteConverter.doubleToInt64Bits, so wrappers that are
 * equal always hash alike.
 */
package com.aspose.python.pdf.internal.imaging.internal.pixelconvert2;

import com.aspose.python.pdf.internal.imaging.internal.arrays4.ByteConverter;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.DoubleArrayUtil;

class DoubleArrayWrapper
{
	private double[] values;

	public DoubleArrayWrapper(double[] values)
	{
		this.values = DoubleArrayUtil.copyOf(values);
	}	

	@Override
    public boolean equals(Object obj)
	{
		if (this == obj) 
		{
			return true;
		}
		else if (obj == null || ObjectHelper.getType(this) != ObjectHelper.getType(obj)) 
		{
			return false;
		}
		
		DoubleArrayWrapper that = (DoubleArrayWrapper)obj;
		return DoubleArrayWrapper.valuesEqual(values, that.values);
	}

	@Override
    public int hashCode()
	{
		return DoubleArrayWrapper.computeHash(values);
	}
	
	/**
	 * Folds each element's 64 bits into 32 by XORing the high half into the low half, then mixes
	 * them with the multiplier 31. A null array gives 0 and an empty array gives 1.
	 */
	public static int computeHash(double[] array) 
	{
		if(array == null)
		{
			return 0;
		}
		
		int hash = 1;	    
	    for (int i = 0; i < array.length; i++) 
	    {
	    	long longBits = ByteConverter.doubleToInt64Bits(array[i]);    	
	        hash = 31 * hash + (int) (longBits ^ (longBits >> 32));	        
	    }
	    
	    return hash;
	}
   	
	/**
	 * Compares bit patterns rather than using ==, which keeps it consistent with computeHash. The
	 * same reference, including both null, gives true; a single null or a length mismatch gives
	 * false.
	 */
	public static boolean valuesEqual(double[] array1, double[] array2)
	{
		if (array1 == array2)
		{
			return true;
		}
		
		if(array1 == null || array2 == null || array1.length != array2.length)
		{
			return false;
		}
			    
	    for (int i = 0; i < array1.length; i++) 
	    {
	    	if(ByteConverter.doubleToInt64Bits(array1[i]) != ByteConverter.doubleToInt64Bits(array2[i]))
	    	{
	    		return false;
	    	}	        
	    }
	    
	    return true;
	}
}
