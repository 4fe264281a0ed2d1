package com.aspose.python.pdf.internal.imaging.internal.kernel;

/**
 * Mitchell-Netravali (B-Spline) cubic-based resize kernel.
 */
public class MitchellNetravaliKernel extends CubicKernel
{
	private static final double THIRD = 1d / 3d;

	/**
	 * Creates Mitchell-Netravali (B-Spline) cubic-based resize kernel.
	 */
	public MitchellNetravaliKernel()
	{
		setRadius(2);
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
		double x3 = x2 * x;

		// Weight is 8/9 at x=0. Both pieces give 1/18 at x=1, so they join there, and the weight
		// reaches 0 at x=2.
		if (x < 1) return (7 * x3 + -12 * x2 + (double)16 / 3) / 6;
		if (x < 2) return (-(double)7 / 3 * x3 + 12 * x2 + -20 * x + (double)32 / 3) / 6;

		return 0;
	}
}
