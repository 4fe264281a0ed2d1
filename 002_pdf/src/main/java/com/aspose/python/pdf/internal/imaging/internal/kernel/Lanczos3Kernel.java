package com.aspose.python.pdf.internal.imaging.internal.kernel;

import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;

/**
 * Lanczos3 cubic-based resize kernel.
 */
public class Lanczos3Kernel extends CubicKernel
{
	/**
	 * Creates a Lanczos3 cubic-based resize kernel.
	 */
	public Lanczos3Kernel()
	{
		setRadius(3);
	}

	/**
	 * Returns weight of this cubic filter function.
	 *
	 * @param x Submitted value.
	 */
	public double weight(double x)
	{
		if (x < 0) x = -x;
		// Nonzero only inside radius 3, where sinc(x/3) acts as the window on sinc(x).
		if (x < 3) return sinc(x) * sinc(x / 3);
		return 0;
	}

	private static double sinc(double x)
	{
		// sin(pi x)/(pi x) would divide by almost zero here, so the limit 1 is returned for |x| up
		// to EPSILON.
		if (MathUtils.abs(x) > EPSILON)
		{
			x = x * Math.PI;
			return MathUtils.sin(x) / x;
		}

		return 1;
	}
}
