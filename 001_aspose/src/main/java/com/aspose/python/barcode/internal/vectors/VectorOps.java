package com.aspose.python.barcode.internal.vectors;

/** 
 Vector Operations
*/
public interface VectorOps
{
    /** 
     The dot product
    */
    double dot(double[] array1, double[] array2);
    
    /** 
     Number of vectors divided by the sum of their squared lengths
    */
    double norm(double[][] x);
    
    /** 
     Linear transformation
    */
    void axpy(double alpha, double[] x, double[] y);
}
