/*
 * Solves a square linear system in place. The caller fills matrix and vector, calls solve, and
 * reads the answer from vector. Gaussian elimination with partial pivoting reduces matrix to the
 * identity, so both inputs are overwritten and must be refilled before another solve.
 */
package com.aspose.python.barcode.internal.bitmap2;

import com.aspose.python.barcode.internal.errors2.BarcodeException;

import java.security.InvalidParameterException;

final public class LinearSolver
{
    public double[][] matrix;
    public double[] vector;

    /**
     * Allocates a num by num zero matrix and a zero vector; with num 0 both are empty and solve
     * returns at once.
     */
    public  LinearSolver(int num) {

        if(num < 0) {
            throw new InvalidParameterException("number must be greater than zero");
        }

        matrix = new double[num][];
        for( int i = 0; i < num; i++ )
            matrix[i] = new double[num];
        vector = new double[num];
    }

    public void solve() throws BarcodeException
    {
        int n = matrix.length;

        for (int p = 0; p < n; p++) {
            int max = p;
            // Picks the row at or below p with the largest absolute value in column p, which keeps
            // rounding error small.
            double maxRowValue = Math.abs(matrix[p][p]);
            for (int i = p + 1; i < n; i++) {
                if (Math.abs(matrix[i][p]) > maxRowValue) {
                    maxRowValue = Math.abs(matrix[i][p]);
                    max = i;
                }
            }
            // A pivot below EPSILON means a singular or nearly singular matrix, for example two
            // equal rows. The exception leaves matrix and vector partly reduced.
            if (maxRowValue < EPSILON) 
            {
                throw new BarcodeException();
            }
           // swap row in matrix
            swapRows(p,max);
           
            // Divide by leading coefficient
            for(int col=p+1;col<n;col++)
            {
                // Scales row p so its pivot becomes 1. The pivot itself is set last because every
                // other entry still divides by it; columns left of p are already zero.
                matrix[p][col] /= matrix[p][p];
            }
            vector[p] /= matrix[p][p];
            matrix[p][p] = 1;
            // Make all rows zero below
            for (int row = p+1; row < n; row++) {
                // Subtracts factor times row p so column p becomes zero below the pivot. Doing the
                // same to vector keeps the system equivalent.
                double factor = matrix[row][p];
                for (int col = p; col < n; col++) {
                    matrix[row][col] -= (matrix[p][col] * factor);
                }
                vector[row] -= (vector[p] * factor);
            }

            
        }
        // Now back solve
        for (int row = n-1; row >= 0; row--) {
            // Back substitution: with a unit upper triangle, vector[row] is already final, so its
            // multiple is removed from every row above.
            for (int i = row-1; i >= 0; i--) {
                vector[i] -= (vector[row] * matrix[i][row]);
                matrix[i][row] = 0;
                
            }
        } 
        
    }

     /**
      * Swaps the matrix row and its right-hand side entry together, so each equation stays intact.
      */
     void swapRows(int i,int p)
     {
         double v[] = matrix[i];
         double temp = vector[i];
         matrix[i] = matrix[p];
         vector[i] = vector[p];
         matrix[p] = v;
         vector[p] = temp;
     }

    static final double EPSILON = 1e-6;
}
