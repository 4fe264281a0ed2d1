package com.aspose.python.barcode.internal.hanxindetection;

import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.geometry2.GeometryUtil;
import com.aspose.python.barcode.internal.geometry2.Line;
import com.aspose.python.barcode.internal.geometry2.LineSampler;
import com.aspose.python.barcode.internal.geometry2.RunLengthUtils;
import com.aspose.python.barcode.internal.geometry2.RunLengthUtils.Run;
import com.aspose.python.barcode.internal.geometry2.Thresholder;
import com.aspose.python.barcode.internal.arrays.SystemArray;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.hanxin.ExtendedPattern;
import com.aspose.python.barcode.internal.scan.AbstractScanner;
import com.aspose.python.barcode.internal.scan.Estimator;
import com.aspose.python.barcode.internal.scan.ScanUtils;
import com.aspose.python.barcode.internal.scan.ScanResult;
import com.aspose.python.barcode.internal.timing.BoolCheck;
import com.aspose.python.barcode.internal.util3.NumberUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Detector for HanXin codes.
 */
class HanXinDetector extends AbstractScanner
{
	public HanXinDetector(ByteBitmap image, List<Line> lines, Estimator patterns, int mode, int[] bands, boolean substitute, BoolCheck alive)
	{
		super(image, lines, patterns, mode, bands, alive);
		// This applies only to images larger than 1000 pixels on both sides when substitute is
		// false. Those images also scan runs smoothed with bands 2 and 3, and they stop estimating
		// the unsmoothed runs, because singlePass is passed on as canRun.
		if ((!substitute) && (image.height > 1000) && (image.width > 1000))
		{
			this.ignoredBands = new int[]
			{
					2, 3
			};
			this.singlePass = false;
		}
	}

	/**
	 * Flag indicating whether estimation can be fit in one go.
	 */
	private boolean singlePass = true;

	/**
	 * Scans sampled line with estimator
	 */
	@Override
	protected List<ScanResult> decodeSegment(Estimator scanParams, Line segment)
	{
		byte[] pixels = LineSampler.sampleLine(this.sourceImage, segment.start.copy(), segment.end.copy(), (byte)0xFF).data;
		// Local-mean thresholding with 22 and 0.95 turns the samples into the binary line that
		// runLengths expects.
		pixels = Thresholder.thresholdLocalMean(pixels, 22, 0.95f);
		List<ScanResult> patterns = new ArrayList<ScanResult>();
		// The first pass gets the still-empty list to merge with. The second pass runs on the line
		// with isolated pixels removed and is merged against the first pass's finds.
		patterns.addAll(collectPatterns(patterns, segment, pixels, scanParams, this.scanStep, this.ignoredBands, this.singlePass));
		patterns.addAll(collectPatterns(patterns, segment, Thresholder.removeIsolatedPixels(pixels, false), scanParams, this.scanStep, this.ignoredBands, this.singlePass));
		return patterns;
	}

	/**
	 * Creates a run-length representation of a binary line.
	 */
	private static List<Run> runLengths(byte[] source, int leftLimit, int noiseBuffer)
	{
		// Null and empty input both give an empty list.
		if (source == null)
		{
			return new ArrayList<Run>();
		}
		if (source.length <= 0)
		{
			return new ArrayList<Run>();
		}
		List<Run> runs = new ArrayList<Run>();
		byte previous = source[0];
		int start = 0;
		int noiseCounter = noiseBuffer;
		int i = 1;
		for (; i < source.length; i++)
		{
			if (previous != source[i])
			{
				// A dark run shorter than leftLimit is counted as light while noiseCounter is at
				// least noiseBuffer. The counter starts at noiseBuffer, and any long dark run resets
				// it to 0. With a buffer of 3, the next three short dark runs are kept and later ones
				// are counted as light until another long run appears.
				if ((previous & 0xFF) == 0)
				{
					if ((noiseCounter >= noiseBuffer) && (i - start < leftLimit))
					{
						// short dark run is treated as light
						if ((runs.size() > 0) && ((runs.get(runs.size() - 1).value & 0xFF) == 255))
						{
							runs.get(runs.size() - 1).length += i - start;
						}
						else
						{
							runs.add(new Run((byte)255, i - start, start));
						}
					}
					else
					{
						runs.add(new Run((byte)0, i - start, start));
						noiseCounter++;
						if (i - start >= leftLimit)
						{
							noiseCounter = 0;
						}
					}
				}
				else
				{
					// A light run that follows a dark run counted as light is folded into the
					// preceding light run, so two light runs never sit side by side.
					if ((runs.size() > 0) && ((runs.get(runs.size() - 1).value & 0xFF) == 255))
					{
						runs.get(runs.size() - 1).length += i - start;
					}
					else
					{
						runs.add(new Run((byte)255, i - start, start));
					}
				}
				previous = source[i];
				start = i;
			}
		}
		// The final run follows the same rule, so a short trailing dark run is treated as light.
		if ((previous & 0xFF) == 0)
		{
			if ((noiseCounter >= noiseBuffer) && (source.length - start < leftLimit))
			{
				if ((runs.size() > 0) && ((runs.get(runs.size() - 1).value & 0xFF) == 255))
				{
					runs.get(runs.size() - 1).length += source.length - start;
				}
				else
				{
					runs.add(new Run((byte)255, source.length - start, start));
				}
			}
			else
			{
				runs.add(new Run((byte)0, source.length - start, start));
			}
		}
		else
		{
			if ((runs.size() > 0) && ((runs.get(runs.size() - 1).value & 0xFF) == 255))
			{
				runs.get(runs.size() - 1).length += source.length - start;
			}
			else
			{
				runs.add(new Run((byte)255, source.length - start, start));
			}
		}
		return runs;
	}

	/**
	 * Maps positions of discovered elements along the line to image points.
	 */
	private static void updatePoints(List<ScanResult> rowResults, IntPoint start, IntPoint end, boolean order)
	{
		for (int i = 0; i < rowResults.size(); i++)
		{
			ScanResult result = rowResults.get(i);
			// Results that the cast does not yield as ExtendedPattern are left untouched.
			ExtendedPattern pattern = NumberUtil.<ExtendedPattern>cast(result,ExtendedPattern.class);
			if (pattern != null)
			{
				IntPoint[] points = LineSampler.pointsAlong(start.copy(), end.copy(), new int[]
				{
						result.startPoint.getX(), result.endPoint.getX(), pattern.start.getX(), pattern.end.getX()
				});
				pattern.startPoint = points[0].copy();
				pattern.endPoint = points[1].copy();
				pattern.start = points[2].copy();
				pattern.end = points[3].copy();
				pattern.center = new IntPoint((pattern.start.getX() + pattern.end.getX()) / 2, (pattern.start.getY() + pattern.end.getY()) / 2);
				// angle stores the distance from startPoint to endPoint plus one. It is a length,
				// not a direction.
				pattern.angle = (float)GeometryUtil.<IntPoint>distance(pattern.startPoint.copy(), pattern.endPoint.copy()) + 1;
				if (order)
					pattern.startIndex = 2;
			}
		}
	}

	/**
	 * Estimates patterns on the runs and on their smoothed variants for the given bands
	 */
	private static List<ScanResult> scanCandidates(List<Run> source, Estimator scanParams, float tolerance, int[] ignoredBands, boolean canRun)
	{
		// Unsmoothed runs are estimated only when canRun is set. Each band's smoothed runs are
		// then merged against everything collected so far.
		List<ScanResult> total = new ArrayList<ScanResult>();
		if (canRun)
		{
			total.addAll(scanParams.estimate(source));
		}
		if (null != ignoredBands)
		for (int i = 0; i < ignoredBands.length; i++)
		{
			total.addAll(ScanUtils.removeNearDuplicates(total, scanParams.estimate(RunLengthUtils.smoothRuns(source, ignoredBands[i], true)), tolerance));
		}
		return total;
	}

	/**
	 * Searches for line elements equivalent to barcode patterns
	 * @param results Previously found elements to merge with, may be null
	 * @param input Sampled line
	 * @param isRowBased Binarized pixels of the line
	 * @param scanParams Estimator used to match runs
	 * @param scanStep 1 scans forward, 2 scans backward, 3 scans both directions
	 * @param ignoredBands Smoothing bands whose runs are scanned additionally
	 * @param canRun If set to true, the unsmoothed runs are estimated too
	 * @return Found HanXin barcode elements
	 */
	private static List<ScanResult> collectPatterns(List<ScanResult> results, Line input, byte[] isRowBased, Estimator scanParams, int scanStep, int[] ignoredBands, boolean canRun)
	{
		List<ScanResult> candidates = new ArrayList<ScanResult>();
		// Forward runs drop short dark runs under 5 samples with a noise buffer of 3. The reversed
		// pass below uses a limit of 4.
		List<Run> rowBased = runLengths(isRowBased, 5, 3);
		// 2.1 is the merge tolerance for both the band merges and the final merge with results.
		float patternWidth = 2.1f;
		if ((scanStep == 3) || (scanStep == 1))
		{
			List<ScanResult> row = scanCandidates(rowBased, scanParams, patternWidth, ignoredBands, canRun);
			updatePoints(row, input.start.copy(), input.end.copy(), true);
			candidates.addAll(row);
		}
		if ((scanStep == 3) || (scanStep == 2))
		{
			// The backward scan reads a reversed copy and leaves isRowBased intact. Its positions
			// are then mapped with end and start swapped so they land on the right image points.
			byte[] reversed = new byte[isRowBased.length];
			SystemArray.copy(SystemArray.wrap(isRowBased), SystemArray.wrap(reversed), isRowBased.length);
			SystemArray.reverse(SystemArray.wrap(reversed));
			List<ScanResult> col = scanCandidates(runLengths(reversed, 4, 3), scanParams, patternWidth, ignoredBands, canRun);
			updatePoints(col, input.end.copy(), input.start.copy(), false);
			candidates.addAll(col);
		}
		if (null != results)
		{
			candidates = ScanUtils.removeNearDuplicates(results, candidates, patternWidth);
		}
		return candidates;
	}
}
