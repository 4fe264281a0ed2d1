package com.aspose.python.pdf.internal.imaging.internal.quantization;

import com.aspose.python.pdf.exceptions.IndexOutOfRangeException;
import com.aspose.python.pdf.internal.imaging.internal.dictionaries.Histogram;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.ms.System.Disposable;

import java.util.Iterator;

/**
 * Component block of pixels statistics
 */
public class BlockStatistics
{
	/** The statistics collector for the pixel (position inside of block) */
	private final PixelStatistics[] pixels;

	/** The channel index (component) */
	private final int componentIndex;

	/**
	 * Initializes a new instance of the {@link BlockStatistics} class.
	 * 
	 * @param size
	 *            The block size
	 * @param componentIndex
	 *            The channel index
	 */
	public BlockStatistics(int size, int componentIndex)
	{
		// Entries stay null until their position first receives a value.
		this.pixels = new PixelStatistics[size];
		this.componentIndex = componentIndex;
	}

	/**
	 * Gets the component (channel) index of this block
	 * 
	 * @return The index of channel the block belongs to
	 */
	public int getComponentIndex()
	{
		return this.componentIndex;
	}

	/**
	 * Adds the value to the statistics
	 * 
	 * @param pixelValue
	 *            Source value
	 * @param position
	 *            The pixel position
	 */
	public void addValue(double pixelValue, int position) 
	{
		if (position >= this.pixels.length)
			throw new IndexOutOfRangeException("Pixel number exceeds block size");

		if (this.pixels[position] == null)
		{
			this.pixels[position] = new PixelStatistics(position);
		}

		this.pixels[position].addValue(pixelValue);
	}

	/**
	 * Gets the pixel
	 * 
	 * @param pos
	 *            Index of the pixel element inside of this block
	 * @return Statistics collector
	 */
	public PixelStatistics getPixel(int pos) 
	{
		if (pos >= this.pixels.length)
			throw new IndexOutOfRangeException("Pixel number exceeds block size");

		// A position that never received a value has no statistics to optimize, so this throws
		// instead of returning null.
		if (this.pixels[pos] == null)
			throw new IndexOutOfRangeException("The statistics for pixel is not ready");

		return this.pixels[pos];
	}

	/**
	 * Computes the lower (first row) and upper (second row) quantizer bounds for each pixel
	 */
	public int[][] computeBounds(int a, int b, int c)
	{
		// Row 0 holds the lower bounds and row 1 the upper bounds, one per position. Every
		// position must have received values, or this throws on the null entry.
		int[][] result = new int[2][];
		result[0] = new int[this.pixels.length];
		result[1] = new int[this.pixels.length];
		for (int index = 0; index < this.pixels.length; index++)
		{
			result[0][index] = this.pixels[index].identity(a);
			result[1][index] = this.pixels[index].computeLimit(b, c);

			// The upper cap can fall below the lower bound for a narrow value range. Raising it
			// keeps the inclusive range non-empty.
			if (result[1][index] < result[0][index])
				result[1][index] = result[0][index];
		}

		return result;
	}

	/**
	 * Checks that every pixel histogram holds the given number of samples
	 */
	public boolean matchesCount(int count)
	{
		// Stops at the first position whose total differs. A position with no statistics makes
		// this throw.
		boolean result = true;

		for (PixelStatistics current : this.pixels)
		{
			int sum = 0;
			Iterator iterator = current.getHistogram().iterator();
			try
			{
				while (iterator.hasNext())
				{
					sum += ((Histogram.Entry) iterator.next()).getValue();
				}
			}
			finally
			{
				if (TypeChecks.isInstanceOf(iterator, Disposable.class))
				{
					((Disposable) iterator).dispose();
				}
			}

			if (sum != count)
			{
				result = false;
				break;
			}
		}

		return result;
	}
}
