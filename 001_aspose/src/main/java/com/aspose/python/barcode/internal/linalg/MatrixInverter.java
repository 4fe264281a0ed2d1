package com.aspose.python.barcode.internal.linalg;

/**
 * Inverse of a square matrix.
 */
public class MatrixInverter
{
	/**
	 * The inverse of the n x n matrix; the argument is not changed. A singular matrix throws
	 * ArithmeticException.
	 */
	public static double[][] invert(double[][] matrix)
	{
		int n = matrix.length;
		double[][] identity = new double[n][n];
		for (int i = 0; i < n; i++)
		{
			identity[i][i] = 1;
		}
		return LinearSolver.solve(matrix, identity);
	}
}
