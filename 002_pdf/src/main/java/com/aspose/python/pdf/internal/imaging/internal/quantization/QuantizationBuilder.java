package com.aspose.python.pdf.internal.imaging.internal.quantization;

import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.lists.DoubleList;
import com.aspose.python.pdf.internal.imaging.internal.dictionaries.Histogram;
import com.aspose.python.pdf.internal.imageexceptions.ImageException;
import com.aspose.python.pdf.internal.imageexceptions.ImageOperationException;
import com.aspose.python.pdf.internal.imageexceptions.InvalidStateException;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.tiff2.QuantizationContext;

import java.util.Iterator;

/**
 * Quantization builder
 */
public class QuantizationBuilder
{
	private final QuantizationContext context;
	private ImageStatistics statistics;

	/**
	 * Initializes a new instance of the {@link QuantizationBuilder}. class.
	 * 
	 * @param context
	 *            The quantization settings
	 */
	public QuantizationBuilder(final QuantizationContext context)
	{
		this.context = context;
	}

	/**
	 * Creates the {@link QuantizationBuilder}
	 * 
	 * @return The builder
	 */
	public static QuantizationBuilder create()
	{
		return new QuantizationBuilder(new QuantizationContext());
	}

	/**
	 * Creates the {@link QuantizationBuilder}
	 * 
	 * @param context
	 *            The quantization settings
	 * @return The builder
	 */
	public static QuantizationBuilder createWithContext(QuantizationContext context)
	{
		return new QuantizationBuilder(context);
	}

	/**
	 * Adds the samples. (Rows)
	 * 
	 * @param component
	 *            The component index
	 * @param samples
	 *            Source component samples
	 */
	public void addSamples(int component, final double[][] samples)
	{
		if (this.statistics == null)
		{
			// The block size is fixed at 64 positions. The one-dimensional overloads read exactly
			// the first 64 entries, so a shorter array throws.
			this.statistics = new ImageStatistics(64, this.context.getComponentCount());
		}

		this.statistics.addValues(component, samples);
	}

	/**
	 * Adds the samples.
	 * 
	 * @param component
	 *            The component index
	 * @param samples
	 *            Source component samples
	 */
	public void addSamples(int component, final double[] samples)
	{
		if (this.statistics == null)
		{
			this.statistics = new ImageStatistics(64, this.context.getComponentCount());
		}

		this.statistics.addValues(component, samples);
	}

	/**
	 * Adds the samples.
	 * 
	 * @param component
	 *            The component index
	 * @param samples
	 *            Source component samples
	 */
	public void addSamples(int component, final int[] samples)
	{
		if (this.statistics == null)
		{
			this.statistics = new ImageStatistics(64, this.context.getComponentCount());
		}

		this.statistics.addValues(component, samples);
	}

	/**
	 * Gets the statistics completeness flag
	 * 
	 * @return true if statistics is complete
	 */
	public boolean isComplete()
	{
		// With no samples added there is nothing to check, so this throws instead of answering
		// false.
		if (this.statistics == null)
		{
			throw new ImageException("Statistics isn't ready");
		}

		return this.statistics.isComplete();
	}

	/**
	 * Sets the sample and pixel counts and builds the quantization tables
	 * 
	 * @param numSamples
	 *            The samples count
	 * @param pixelsCount
	 *            The number of pixels
	 * @return The quantization tables, or null if no samples were added
	 */
	public ComponentSamples optimize(int numSamples, int pixelsCount)
	{
		// No samples were added, so no tables are built and callers get null.
		if (this.statistics == null)
		{
			return null;
		}

		ComponentSamples result = null;

		try
		{
			// Both counts must be set before building. The rates step checks every histogram total
			// against numSamples, and the distortion step is given pixelCount.
			this.statistics.setNumSamples(numSamples);
			this.statistics.setPixelCount(pixelsCount);

			result = this.buildQuantizationTables();
		}
		catch (RuntimeException ex)
		{
			// The build wraps its own errors with a prefix, so messages arrive nested, e.g. "Error
			// gathering image statistics : Error building quantization tables : ...".
			throw new ImageOperationException(
					StringHelper.concat(new String[] { "Error gathering image statistics : ", ex.getMessage() }));
		}

		return result;
	}

	/**
	 * Builds <see cref="ComponentSamples"/> containing the quantization table for
	 * each of the source components. Perform R-D optimization
	 * 
	 * @return The <see cref="ComponentSamples"/>
	 */
	public ComponentSamples buildQuantizationTables()
	{
		if (this.statistics == null)
		{
			return null;
		}

		ComponentSamples result = null;

		try
		{
			result = new ComponentSamples();
			// Every component index below this count must have received samples. A component that
			// never did has a null block, and the build fails.
			int componentsCount = this.context.getComponentCount();

			for (int i = 0; i < componentsCount; i++)
			{
				BlockStatistics blockStats = this.statistics.getBlock(i);

				QuantizedBlock rates = this.buildRatesMatrix(i, this.statistics);
				Matrix2 distortions = this.buildDistortionMatrix(i, this.statistics);

				// These are the same limits the two matrix builders use, so the optimizer searches
				// exactly the quantizer ranges that were filled in.
				int[][] bounds = blockStats.computeBounds(this.context.getMinQuantizer(), this.context.getMaxQuantizer(),
						this.context.getMaxFirstQuantizer());

				int[] rates_values = this.runRdOptimizer(rates, distortions, bounds);

				if (rates_values == null)
				{
					throw new InvalidStateException("RD optimized quantization table is not ready");
				}

				// The block's own index equals i here, because ImageStatistics creates each block
				// with its array index.
				result.add(blockStats.getComponentIndex(), rates_values, rates.lookup(rates_values),
						distortions.lookup(rates_values));
			}
		}
		catch (RuntimeException ex)
		{
			throw new ImageOperationException(StringHelper
					.concat(new String[] { "Error building quantization tables : ", ex.getMessage() }));
		}

		return result;
	}

	/**
	 * Builds the rates matrix of a component for every pixel position and quantizer
	 * 
	 * @param componentIndex
	 *            The component index
	 * @param stats
	 *            The gathered statistics
	 * @return The rates matrix
	 */
	public QuantizedBlock buildRatesMatrix(int componentIndex, final ImageStatistics stats)
	{
		QuantizedBlock matrix = null;
		int blockSize = 0;

		try
		{
			matrix = new QuantizedBlock(stats.getBlockSize(), this.context.getMaxQuantizer(), this.context.getRatesMatrixOption());

			BlockStatistics block = stats.getBlock(componentIndex);

			int[][] bounds = block.computeBounds(this.context.getMinQuantizer(), this.context.getMaxQuantizer(),
					this.context.getMaxFirstQuantizer());

			blockSize = stats.getBlockSize();
			for (int n = 0; n < blockSize; n++)
			{
				PixelStatistics val = block.getPixel(n);

				int maxZ = bounds[1][n];
				// The range is inclusive, and computeBounds keeps upper >= lower, so every
				// position gets at least one quantizer. Entries outside the range are never set.
				for (int m = bounds[0][n]; m <= maxZ; m++)
				{
					Histogram hist = val.quantizedHistogram(m);

					double rateVal = 0.0;
					int sum = 0;
					Iterator iterator = hist.iterator();
					try
					{
						while (iterator.hasNext())
						{
							int count = ((Histogram.Entry) iterator.next()).getValue();
							if (count > 0)
							{
								// Zero counts are skipped; they would add nothing to the total
								// checked below.
								rateVal += matrix.cachedDistortion(count, stats.getNumSamples());
								sum += count;
							}
						}
					}
					finally
					{
						if (iterator instanceof Disposable)
						{
							((Disposable) iterator).dispose();
						}
					}

					// Coarsening only merges buckets and keeps their total. A mismatch means
					// numSamples differs from the number of samples actually added per position.
					if (sum != stats.getNumSamples())
					{
						throw new InvalidStateException(StringHelper.format(
								"Rates calculation error : number of {0} does not equal to the number of {1}",
								new Object[] { Integer.valueOf(sum), Integer.valueOf(stats.getNumSamples()) }));
					}

					matrix.setValue(n, m, rateVal);
				}
			}
		}
		catch (RuntimeException ex)
		{
			throw new ImageOperationException(StringHelper
					.concat(new String[] { "Error building rates matrix : ", ex.getMessage() }));
		}

		return matrix;
	}

	/**
	 * Builds the distortion matrix of a component for every pixel position and quantizer
	 * 
	 * @param componentIndex
	 *            The component index
	 * @param stats
	 *            The gathered statistics
	 * @return The distortion matrix
	 */
	public Matrix2 buildDistortionMatrix(int componentIndex, final ImageStatistics stats)
	{
		Matrix2 matrix = null;
		int blockSize = 0;

		try
		{
			matrix = new Matrix2(stats.getBlockSize(), this.context.getMaxQuantizer());
			BlockStatistics block = stats.getBlock(componentIndex);

			int[][] bounds = block.computeBounds(this.context.getMinQuantizer(), this.context.getMaxQuantizer(),
					this.context.getMaxFirstQuantizer());

			blockSize = stats.getBlockSize();
			for (int p = 0; p < blockSize; p++)

			{
				PixelStatistics val = block.getPixel(p);

				// This gives one reconstruction value per half-unit bucket: key/2 moved 0.25 away
				// from zero. For example, key 3 (values 1.5 to under 2.0) gives 1.75 and key -3
				// gives -1.75.
				DoubleList bucketTable = val == null ? null : val.getDistortionValues(0.25);

				// The two lists are walked in parallel below, with index i matched to the i-th
				// histogram entry, so their sizes must agree.
				if (bucketTable == null || val.getHistogram() == null
						|| bucketTable.size() != val.getHistogram().size())
				{
					throw new InvalidStateException(
							"Counters for original values and buckets are not the same");
				}

				int maxZ = bounds[1][p];

				for (int m = bounds[0][p]; m <= maxZ; m++)
				{
					double distortion = 0.0;
					int i = 0;
					// This relies on the histogram iterating in the same order as when the bucket
					// table was built.
					Iterator iterator = val.getHistogram().iterator();
					try
					{
						while (iterator.hasNext())
						{
							Histogram.Entry elem = (Histogram.Entry) iterator.next();
							distortion += Matrix2.weightedSquaredError(bucketTable.get(i), elem.getKey(), elem.getValue(), m);
							i++;
						}
					}
					finally
					{
						if (iterator instanceof Disposable)
						{
							((Disposable) iterator).dispose();
						}
					}

					// This uses the pixel count set in optimize. It is still zero if this method
					// is called directly before optimize.
					matrix.setDistortion(p, m, distortion, stats.getPixelCount());
				}
			}
		}
		catch (RuntimeException ex)
		{
			throw new ImageOperationException(StringHelper
					.concat(new String[] { "Error building distortions matrix : ", ex.getMessage() }));
		}

		return matrix;
	}

	/**
	 * Runs the rate-distortion optimizer and returns the chosen quantizers
	 * 
	 * @param ratesMatrix
	 *            The rates matrix
	 * @param distortionMatrix
	 *            The distortion matrix
	 * @param bounds
	 *            The lower and upper quantizer bounds for each pixel position
	 * @return The quantization table
	 */
	public int[] runRdOptimizer(QuantizedBlock ratesMatrix, Matrix2 distortionMatrix, int[][] bounds)
	{
		int[] result = null;

		try
		{
			TrellisOptimizer rdOptimizer = new TrellisOptimizer(ratesMatrix.getBlockSize(), this.context.getOptimizerOption(), this.context);
			int solution = rdOptimizer.optimize(ratesMatrix, distortionMatrix, bounds);
			// Backtracking picks one quantizer per position. The caller rejects a null result.
			result = rdOptimizer.backtrack(solution, ratesMatrix);
		}
		catch (RuntimeException ex)
		{
			throw new ImageOperationException(
					StringHelper.concat(new String[] { "RD optimizer error : ", ex.getMessage() }));
		}

		return result;
	}
}
