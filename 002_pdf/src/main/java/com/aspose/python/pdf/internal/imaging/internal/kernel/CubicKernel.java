package com.aspose.python.pdf.internal.imaging.internal.kernel;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.graphics.ResampleMode;
import com.aspose.python.pdf.internal.ms.System.EnumBase;

/**
 * Base class for cubic-based resize kernels.
 */
public abstract class CubicKernel
{

	/**
	 * Gets the convolution kernel radius of the base class for cubic kernels.
	 */
	private double radius;

	public final double getRadius()
	{
		return radius;
	}

	protected final void setRadius(double value)
	{
		radius = value;
	}

	/**
	 * The epsilon
	 */
	public static final double EPSILON = 0.00000001;

	/**
	 * Get the kernel type for specified filter.
	 *
	 * @param filter The input filter.
	 */
	public static CubicKernel forType(int filter)
	{
		CubicKernel result = null;
		// Only codes 11 to 16 give a kernel, each a new instance. Any other code throws
		// ArgumentOutOfRangeException, and its message carries the mode's name.
		switch (filter)
		{
			case 11:
				result = new CatmullRomKernel();
				break;
			case 12:
				result = new WideCubicKernel();
				break;
			case 13:
				result = new CubicBSplineKernel();
				break;
			case 14:
				result = new MitchellNetravaliKernel();
				break;
			case 15:
				result = new Lanczos3Kernel();
				break;
			case 16:
				result = new AlternativeCubicKernel();
				break;
			default:
				throw new ArgumentOutOfRangeException("filter",
						StringHelper.concat(new String[] { EnumBase.getName(ResampleMode.class, filter), " is not a cubic type or not supported" }));
		}

		return result;
	}

	/**
	 * Returns weight of this cubic filter function.
	 *
	 * @param x Submitted value.
	 */
	public abstract double weight(double x);
}
