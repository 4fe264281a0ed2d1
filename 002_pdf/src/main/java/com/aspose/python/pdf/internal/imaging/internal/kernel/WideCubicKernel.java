package com.aspose.python.pdf.internal.imaging.internal.kernel;

/**
 * "Wide cubic" base cubic-based resize kernel.
 */
public class WideCubicKernel extends CubicKernel
{
	/**
	 * Creates a "wide cubic" base cubic-based resize kernel.
	 */
	public WideCubicKernel()
	{
		this.setRadius(3);
	}

	/**
	 * Returns weight of this cubic filter function.
	 *
	 * @param x Submitted value.
	 */
	public double weight(double x)
	{
		if (x < 0) x = -x;
		double x2 = x * x;

		// Three pieces over radius 3. The weight is 1 at x=0 and 0 at x=1, 2 and 3, e.g. x=1 gives
		// 4/3 - 7/3 + 1 = 0.
		if (x <= 1) return ((float)4 / 3) * x2 * x - ((float)7 / 3) * x2 + 1;
		if (x <= 2) return -((float)7 / 12) * x2 * x + 3 * x2 - ((float)59 / 12) * x + (float)5 / 2;
		if (x <= 3) return ((float)1 / 12) * x2 * x - ((float)2 / 3) * x2 + ((float)7 / 4) * x - (float)3 / 2;
		return 0;
	}
}
