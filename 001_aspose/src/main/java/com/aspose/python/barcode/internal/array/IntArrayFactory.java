package com.aspose.python.barcode.internal.array;

/**
 * Creates int arrays.
 */
public class IntArrayFactory
{
    /**
     * Creates a new int array of the given length.
     *
     * @param length the array length
     * @return the new array
     */
    public static int[] newIntArray(int length)
    {
        // Elements start at zero; a negative length throws NegativeArraySizeException.
        return new int[length];
    }
}
