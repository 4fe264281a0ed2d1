/*
 * Finds candidate symbol regions by scanning every row of the bitmap and keeping scan hits whose
 * run pattern matches `LineScanner`. The stages run in a fixed order: `decodeCandidates` filters
 * and groups raw hits into `DecodeResult`s, then `filterByDensity` and `limitResults` cap them,
 * and `CandidateLocator` refines them. A second density pass and `removeOverlapping` then produce
 * the final list. Each filter builds a new list, except that the two limit methods sort their
 * input list in place before copying from it. The length filters read the `angle` field, which
 * `DeconvolutionScanner.refineEndpoints` fills with a segment's inclusive pixel length.
 */
package com.aspose.python.barcode.internal.locator;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.geometry2.GeometryUtil;
import com.aspose.python.barcode.internal.geometry2.Line;
import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.spatial.PointGraph;
import com.aspose.python.barcode.internal.aztec.DecodeOptions;
import com.aspose.python.barcode.internal.scan.CandidateBuilder;
import com.aspose.python.barcode.internal.scan.Detector;
import com.aspose.python.barcode.internal.scan.DecodeResult;
import com.aspose.python.barcode.internal.scan.ScanResult;

import java.util.List;

public class CandidateDetector extends Detector {
	/**
	 * Filtering runs before the 3000 cap so the cap keeps only survivors and bounds the work given
	 * to `CandidateLocator`. The density filter is applied again because the locator returns new
	 * results that can be wider than its input.
	 */
	public static java.util.List<DecodeResult> detect(ByteBitmap bitmap,
			final DecodeOptions stats) {
		java.util.List<Line> lines = com.aspose.python.barcode.internal.scan.ScanLineBuilder
				.scanHorizontal(bitmap, new IntRect(0, 0, bitmap.width,
						bitmap.height), 1);
		java.util.List<DecodeResult> r = decodeCandidates(bitmap, lines, stats);
		java.util.List<DecodeResult> candidates = filterByDensity(r);
		candidates = limitResults(candidates, 3000);

		CandidateLocator transform = new CandidateLocator(bitmap, candidates,
				stats);
		List<DecodeResult> tmp = transform.detect();
		tmp = filterByDensity(tmp);
		tmp = removeOverlapping(tmp);
		stats.binarizer.test(true);
		return tmp;
	}

	/**
	 * Greedy suppression in input order, so an earlier candidate wins over a later one. A
	 * candidate is dropped when an already kept candidate lies within half its height and their
	 * heights differ by at most 20% of its own height. For example, at height 40 a kept neighbour
	 * 15 away with height 36 gives 4/40 = 0.1, so the candidate is dropped. A neighbour of height
	 * 50 gives 10/40 = 0.25, so it is kept. Only kept candidates go into the graph, so dropped
	 * ones never suppress later ones.
	 */
	private static List<DecodeResult> removeOverlapping(List<DecodeResult> candidates) {
		PointGraph<DecodeResult> graph = new PointGraph<DecodeResult>();
		List<DecodeResult> list = new java.util.ArrayList<DecodeResult>(candidates.size());
		for (int index = 0; index < candidates.size(); index++) {
			List<DecodeResult> points = graph.query(candidates.get(index).location, candidates.get(index).height / 2);
			boolean flag = false;
			for (int index1 = 0; index1 < points.size(); index1++) {
				double distance = GeometryUtil.distance(candidates.get(index).location, points.get(index1).location);
				// a near candidate of similar size overlaps this one
				if (distance <= candidates.get(index).height / 2
						&& !(MathHelper.abs(candidates.get(index).height - points.get(index1).height) / candidates.get(index).height > 0.2)) {
					flag = true;
					break;
				}
			}
			if (!flag) {
				list.add(candidates.get(index));
				graph.add(candidates.get(index));
			}
		}
		return list;
	}
	
	/**
	 * Samples every line, runs the pattern estimator on it, and prunes the raw hits by length,
	 * aspect ratio and count before grouping. `CandidateFilter` merges neighbouring hits and
	 * rejects the groups that fail its span and score tests.
	 */
	private static java.util.List<DecodeResult> decodeCandidates(
			ByteBitmap bitmap, java.util.List<Line> lines, DecodeOptions stats) {
		LineScanner scanner = new LineScanner(stats);
		DeconvolutionScanner transform = new DeconvolutionScanner(bitmap,
				lines, scanner, 1, stats);
		java.util.List<ScanResult> list = transform.decodeAll();
		list = filterByHeight(list, stats);
		list = filterByAspectRatio(list);
		list = limitCandidates(list, 100000);
		stats.binarizer.test(true);
		return CandidateBuilder.buildCandidates(
				list,
				new CandidateFilter(stats, new DetectorParams()),
				bitmap, true, false);
	}

	/**
	 * `angle` holds the hit's inclusive length in pixels, not an angle. Hits of length 18 or less
	 * are always dropped. Above that, confidence of at least 0.9 keeps a hit outright; otherwise
	 * its length must reach nine times `xDimension`. For example, with `xDimension` 3, a hit of
	 * length 25 and confidence 0.8 fails because 25 < 27.
	 */
	private static java.util.List<ScanResult> filterByHeight(
			java.util.List<ScanResult> results, DecodeOptions stats) {
		java.util.List<ScanResult> list = new java.util.ArrayList<ScanResult>();
		for (int index = 0; index < results.size(); index++) {
			if (results.get(index).angle <= 18) {
				continue;
			}
			if (results.get(index).confidence >= .9) {
				list.add(results.get(index));
			} else if (results.get(index).angle >= stats.xDimension * 9) {
				list.add(results.get(index));
			}
		}
		return list;
	}

	/**
	 * Drops hits whose length divided by `rowIndex` is 12 or more, so long hits are kept only when
	 * `rowIndex` is large enough.
	 */
	private static java.util.List<ScanResult> filterByAspectRatio(
			java.util.List<ScanResult> results) {
		java.util.List<ScanResult> list = new java.util.ArrayList<ScanResult>();
		for (int index = 0; index < results.size(); index++) {
			if (results.get(index).angle
					/ results.get(index).rowIndex >= 12) {// AspectRatio
				continue;
			}
			list.add(results.get(index));
		}
		return list;
	}

	/**
	 * Lists below `maxCount` are returned as they are. Otherwise, half the quota comes from the
	 * highest-confidence hits and half from the lowest `columnIndex`, so a hit can appear twice.
	 * The input list is reordered by both sorts.
	 */
	private static java.util.List<ScanResult> limitCandidates(
			java.util.List<ScanResult> list, int maxCount) {
		if (list.size() < maxCount) {
			return list;
		}
		java.util.List<ScanResult> temp = new java.util.ArrayList<ScanResult>();
		list.sort((x, y) -> MathHelper.signum(y.confidence - x.confidence));
		for (int i = 0; i < maxCount / 2; i++) {
			temp.add(list.get(i));
		}
		list.sort((x, y) -> MathHelper.signum(x.columnIndex - y.columnIndex));
		for (int i = 0; i < maxCount / 2; i++) {
			temp.add(list.get(i));
		}
		return temp;
	}
	
	/**
	 * Width of 135 or more (width/9 ≥ 15) is always rejected. Width from 108 up is rejected only
	 * when score exceeds 0.85. For example, width 120 with score 0.9 is dropped, while width 120
	 * with score 0.8 is kept.
	 */
	private static java.util.List<DecodeResult> filterByDensity(
			java.util.List<DecodeResult> unfiltered) {
		java.util.List<DecodeResult> filtered = new java.util.ArrayList<DecodeResult>();
		for (int index = 0; index < unfiltered.size(); index++) {
			if (unfiltered.get(index).width / 9f >= 12
					&& unfiltered.get(index).score > 0.85) {
				continue;
			}
			if (unfiltered.get(index).width / 9f >= 15) {
				continue;
			}
			filtered.add(unfiltered.get(index));
		}
		return filtered;
	}

	/**
	 * Same scheme as `limitCandidates`: half the quota is taken after an ascending sort on score
	 * and half after a descending sort on width. Both sorts reorder the caller's list.
	 */
	private static java.util.List<DecodeResult> limitResults(
			java.util.List<DecodeResult> list, int maxCount) {
		if (list.size() < maxCount) {
			return list;
		}
		java.util.List<DecodeResult> temp = new java.util.ArrayList<DecodeResult>();
		list.sort((x, y) -> MathHelper.signum(x.score - y.score));
		for (int i = 0; i < maxCount / 2; i++) {
			temp.add(list.get(i));
		}
		list.sort((x, y) -> MathHelper.signum(y.width - x.width));
		for (int i = 0; i < maxCount / 2; i++) {
			temp.add(list.get(i));
		}
		return temp;
	}
}
