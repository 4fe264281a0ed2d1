package com.aspose.python.pdf.internal.imaging.internal.quantization;

import com.aspose.python.pdf.exceptions.IndexOutOfRangeException;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

/**
 * Input sequence of rows & columns (statistics)
 *
 */
public class ImageStatistics
{
	/** The components count */
	private final int componentCount;

	/** The block statistics */
	private final BlockStatistics[] blocks;

	/**
	 * The samples count
	 */
	private int numSamples;

	/**
	 * The current number of pixels
	 */
	private int pixelCount;

	/**
	 * The block size
	 */
	private final int blockSize;

	/**
	 * Initializes a new instance of the {@link ImageStatistics} class.
	 * 
	 * @param blockSize
	 *            The block size
	 * @param componentCount
	 *            The components count
	 */
	public ImageStatistics(int blockSize, int componentCount)
	{
		this.blocks = new BlockStatistics[componentCount];
		this.blockSize = blockSize;
		this.componentCount = componentCount;
	}

	public int getNumSamples() {
		return this.numSamples;
	}

	public void setNumSamples(int numSamples) {
		this.numSamples = numSamples;
	}

	public int getPixelCount()
	{
		return this.pixelCount;
	}

	public void setPixelCount(int pixelCount) 
	{
		this.pixelCount = pixelCount;
	}

	public int getBlockSize()
	{
		return this.blockSize;
	}

	public BlockStatistics getBlock(int index) 
	{
		// Only the upper end is checked, so a negative index fails with Java's array exception.
		// Returns null for a component that never received samples.
		if (index >= this.blocks.length)
			throw new IndexOutOfRangeException(StringHelper.format("Component index {0} exceeds range", new Object[] { Integer.valueOf(index) }));

		return this.blocks[index];
	}

	/**
	 * Adds the values.
	 * 
	 * @param componentIndex
	 *            The index of component
	 * @param samples
	 *            The source samples
	 */
	public void addValues(int componentIndex, int[] samples)
	{
		// Each call adds one sample per position. Only the first blockSize entries are read, and a
		// shorter array throws.
		if (this.blocks[componentIndex] == null)
			this.blocks[componentIndex] = new BlockStatistics(this.blockSize, componentIndex);

		for (int i = 0; i < this.blockSize; i++)
			this.blocks[componentIndex].addValue(samples[i], i);
	}

	/**
	 * Adds the values.
	 * 
	 * @param componentIndex
	 *            The index of component
	 * @param samples
	 *            The source samples
	 */
	public void addValues(int componentIndex, double[] samples)
	{
		if (this.blocks[componentIndex] == null)
			this.blocks[componentIndex] = new BlockStatistics(this.blockSize, componentIndex);

		for (int i = 0; i < this.blockSize; i++)
			this.blocks[componentIndex].addValue(samples[i], i);
	}

	/**
	 * Adds the values. (Rows)
	 * 
	 * @param componentIndex
	 *            The index of component
	 * @param samples
	 *            The source samples
	 */
	public void addValues(int componentIndex, double[][] samples) 
	{
		if (this.blocks[componentIndex] == null)
			this.blocks[componentIndex] = new BlockStatistics(this.blockSize, componentIndex);

		// Flattening is column-major: position = x * rows + y. For example, with 8 rows,
		// samples[2][1] goes to position 10. Every row must be at least as long as row 0, and rows
		// × columns above blockSize throws.
		for (int x = 0, i = 0; x < samples[0].length; x++)
			for (int y = 0; y < samples.length; y++)
				this.blocks[componentIndex].addValue(samples[y][x], i++);
	}

	/**
	 * Checks if the statistics is complete
	 * 
	 * @return True if the statistics is complete
	 */
	public boolean isComplete()
	{
		boolean result = true;
		// numSamples stays 0 until setNumSamples is called. A component with no block makes this
		// throw instead of returning false.
		for (int c = 0; c < this.componentCount; c++)
			if (!this.blocks[c].matchesCount(this.numSamples))
			{
				result = false;
				break;
			}

		return result;
	}
}
