/*
 * Computes per-block directional maps from a grayscale image, masks weak blocks, and derives for
 * each cell a dominant-direction weight that is then binarized. The DirectionalGrid passes through
 * the stages in order: createScanState fills it in parallel, applyMask clears cells its mask
 * rejects and stores that mask, and buildLayers reads that mask so it only scores kept cells. For
 * each kept cell, scanDirections compares box means of the four direction layers with those of
 * neighbour boxes along four axes, and computeNeighborWeight turns the winning spread into a
 * weight. preprocessImage then thresholds and inverts the resulting GradientMap's weight layer,
 * and the cancellation check is polled between stages.
 */
package com.aspose.python.barcode.internal.threshold;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.bitmap.FloatBitmap;
import com.aspose.python.barcode.internal.v.ImageEnhancer;
import com.aspose.python.barcode.internal.geometry2.BitmapUtils;
import com.aspose.python.barcode.internal.geometry2.IntegralImage2;
import com.aspose.python.barcode.internal.geometry2.Thresholder2;
import com.aspose.python.barcode.internal.parallel.ItemTask;
import com.aspose.python.barcode.internal.parallel.ParallelRunner;
import com.aspose.python.barcode.internal.parallel.WorkItem;
import com.aspose.python.barcode.internal.timing.BoolCheck;

public class ImageBinarizer
{
	/**
	 * Keeps bit 0 and flips bit 1, pairing 0 with 2 and 1 with 3; for 1, ~1 & 2 gives 2 and 1 & 1
	 * gives 1, so the result is 3. With the layer order used here (0 horizontal, 1 45 degree, 2
	 * vertical, 3 135 degree), horizontal pairs with vertical and 45 with 135.
	 */
	public static int oppositeIndex(int direction)
	{
		return ((((~direction)) & 2) | (direction & 1));
	}


	public static DirectionalGrid createScanState(ByteBitmap image, int blockSize, float threshold, BoolCheck cancelled)
	{
		cancelled.test(true);
		int columns;
		// Rounded-up division, so a partial block at the edge gets its own cell; for example, a
		// width of 100 with blockSize 8 gives 13 columns.
		columns = BitmapUtils.divideRoundUp(image.width, blockSize);
		int blockCount;
		blockCount = BitmapUtils.divideRoundUp(image.height, blockSize);
		FloatBitmap horizontal = new FloatBitmap(columns, blockCount);
		FloatBitmap angle45 = new FloatBitmap(columns, blockCount);
		FloatBitmap vertical = new FloatBitmap(columns, blockCount);
		FloatBitmap angle135 = new FloatBitmap(columns, blockCount);
		FloatBitmap maxima = new FloatBitmap(columns, blockCount);
		float[] maximaValues = maxima.values;
		float[] horizontalValues = horizontal.values;
		float[] angle45Values = angle45.values;
		float[] verticalValues = vertical.values;
		float[] angle135Values = angle135.values;
		cancelled.test(true);
		BlockTask params = new BlockTask();
		params.image = image;
		params.threshold = threshold;
		params.blockSize = blockSize;
		params.columns = columns;
		params.blockCount = blockCount;
		params.maxima = maximaValues;
		params.spreadX = horizontalValues;
		// The task's spread fields take the layers in the order X, Y, D, E, which here are
		// horizontal, 45 degree, vertical and 135 degree.
		params.spreadY = angle45Values;
		params.spreadD = verticalValues;
		params.spreadE = angle135Values;
		params.cancellation = cancelled;
		// The task gets the bitmaps' own value arrays, so its writes land in the bitmaps stored in
		// the grid below. The limit is a third of the block rows and at least 1, so a grid only
		// one or two blocks high still runs.
		ParallelRunner.defaultRunner.runWithLimit(MathHelper.max(blockCount / 3, 1), params);
		cancelled.test(true);
		DirectionalGrid state = new DirectionalGrid(columns, blockCount, blockSize);
		state.setMaxima(maxima);
		state.setHorizontal(horizontal);
		state.setAngle45(angle45);
		state.setVertical(vertical);
		state.setAngle135(angle135);
		return state;
	}


	/// Replaces each pixel by the largest of four directional averages (horizontal, two diagonals, vertical)
	/// of its box mean and the neighbouring box means above half of it, clamped to 0..255.
	public static ByteBitmap localThreshold(ByteBitmap image, int blockSize)
	{
		int height;
		height = image.height;
		int width;
		width = image.width;
		ByteBitmap result = new ByteBitmap(width, height);
		IntegralImage2 integral = new IntegralImage2(image);

		for (int row = 0; row < height; row++)
		{
			for (int col = 0; col < width; col++)
			{
				// The pixel's own box mean is the base of every average, so the result never drops
				// below it. Neighbours below half of it are left out of an average.
				float baseline = integral.boxMean(col, row, blockSize);
				float tolerance = baseline / 2.0f;
				float localMax = baseline;
				float sum = baseline;
				float weight = 1.0f;
				int neighborIndex;
				// Horizontal pair two block sizes to the left and right, with indices clamped to
				// the image edge. For example, with a baseline of 100 (tolerance 50), a left mean
				// of 40 is skipped and a right mean of 120 is kept, giving (100 + 120) / 2 = 110.
				neighborIndex = MathHelper.max(col - blockSize * 2, 0);
				float neighborMean;
				neighborMean = integral.boxMean(neighborIndex, row, blockSize);
				if (tolerance < neighborMean)
				{
					sum += neighborMean;
					weight += 1.0f;
				}

				neighborIndex = MathHelper.min(col + blockSize * 2, width - 1);
				neighborMean = integral.boxMean(neighborIndex, row, blockSize);
				if (tolerance < neighborMean)
				{
					sum += neighborMean;
					weight += 1.0f;
				}

				float candidateAverage = sum / weight;
				if (localMax < candidateAverage) localMax = candidateAverage;
				sum = baseline;
				weight = 1.0f;
				// First diagonal pair: one block plus one pixel up-right and down-left.
				neighborIndex = MathHelper.min(col + blockSize + 1, width - 1);
				int altIndex = MathHelper.max(row - blockSize - 1, 0);
				neighborMean = integral.boxMean(neighborIndex, altIndex, blockSize);
				if (tolerance < neighborMean)
				{
					sum += neighborMean;
					weight += 1.0f;
				}

				neighborIndex = MathHelper.max(col - blockSize - 1, 0);
				altIndex = MathHelper.min(row + blockSize + 1, height - 1);
				neighborMean = integral.boxMean(neighborIndex, altIndex, blockSize);
				if (tolerance < neighborMean)
				{
					sum += neighborMean;
					weight += 1.0f;
				}

				candidateAverage = sum / weight;
				if (localMax < candidateAverage) localMax = candidateAverage;
				// Each axis restarts from the baseline alone, so the neighbours of one axis never
				// mix with those of another.
				sum = baseline;
				weight = 1.0f;
				neighborIndex = MathHelper.max(row - blockSize * 2, 0);
				neighborMean = integral.boxMean(col, neighborIndex, blockSize);
				if (tolerance < neighborMean)
				{
					sum += neighborMean;
					weight += 1.0f;
				}

				neighborIndex = MathHelper.min(row + blockSize * 2, height - 1);
				neighborMean = integral.boxMean(col, neighborIndex, blockSize);
				if (tolerance < neighborMean)
				{
					sum += neighborMean;
					weight += 1.0f;
				}

				candidateAverage = sum / weight;
				if (localMax < candidateAverage) localMax = candidateAverage;
				sum = baseline;
				weight = 1.0f;
				// Second diagonal pair: up-left and down-right.
				neighborIndex = MathHelper.max(col - blockSize - 1, 0);
				altIndex = MathHelper.max(row - blockSize - 1, 0);
				neighborMean = integral.boxMean(neighborIndex, altIndex, blockSize);
				if (tolerance < neighborMean)
				{
					sum += neighborMean;
					weight += 1.0f;
				}

				neighborIndex = MathHelper.min(col + blockSize + 1, width - 1);
				altIndex = MathHelper.min(row + blockSize + 1, height - 1);
				neighborMean = integral.boxMean(neighborIndex, altIndex, blockSize);
				if (tolerance < neighborMean)
				{
					sum += neighborMean;
					weight += 1.0f;
				}

				candidateAverage = sum / weight;
				if (localMax < candidateAverage) localMax = candidateAverage;
				// The clamp keeps the value within 0..255 before the byte cast. Values of 128 or
				// more become negative bytes that carry the same bits, which readers recover with
				// & 0xff.
				if (localMax < 0.0f) localMax = 0.0f;
				if (255.0f < localMax) localMax = 255.0f;
				result.setValue(col, row, (byte)localMax);
			}
		}

		return result;
	}


	public static DirectionalGrid applyMask(DirectionalGrid state, int smoothing)
	{
		ByteBitmap maxThresh;
		// The stages run in a fixed chain: histogram binarization of the per-block maxima, local
		// threshold, adaptive threshold, then an integral threshold of size 3. Each stage consumes
		// the previous one's output.
		maxThresh = ImageEnhancer.binarizeByHistogram(state.getMaxima(), 1024, 0.03f);
		ByteBitmap localMaxima;
		localMaxima = localThreshold(maxThresh, smoothing);
		ByteBitmap binarized;
		binarized = Thresholder2.adaptiveThreshold(localMaxima, smoothing);
		ByteBitmap mask;
		mask = Thresholder2.integralThreshold(binarized, 3);
		int height;
		height = state.getHeight();
		int width;
		width = state.getWidth();

		for (int row = 0; row < height; row++)
		{
			for (int col = 0; col < width; col++)
			{
				// The mask is read unsigned, and only cells whose value is exactly 0 are cleared
				// in the grid. The loop walks the grid's width and height, so the mask must cover
				// them.
				if (0 == (mask.getValue(col, row) & 0xff))
				{
					state.clearCell(col, row);
				}
			}
		}

		state.setMask(mask);
		return state;
	}


	/**
	 * Works only on grids[0] and uses one-element arrays as out parameters. It subtracts the row
	 * minimum in place, then reports that minimum and the largest shifted value, which is the
	 * row's range. For example, {3,7,5,4} becomes {0,4,2,1}, with outMin 3 and outShift 4. An
	 * empty row throws on grids[0][0].
	 */
	public static void normalizeRow(float[][] grids, float[] outMin, float[] outShift)
	{
		outMin[0] = grids[0][0];

		for (int i = 1; i < grids[0].length; i++)
		{
			if (grids[0][i] < outMin[0])
			{
				outMin[0] = grids[0][i];
			}
		}

		for (int i = 0; i < grids[0].length; i++)
		{
			grids[0][i] = grids[0][i] - outMin[0];
		}

		outShift[0] = grids[0][0];

		for (int i = 1; i < grids[0].length; i++)
		{
			if (outShift[0] < grids[0][i])
			{
				outShift[0] = grids[0][i];
			}
		}
	}


	/// Averages the seed values with the two clamped neighbour boxes whose totals reach the given ratio of the seed total,
	/// normalizes the result and keeps it when its spread exceeds the best one found so far.
	public static void evaluateWindow(IntegralImage2[] tables, int startX, int startY, int endX, int endY, int blockSize, int right, int bottom, float minRatio, float[] seed, float seedTotal, float[] refVal, float[] refThresh, float[][] refGrids)
	{
		// Coordinates are first raised to 0 and then lowered to right or bottom, so both boxes lie
		// inside the tables even near the borders.
		if (startX < 0) startX = 0;
		if (endX < 0) endX = 0;
		if (startY < 0) startY = 0;
		if (endY < 0) endY = 0;
		if (right < startX) startX = right;
		if (right < endX) endX = right;
		if (bottom < startY) startY = bottom;
		if (bottom < endY) endY = bottom;
		float[] sums = new float[4];
		float[] normalizedScores = new float[4];
		float boxSum = 1.0f;

		for (int i = 0; i < sums.length; i++)
		{
			sums[i] = seed[i];
		}

		for (int i = 0; i < normalizedScores.length; i++)
		{
			normalizedScores[i] = tables[i].boxMean(startX, startY, blockSize);
		}

		float startTotal = 0.0f;

		for (int i = 0; i < normalizedScores.length; i++)
		{
			startTotal += normalizedScores[i];
		}

		// A neighbour box joins the average only when its four-layer total reaches minRatio of the
		// seed total. For example, with a seed total of 16 and a ratio of 0.9, a box totalling 14
		// (0.875) is skipped and one totalling 18 is added. A zero seedTotal turns a positive
		// total into infinity, which passes, and a zero total into NaN, which fails.
		if (minRatio <= startTotal / seedTotal)
		{
			for (int i = 0; i < sums.length; i++)
			{
				sums[i] += normalizedScores[i];
			}

			boxSum += 1.0f;
		}

		for (int i = 0; i < normalizedScores.length; i++)
		{
			normalizedScores[i] = tables[i].boxMean(endX, endY, blockSize);
		}

		float endTotal = 0.0f;

		for (int i = 0; i < normalizedScores.length; i++)
		{
			endTotal += normalizedScores[i];
		}

		if (minRatio <= endTotal / seedTotal)
		{
			for (int i = 0; i < sums.length; i++)
			{
				sums[i] += normalizedScores[i];
			}

			boxSum += 1.0f;
		}

		// boxSum is 1, 2 or 3, so this divides by the number of boxes that were actually averaged.
		for (int i = 0; i < sums.length; i++)
		{
			sums[i] /= boxSum;
		}

		float[][] grids = new float[1][];
		grids[0] = sums;
		float[] outVal = new float[1];
		float[] outRef = new float[1];
		normalizeRow(grids, outVal, outRef);
		sums = grids[0];
		float minValue = outVal[0];
		float maxValue = outRef[0];

		// The comparison is strict and refThresh starts at 0 in scanDirections. A window only wins
		// when its range is positive and larger than every earlier window's, and the first of
		// equal ranges is kept. For example, an average of {11,2,2,2} is stored as {9,0,0,0}, with
		// a range of 9 and a minimum of 2.
		if (refThresh[0] < maxValue)
		{
			refThresh[0] = maxValue;
			refVal[0] = minValue;

			for (int i = 0; i < sums.length; i++)
			{
				refGrids[0][i] = sums[i];
			}
		}
	}


	/**
	 * Scores the centre box against four neighbour pairs and keeps the window whose averaged
	 * four-layer vector has the widest spread. The winner's minimum goes to outVal, its spread to
	 * outRef, and its shifted values to outGrids. If no window has a positive spread, all three
	 * stay zero.
	 */
	public static void scanDirections(DirectionalGrid state, IntegralImage2[] tables, int centerX, int centerY, int blockSize, float[] outVal, float[] outRef, float[][] outGrids)
	{
		int right;
		// The bounds come from the first table, so all four tables must be the same size.
		right = tables[0].getWidth() - 1;
		int bottom;
		bottom = tables[0].getHeight() - 1;
		outVal[0] = 0.0f;
		outRef[0] = 0.0f;
		outGrids[0] = new float[4];
		float[] centerValues = new float[4];

		for (int i = 0; i < centerValues.length; i++)
		{
			centerValues[i] = tables[i].boxMean(centerX, centerY, blockSize);
		}

		float centerTotal = 0.0f;

		for (int i = 0; i < centerValues.length; i++)
		{
			centerTotal += centerValues[i];
		}

		float minRatio;
		minRatio = 0.9f;
		// The windows run in the order horizontal (±2 blocks), up-right/down-left diagonal
		// (±block+1), vertical (±2 blocks), then up-left/down-right diagonal, mirroring
		// localThreshold.
		evaluateWindow(tables, centerX - 2 * blockSize, centerY, centerX + 2 * blockSize, centerY, blockSize, right, bottom, minRatio, centerValues, centerTotal, outVal, outRef, outGrids);
		evaluateWindow(tables, centerX + blockSize + 1, centerY - blockSize - 1, centerX - blockSize - 1, centerY + blockSize + 1, blockSize, right, bottom, minRatio, centerValues, centerTotal, outVal, outRef, outGrids);
		evaluateWindow(tables, centerX, centerY - 2 * blockSize, centerX, centerY + 2 * blockSize, blockSize, right, bottom, minRatio, centerValues, centerTotal, outVal, outRef, outGrids);
		evaluateWindow(tables, centerX - blockSize - 1, centerY - blockSize - 1, centerX + blockSize + 1, centerY + blockSize + 1, blockSize, right, bottom, minRatio, centerValues, centerTotal, outVal, outRef, outGrids);
	}


	/// Returns the value at the best index, increased by the largest value among the remaining non-opposite
	/// indices when the best value is at most three times that value.
	public static void computeNeighborWeight(float[] meanGrid, int bestIdx, float[] outRawVal)
	{
		outRawVal[0] = 0.0f;
		int bestIdx2;
		bestIdx2 = ImageBinarizer.oppositeIndex(bestIdx);
		int dir2;
		dir2 = 0;
		float rawVal;
		rawVal = 0.0f;

		// rawVal starts at 0, so only positive values from the two indices outside the best pair
		// can be chosen.
		for (int i = 0; i < meanGrid.length; i++)
		{
			if (i != bestIdx && i != bestIdx2)
			{
				if (rawVal < meanGrid[i])
				{
					dir2 = i;
					rawVal = meanGrid[i];
				}
			}
		}

		float value;
		value = meanGrid[bestIdx];

		// For example, with {9,4,0,1} and a best index of 0, the candidates are indices 1 and 3,
		// so rawVal is 4. Since 9 <= 12, the result is 13. With {9,2,0,1}, 9 > 6, so the result
		// stays 9.
		if (value <= rawVal * 3.0f)
		{
			value += rawVal;
		}

		outRawVal[0] = value;
	}


	public static GradientMap buildLayers(DirectionalGrid state, int blockSize, BoolCheck cancelled)
	{
		cancelled.test(true);
		// The table order 0 horizontal, 1 45 degree, 2 vertical, 3 135 degree must match the order
		// in which ThresholdWorker writes direction values back, and the pairs oppositeIndex
		// forms.
		IntegralImage2[] tables = new IntegralImage2[4];
		cancelled.test(true);
		tables[0] = new IntegralImage2(state.getHorizontal());
		cancelled.test(true);
		tables[1] = new IntegralImage2(state.getAngle45());
		cancelled.test(true);
		tables[2] = new IntegralImage2(state.getVertical());
		cancelled.test(true);
		tables[3] = new IntegralImage2(state.getAngle135());
		ThresholdWorker worker = new ThresholdWorker(state, tables, blockSize, cancelled);
		return worker.compute();
	}


	/// <summary>
	/// Sums each of the four direction layers over the whole map.
	/// </summary>
	/// <param name="state">Map holding the four direction layers.</param>
	/// <returns>Ratio of the largest layer total to the sum of the other totals plus one.</returns>
	protected static float computeContrastRatio(GradientMap state)
	{
		float[] bhX = state.getHorizontal().values;
		float[] bhY = state.getAngle45().values;
		float[] bhD = state.getVertical().values;
		float[] bhE = state.getAngle135().values;
		// All four layers are assumed to have the horizontal layer's length.
		int totalSize = bhX.length;
		float[] counts = new float[4];

		for (int i = 0; i < totalSize; i++)
		{
			counts[0] += bhX[i];
			counts[1] += bhY[i];
			counts[2] += bhD[i];
			counts[3] += bhE[i];
		}

		float sum = 0.0f;
		float largest = 0.0f;

		for (int i = 0; i < counts.length; i++)
		{
			if (largest < counts[i]) largest = counts[i];
			sum += counts[i];
		}

		// The added 1 keeps the denominator positive when the other totals are zero. For example,
		// totals {100,10,5,5} give 100 / 21, about 4.76.
		return largest / (sum - largest + 1.0f);
	}


	/// <summary>
	/// Builds the processed bitmap. Small maps with a contrast ratio above 5 get an empty bitmap.
	/// Otherwise the normalized X-derivative map is binarized, with a fixed threshold when its border is
	/// much brighter than its interior and with Otsu's method else, and the result is inverted.
	/// </summary>
	/// <param name="state">Map to process.</param>
	/// <param name="cancelled">Cancellation check.</param>
	/// <returns>The same map with its processed bitmap set.</returns>
	public static GradientMap preprocessImage(GradientMap state, BoolCheck cancelled)
	{
		// Both conditions must hold, so only maps with fewer than 40000 cells and a direction
		// total more than five times the others combined are skipped.
		if (state.getXDerivative().values.length < 40000 && 5.0 < computeContrastRatio(state))
		{
			state.setMask(new ByteBitmap(state.getWidth(), state.getHeight()));
			return state;
		}

		cancelled.test(true);
		ByteBitmap binarized;
		binarized = BitmapUtils.toByte(ImageEnhancer.normalizeFloats(state.getXDerivative(), 5000.0f));
		boolean dense;
		dense = ImageBinarizer.hasDenseBorder(binarized);

		if (dense)
		{
			cancelled.test(true);
			state.setMask(Thresholder2.adaptiveThreshold(binarized, 2));
			cancelled.test(true);
			state.setMask(Thresholder2.thresholdByValue(state.getMask(), (byte)(127)));
		}
		else
		{
			cancelled.test(true);
			// This branch thresholds the raw float layer, not the normalized byte bitmap built
			// above.
			state.setMask(ImageEnhancer.binarizeByHistogram(state.getXDerivative(), 1024, 0.15f));
			cancelled.test(true);
			state.setMask(Thresholder2.adaptiveThreshold(state.getMask(), 2));
			cancelled.test(true);
			state.setMask(Thresholder2.otsuBinarize(state.getMask()));
		}

		cancelled.test(true);
		byte[] data;
		data = state.getMask().data;

		// Reads each byte unsigned and stores 255 - v; for example, 0 becomes 255 and 200 becomes
		// 55.
		for (int i = 0; i < data.length; i++)
		{
			data[i] = (byte)(255 - (data[i] & 0xff));
		}

		return state;
	}


	/// Compares the share of bright pixels in a border a tenth of the smaller side wide with the share in the interior;
	/// true when the border share is more than 50 times larger.
	private static boolean hasDenseBorder(ByteBitmap image)
	{
		int width;
		width = image.width;
		int height;
		height = image.height;
		int border;
		// The border band is a tenth of the smaller side. For example, a 100x100 image has a band
		// 10 pixels wide holding 2*10*200 - 4*100 = 3600 pixels, which is the band-size expression
		// below.
		border = MathHelper.min(width, height) / 10;

		if (width >= 2 * border && height >= 2 * border)
		{
			int borderCount = 0;
			int innerCount = 0;

			for (int x = 0; x < width; x++)
			{
				for (int y = 0; y < border; y++)
				{
					// Each mirrored pair, top with bottom here and left with right in the next
					// loop, is counted once when either pixel is above 127.
					if ((image.getValue(x, y) & 0xff) > 127 || (image.getValue(x, height - 1 - y) & 0xff) > 127)
					{
						borderCount++;
					}
				}
			}

			for (int x = 0; x < border; x++)
			{
				for (int y = border; y < height - 1 - border; y++)
				{
					if ((image.getValue(x, y) & 0xff) > 127 || (image.getValue(width - 1 - x, y) & 0xff) > 127)
					{
						borderCount++;
					}
				}
			}

			// Below 10 pixels on the smaller side, the band is 0 wide, so this is 0/0 (NaN) and
			// the final comparison returns false.
			float borderRatio = (float)borderCount / (2 * border * (width + height) - 4 * border * border);

			for (int x = border; x < width - 1 - border; x++)
			{
				for (int y = border; y < height - 1 - border; y++)
				{
					if ((image.getValue(x, y) & 0xff) > 127)
					{
						innerCount++;
					}
				}
			}

			// A zero interior share makes the quotient infinite, and so true, whenever any border
			// pixel is bright.
			if (borderRatio / ((float)innerCount / ((width - 2 * border) * (height - 2 * border))) > 50.0f)
			{
				return true;
			}

			return false;
		}

		return false;
	}


	/**
	 * Scores the kept grid cells in parallel and writes each one's results into a new GradientMap.
	 */
	private static class ThresholdWorker implements ItemTask
	{
		private DirectionalGrid source;
		/**
		 * Integral images of the four direction layers, in the order built by buildLayers.
		 */
		private IntegralImage2[] derivatives;
		/**
		 * Box size passed to every boxMean call.
		 */
		private int scale;
		/// Cancellation check called once per row.
		private BoolCheck progress;
		/// Receives the per-cell weights, direction values and spreads.
		private GradientMap result;


		/// <summary>
		/// Initializes the worker context.
		/// </summary>
		/// <param name="state">Grid holding the mask and dimensions.</param>
		/// <param name="tables">Integral images of the four direction layers.</param>
		/// <param name="blockSize">Box size used for the box means.</param>
		/// <param name="cancelled">Cancellation check.</param>
		public ThresholdWorker(DirectionalGrid state, IntegralImage2[] tables, int blockSize, BoolCheck cancelled)
		{
			this.derivatives = tables;
			this.scale = blockSize;
			this.source = state;
			this.progress = cancelled;
		}


		/// <summary>
		/// Runs the row processing in parallel and returns the filled map.
		/// </summary>
		/// <returns>The computed <see cref="GradientMap"/>.</returns>
		public GradientMap compute()
		{
			// The result is created before the run so that every work item writes into the same
			// map.
			this.result = new GradientMap(this.source.getWidth(), this.source.getHeight(), this.source.getDepth());
			// The limit is the row count. Each item takes rows index, index+count, index+2*count
			// and so on, so items with distinct indices below count write disjoint rows.
			ParallelRunner.defaultRunner.runWithLimit(this.result.getHeight(), this);
			return this.result;
		}


		/// <summary>
		/// Processes the unmasked cells of every row assigned to this work item.
		/// </summary>
		/// <param name="item">Start row and row step of this work item.</param>
		@Override
		public void execute(WorkItem item)
		{
			for (int row = item.index; row < this.source.getHeight(); row += item.count)
			{
				this.progress.test(false);

				for (int col = 0; col < this.source.getWidth(); col++)
				{
					// Only cells that applyMask kept are scored; the others keep the new map's
					// initial values.
					if (0 != (this.source.getMask().getValue(col, row) & 0xff))
					{
						float[] directions;
						directions = null;
						float magnitude;
						magnitude = 0.0f;
						float weight;
						weight = 0.0f;
						float[] bestVal = new float[1];
						float[] bestRef = new float[1];
						float[][] grids = new float[1][];
						// The null is only a placeholder, because scanDirections always replaces
						// grids[0] with a new four-element array.
						grids[0] = directions;
						ImageBinarizer.scanDirections(this.source, this.derivatives, col, row, this.scale, bestVal, bestRef, grids);
						magnitude = bestVal[0];
						weight = bestRef[0];
						directions = grids[0];
						int bestIdx;
						bestIdx = 0;

						// After shifting, the winning direction is the first entry equal to the
						// spread. For example, {0,4,9,1} with a spread of 9 gives index 2. With a
						// spread of 0 all entries are 0, so the index is 0.
						for (int i = 0; i < directions.length; i++)
						{
							if (weight == directions[i])
							{
								bestIdx = i;
								break;
							}
						}

						float computed;
						computed = 0.0f;
						float[] outRaw = new float[1];
						ImageBinarizer.computeNeighborWeight(directions, bestIdx, outRaw);
						computed = outRaw[0];
						// The combined weight goes to the X-derivative layer and the window
						// minimum to the Y-derivative layer. preprocessImage later binarizes the
						// X-derivative layer.
						this.result.getXDerivative().setValue(col, row, computed);
						this.result.getHorizontal().setValue(col, row, directions[0]);
						this.result.getAngle45().setValue(col, row, directions[1]);
						this.result.getVertical().setValue(col, row, directions[2]);
						this.result.getAngle135().setValue(col, row, directions[3]);
						this.result.getYDerivative().setValue(col, row, magnitude);
					}
				}
			}
		}
	}
}
