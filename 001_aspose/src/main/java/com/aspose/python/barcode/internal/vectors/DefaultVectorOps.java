/*
 * Implements VectorOps with plain loops; norm builds on dot, and axpy updates y in place.
 */
package com.aspose.python.barcode.internal.vectors;

import com.aspose.python.barcode.internal.arrays.DoubleUtils;
import com.aspose.python.barcode.internal.exceptions.OverflowException;

/** 
 A simple implementation of vector operations
*/
public class DefaultVectorOps implements VectorOps
{
    @Override
    public double dot(double[] array1, double[] array2)
    {
        double dot = 0;
        // Bounded by array2's length, so array1 must be at least as long.
        for (int i = 0; i < array2.length; i++)
        {
            dot += array1[i] * array2[i];
        }
        return dot;
    }
    
    @Override
    public double norm(double[][] x)
    {
        double norm2 = 0;
        
        for (int i = 0; i < x.length; i++)
        {
            norm2 += dot(x[i], x[i]);
            // Fails fast once the running sum turns NaN.
            if (DoubleUtils.isNaN(norm2))
                throw new OverflowException();
        }
        
        // Example: rows {3,4} and {0,1} give norm2 26 and a result of 2/26; an empty x gives 0/0,
        // which is NaN.
        return (x.length / norm2);
    }
    
    @Override
    public void axpy(double alpha, double[] x, double[] y)
    {
        if (alpha == 0)
            return;
        
        for (int i = 0; i < x.length; i++)
            y[i] += alpha * x[i];
    }
}
