/*
 * Confirms candidate points by scanning short lines around them. For each candidate it builds a
 * square around the location, draws up to 50 lines through its centre, runs a LineScanner over
 * them with ParallelScanner, and keeps hits whose angle value and position fit the candidate
 * width. A candidate passes only if at least 75% of the lines give such a hit, and its location
 * becomes the mean of the hit centres. detect spreads candidates over parallel work items writing
 * into the shared results list; locateCandidate does the same for one point.
 */
package com.aspose.python.barcode.internal.locator;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.geometry2.GeometryUtil;
import com.aspose.python.barcode.internal.geometry2.Line;
import com.aspose.python.barcode.internal.graphics.FloatPoint;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.aztec.DecodeOptions;
import com.aspose.python.barcode.internal.parallel.ItemTask;
import com.aspose.python.barcode.internal.parallel.WorkItem;
import com.aspose.python.barcode.internal.scan.ColorMode;
import com.aspose.python.barcode.internal.scan.DecodeResult;
import com.aspose.python.barcode.internal.scan.ResultBuilder;
import com.aspose.python.barcode.internal.scan.ScanResult;
import com.aspose.python.barcode.internal.util3.NumberUtil;

import java.util.ArrayList;
import java.util.List;

class CandidateLocator implements ItemTask
{

	private List<DecodeResult> candidates;
	private ByteBitmap imageSource;
	private DecodeOptions settings;

	private List<DecodeResult> results = new ArrayList<DecodeResult>();

	public CandidateLocator(ByteBitmap imageSource, List<DecodeResult> candidates, DecodeOptions settings)
	{
		this.candidates = candidates;
		this.imageSource = imageSource;
		this.settings = settings;
	}

	public final List<DecodeResult> detect()
	{
		// With no candidates the empty results list is returned without starting parallel work.
		if (candidates.size() <= 0)
			return results;
		settings.binarizer.test(true);
		com.aspose.python.barcode.internal.parallel.ParallelRunner.defaultRunner.runWithLimit(candidates.size(), this);
		settings.binarizer.test(true);
		return results;
	}

	@Override
	public final void execute(WorkItem workItem)
	{
		List<DecodeResult> decoded = new ArrayList<DecodeResult>();

		// Work items stride through the list, so with count 4 the item with index 1 handles
		// candidates 1, 5, 9 and so on; each collects locally and takes the lock once to merge.
		for (int index = workItem.index; index < candidates.size(); index += workItem.count)
		{
			IntRect bounds = searchBounds(candidates.get(index).location, settings, candidates.get(index).width);
			List<Line> scanLines = buildScanLines(bounds);

			float minStep = candidates.get(index).width / 9f / 2f;

			ColorMode color = candidates.get(index).valid ? ColorMode.White : ColorMode.Black;

			LineScanner scanner = new LineScanner(settings);

			ParallelScanner lineSet = new ParallelScanner(imageSource, scanLines, scanner, 1, settings, 0.75f);
			List<ScanResult> lineResults = lineSet.decodeAll();

			lineResults = filterCandidates(lineResults, candidates.get(index).location, candidates.get(index).width / 9f, candidates.get(index).width);

			if ((float) lineResults.size() / scanLines.size() < 0.75f)
			{
				continue;
			}

			DecodeResult decodeResult = ResultBuilder.buildResult(lineResults);

			decodeResult.location = averagePoint(decodeResult.results);
			decoded.add(decodeResult);
		}

		synchronized (workItem.lock) { results.addAll(decoded); }
	}

	/**
	 * Single-point form of the loop body in execute, returning null instead of skipping when fewer
	 * than 75% of lines survive.
	 */
	public static DecodeResult locateCandidate(ByteBitmap image, IntPoint center, float width, boolean valid, DecodeOptions settings)
	{
		IntRect bounds = searchBounds(center, settings, width);
		List<Line> scanLines = buildScanLines(bounds);

		float minStep = width / 9f / 2f;

		ColorMode color = valid ? ColorMode.White : ColorMode.Black;

		LineScanner scanner = new LineScanner(settings);

		ParallelScanner lineSet = new ParallelScanner(image, scanLines, scanner, 1, settings, 0.75f);
		List<ScanResult> lineResults = lineSet.decodeAll();

		lineResults = filterCandidates(lineResults, center, width / 9f, width);

		if ((float) lineResults.size() / scanLines.size() < 0.75f)
		{
			return null;
		}

		DecodeResult decodeResult = ResultBuilder.buildResult(lineResults);

		decodeResult.location = averagePoint(decodeResult.results);
		return decodeResult;
	}

	private static IntPoint averagePoint(List<ScanResult> results)
	{
		float x = 0;
		float y = 0;

		for (int result = 0; result < results.size(); result++)
		{
			x += (float) results.get(result).center.getX();
			y += (float) results.get(result).center.getY();
		}

		return GeometryUtil.toIntPoint(new FloatPoint(x / results.size(), y / results.size()));
	}

	/**
	 * Half-side is ceil(width · xDimension / 2) capped at 14, so width 10 with xDimension 2 gives
	 * a 20×20 square and width 40 with xDimension 1 is capped to 28×28.
	 */
	private static IntRect searchBounds(IntPoint center, DecodeOptions settings, float width)
	{
		IntRect bounds = new IntRect();
		int size = NumberUtil.min2(MathHelper.ceiling(width * settings.xDimension / 2f), 14);

		bounds.setY(center.getY() - size);
		bounds.setX(center.getX() - size);
		bounds.setHeight(size * 2);
		bounds.setWidth(size * 2);

		return bounds;
	}

	/**
	 * Keeps a match when its angle value divided by the width lies in [0.57, 1.76] and its centre
	 * is within max(width/9 · 0.5, 2) of the candidate; for width 36 that is an angle value from
	 * 20.52 to 63.36 and a distance of at most 2.
	 */
	private static List<ScanResult> filterCandidates(List<ScanResult> matches, IntPoint center, float minLen, float maxLen)
	{
		float maxAngleScale = 1.76f;
		float minAngleScale = 0.57f;
		float radius = 0.5f;

		List<ScanResult> filtered = new ArrayList<ScanResult>();

		for (int match = 0; match < matches.size(); match++)
		{
			if (matches.get(match).angle / maxLen > maxAngleScale)
				continue;

			if (matches.get(match).angle / maxLen < minAngleScale)
				continue;

			if (GeometryUtil.distance(center, matches.get(match).center) > MathHelper.max(minLen * radius, 2f))
				continue;

			filtered.add(matches.get(match));
		}

		return filtered;
	}

	// look for lines in this region
	private static List<Line> buildScanLines(IntRect bounds)
	{
		List<Line> scanLines = new ArrayList<Line>();

		// Each pair of endpoints is mirrored about the rectangle's centre, so every line passes
		// through it; this loop sweeps across the width, the next across the height.
		for (int i = 0; i < bounds.getWidth(); i++)
		{
			scanLines.add(new Line(new IntPoint(bounds.getLeft() + i, bounds.getBottom()), new IntPoint(bounds.getRight() - i, bounds.getTop())));
		}

		for (int i = 0; i < bounds.getHeight(); i++)
		{
			scanLines.add(new Line(new IntPoint(bounds.getLeft(), bounds.getBottom() - i), new IntPoint(bounds.getRight(), bounds.getTop() + i)));
		}

		int maxScanLines = 50;
		// limit max number of scan lines
		if (scanLines.size() > maxScanLines)
		{
			float step = (float) scanLines.size() / maxScanLines;

			List<Line> selectedLines = new ArrayList<Line>();

			for (int i = 0; i < maxScanLines; i++)
			{
				selectedLines.add(scanLines.get(i * (scanLines.size() - 1) / (maxScanLines - 1)));
			}

			scanLines = selectedLines;
		}

		return scanLines;
	}
}
