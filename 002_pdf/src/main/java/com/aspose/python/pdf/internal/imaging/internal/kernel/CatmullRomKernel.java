package com.aspose.python.pdf.internal.imaging.internal.kernel;

/**
 * Catmull-Rom cubic-based resize kernel.
 */
public class CatmullRomKernel extends CubicKernel
{
	/**
	 * Creates a Catmull-Rom cubic-based resize kernel.
	 */
	public CatmullRomKernel()
	{
		this.setRadius(2);
	}

	/**
	 * Returns weight of this cubic filter function.
	 *
	 * @param x Submitted value.
	 */
	public double weight(double x)
	{
		// The kernel is symmetric, so negative offsets fold onto positive ones.
		if (x < 0) x = -x;
		double x2 = x * x;
		// Weight is 1 at x=0 and 0 at x=1 and x=2, e.g. x=1 gives 1.5 - 2.5 + 1 = 0.
		if (x <= 1) return 1.5 * x2 * x - 2.5 * x2 + 1;
		if (x <= 2) return -0.5 * x2 * x + 2.5 * x2 - 4 * x + 2;
		return 0;
	}
}
