package com.aspose.python.pdf.internal.imaging.internal.quantization;

import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.imaging.internal.lists.DoubleList;
import com.aspose.python.pdf.internal.imaging.internal.dictionaries.Histogram;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.ms.System.Disposable;

import java.util.Iterator;

/**
 * Collector of statistics for position inside of a block across samples
 */
public class PixelStatistics
{
	/**
	 * These track bucket keys in half units, not raw values. The extreme starting values make the
	 * first bucket set both.
	 */
	private int minValue;
	private int maxValue;

	/**
	 * The entropy (statistical) data collector
	 */
	private final Histogram histogram = new Histogram();

	/**
	 * The block position
	 */
	private final int index;

	/**
	 * Initializes a new instance of the {@link PixelStatistics} class.
	 * 
	 * @param index
	 *            The pixel index
	 */
	public PixelStatistics(int index)
	{
		this.index = index;
		minValue = Integer.MAX_VALUE;
		maxValue = Integer.MIN_VALUE;
	}

	/**
	 * Gets the statistics
	 * 
	 * @return Histogram instance
	 */
	public Histogram getHistogram()
	{
		return this.histogram;
	}

	/**
	 * Gets the pixel index inside of it's parent component block
	 * 
	 * @return The position
	 */
	public int getIndex()
	{
		return this.index;
	}

	/**
	 * Adds the value to statistics
	 * 
	 * @param value
	 *            Source value
	 * @return The corresponding quantization bucket
	 */
	public int addValue(double value)
	{
		int bucket = this.toBucket(value);
		if (this.histogram.containsKey(bucket))
		{
			this.histogram.set(bucket, this.histogram.get(bucket) + 1); // This
																					 // key
																					 // already
																					 // exists
																					 // so
																					 // increase
																					 // count
		}
		else
		{
			this.histogram.add(bucket, 1); // This key doesn't exist yet so add
		}

		if (this.maxValue < bucket)
			this.maxValue = bucket;

		if (this.minValue > bucket)
			this.minValue = bucket;

		return bucket;
	}

	/**
	 * Gets the quantized entropy histogram (Adjust bucket values so they are
	 * full units). Transforms form the 'half' units (as each 1 in the table is a
	 * half quantizer step) to full units
	 * 
	 * @param q
	 *            The quantizer size
	 * @return The quantized {@see Histogram}
	 */
	public Histogram quantizedHistogram(int q)
	{
		Histogram hist = new Histogram();
		Iterator iterator = this.histogram.iterator();
		try
		{
			while (iterator.hasNext())
			{
				Histogram.Entry elem = (Histogram.Entry) iterator.next();
				// q must be non-zero. Keys are half units, so one quantizer step spans 2q keys.
				// Division truncates toward zero: q = 4 maps keys -7..7 to 0 and 8..15 to 1, so
				// the zero bin is twice as wide.
				int overflow = q << 1;
				int newValue = elem.getKey() / overflow;

				if (hist.containsKey(newValue))
				{
					// Merging adds the counts together, so the total count is preserved.
					hist.set(newValue, hist.get(newValue) + elem.getValue());
					continue;
				}

				hist.add(newValue, elem.getValue());
			}
		}
		finally
		{
			if (TypeChecks.isInstanceOf(iterator, Disposable.class))
			{
				((Disposable) iterator).dispose();
			}
		}

		return hist;
	}

	/**
	 * Get values which used for calculation of distortion matrix
	 * 
	 * @param offset
	 *            The offset added away from zero to each halved bucket
	 * @return The values in histogram order
	 */
	public DoubleList getDistortionValues(double offset)
	{
		DoubleList tab = new DoubleList();
		Iterator iterator = this.histogram.iterator();
		try
		{
			while (iterator.hasNext())
			{
				Histogram.Entry elem = (Histogram.Entry) iterator.next();
				// This is the bucket midpoint: key/2 plus 0.25 in the key's direction, e.g. key 3
				// gives 1.75.
				double newValue = elem.getKey() / 2.0 + (elem.getKey() >= 0 ? offset : -offset);
				tab.add(newValue);
			}
		}
		finally
		{
			if (TypeChecks.isInstanceOf(iterator, Disposable.class))
			{
				((Disposable) iterator).dispose();
			}
		}

		return tab;
	}

	/**
	 * Computes the upper quantizer bound for this pixel from the collected value range
	 */
	public int computeLimit(int a, int b)
	{
		int result = a;
		// Position 0 is also capped by the second argument.
		if (this.index == 0)
		{
			if (result > b)
				result = b;
		}

		int lowerBound = MathUtils.bitsRequired(this.maxValue);
		// A negative minimum widens the cap by its magnitude, e.g. a minimum of -5 adds 5.
		if (minValue < 0)
			lowerBound -= minValue;

		if (lowerBound == 0)
			lowerBound += 1; // Cheat by adding 1 so we don't have 0 value
									 // quantization table

		if (result > lowerBound)
			result = lowerBound;

		// The result may still be below the lower bound; computeBounds raises it.
		return result;
	}

	/**
	 * The value passes through unchanged, so every position shares the same minimum quantizer.
	 */
	public int identity(int value)
	{
		return value;
	}

	/**
	 * Converts the value into the corresponding bucket
	 * 
	 * @param value
	 *            Source value
	 * @return The expected quantization bucket
	 */
	private int toBucket(double value)
	{
		// Doubles the value and truncates toward zero into half-unit buckets: 1.7 gives 3, -1.7
		// gives -3, and anything in (-0.5, 0.5) gives 0. NaN becomes 0, and out-of-range values
		// saturate at the int limits.
		int buckets = (int)(value >= 0 ? value * 2 : -((-value) * 2));

		return buckets;
	}
}
