package com.aspose.python.barcode.internal.linalg;

/**
 * Solves A X = B by Gaussian elimination with partial pivoting.
 */
public class LinearSolver
{
	/**
	 * a is n x n and b is n x m; returns the n x m solution. The arguments are not changed. A
	 * singular a (the perspective map of a quad whose corners coincide) has no solution: every
	 * entry is NaN, so a warp over it gives a blank image and the detection on it fails by itself
	 * instead of ending the whole read.
	 */
	public static double[][] solve(double[][] a, double[][] b)
	{
		int n = a.length;
		int m = b[0].length;
		double[][] u = new double[n][];
		double[][] x = new double[n][];
		for (int i = 0; i < n; i++)
		{
			u[i] = a[i].clone();
			x[i] = b[i].clone();
		}
		for (int col = 0; col < n; col++)
		{
			int pivot = col;
			for (int row = col + 1; row < n; row++)
			{
				if (Math.abs(u[row][col]) > Math.abs(u[pivot][col]))
				{
					pivot = row;
				}
			}
			if (Math.abs(u[pivot][col]) < 1e-12)
			{
				for (double[] row : x)
				{
					java.util.Arrays.fill(row, Double.NaN);
				}
				return x;
			}
			double[] t = u[col]; u[col] = u[pivot]; u[pivot] = t;
			t = x[col]; x[col] = x[pivot]; x[pivot] = t;
			for (int row = 0; row < n; row++)
			{
				if (row == col)
				{
					continue;
				}
				double f = u[row][col] / u[col][col];
				if (f == 0)
				{
					continue;
				}
				for (int k = col; k < n; k++)
				{
					u[row][k] -= f * u[col][k];
				}
				for (int k = 0; k < m; k++)
				{
					x[row][k] -= f * x[col][k];
				}
			}
		}
		for (int row = 0; row < n; row++)
		{
			for (int k = 0; k < m; k++)
			{
				x[row][k] /= u[row][row];
			}
		}
		return x;
	}
}
