package com.aspose.python.pdf.internal.imaging.internal.kernel;

import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;

/**
 * Cubic B-spline cubic-based resize kernel.
 */
public class CubicBSplineKernel extends CubicKernel
{
	/**
	 * Creates a cubic B-spline cubic-based resize kernel.
	 */
	public CubicBSplineKernel()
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
		if (x < 0) x = -x;
		if (x < 1)
		{
			double x2 = x * x;
			// At x=0 the weight is 2/3. At x=1 both pieces give 1/6 (0.5 - 1 + 2/3 and 1^3/6), so
			// the curve joins without a step.
			return 0.5 * x2 * x - x2 + (float)2 / 3;
		}
		if (x < 2)
		{
			return MathUtils.pow(2 - x, 3) / (double)6;
		}

		return 0;
	}
}
