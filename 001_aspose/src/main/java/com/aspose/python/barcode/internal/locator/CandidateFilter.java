/*
 * Grouping strategy that turns a group of scan hits into one `DecodeResult` and decides whether to
 * keep it. `createResult` builds the result, places it at the integer centroid of the hits'
 * centres, and passes it to `accept`. `accept` checks the spread of the hit centres against the
 * result height, then applies score and width thresholds chosen from the quality mode. The copy
 * constructor exists so `copy()` can hand each caller an independent instance with the same
 * thresholds.
 */
package com.aspose.python.barcode.internal.locator;

import com.aspose.barcode.barcoderecognition.BarcodeQualityMode;
import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.geometry2.Direction;
import com.aspose.python.barcode.internal.geometry2.GeometryUtil;
import com.aspose.python.barcode.internal.graphics.FloatPoint;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.aztec.DecodeOptions;
import com.aspose.python.barcode.internal.scan.DecodeResult;
import com.aspose.python.barcode.internal.scan.GroupingStrategy;
import com.aspose.python.barcode.internal.scan.ResultBuilder;
import com.aspose.python.barcode.internal.scan.ScanResult;

class CandidateFilter extends com.aspose.python.barcode.internal.scan.DefaultGroupingStrategy {
	/**
	 * The allowed span lies between `minSpanRatio` and `maxSpanRatio` times the result height.
	 */
	private float minSpanRatio;
	private float maxSpanRatio;
	private float minHeight;
	private float minQuality;
	private boolean highQuality;
	private static final float MIN_CONFIDENCE = 0.83f;

	private static final float MIN_SIZE = 14;

	public CandidateFilter(DecodeOptions stats,
			com.aspose.python.barcode.internal.scan.ElementGrouper.GroupingOptions options) {
		super(stats.binarizer, options);
		switch (stats.qualityMode) {
		case LOW:
			minSpanRatio = 0.33f;
			maxSpanRatio = 2.00f;
			minQuality = 0.68f;
			break;
		case HIGH:
			minSpanRatio = 0.40f;
			maxSpanRatio = 2.00f;
			minQuality = 0.77f;
			break;
		case NORMAL:
		default:
			minSpanRatio = 0.40f;
			maxSpanRatio = 2.00f;
			minQuality =0.72f;
			break;
		}
		// Compared against `result.width`, not against height, in `accept`.
		minHeight = 7 * stats.xDimension;
		highQuality = (stats.qualityMode == BarcodeQualityMode.HIGH);
	}

	public CandidateFilter(CandidateFilter other) {
		super(other);
		minSpanRatio = other.minSpanRatio;
		maxSpanRatio = other.maxSpanRatio;
		minHeight = other.minHeight;
		minQuality = other.minQuality;
		highQuality = other.highQuality;
	}

	@Override
	public DecodeResult createResult(java.util.List<ScanResult> group, ByteBitmap image) {
		DecodeResult result = ResultBuilder.buildResult(group);
		result.location = centroid(result.results);
		return accept(result);
	}

	/**
	 * Returns null for rejection. Outside HIGH mode, a fixed fast path accepts score ≥ 0.83 with
	 * width ≥ 14; otherwise the mode thresholds apply. For example, in NORMAL mode with
	 * `xDimension` 2, take height 30, span 20 (allowed 12..60), score 0.75 and width 20. The fast
	 * path fails on score, but 20 ≥ 14 and 0.75 ≥ 0.72, so the result is accepted.
	 */
	private DecodeResult accept(DecodeResult result) {
		double span = measureSpan(result);
		if (span < result.height * minSpanRatio
				|| span > result.height * maxSpanRatio) {
			return null;
		}
		if (!highQuality) {
			if (result.score >= MIN_CONFIDENCE && result.width >= MIN_SIZE) {
				return result;
			}
		}
		if (result.width >= minHeight && result.score >= minQuality) {
			return result;
		}
		return null;
	}

	/**
	 * Rotates every hit centre around the result location by the direction of the first hit. It
	 * then estimates the spread with two farthest-point passes: first the point farthest from the
	 * first one, then the largest distance from that point. The added 1 makes a single hit count
	 * as span 1; an empty group gives 0.
	 */
	private double measureSpan(DecodeResult result) {
		if (result.results.size() == 0) {
			return 0;
		}
		Direction direction = new Direction(result.results.get(0).startPoint,
				result.results.get(0).endPoint);
		double angle = GeometryUtil.normalizeAngle(direction.getAngle());
		java.util.List<FloatPoint> list = new java.util.ArrayList<FloatPoint>();
		for (int i = 0; i < result.results.size(); i++) {
			FloatPoint center = GeometryUtil
					.toFloatPoint(result.results.get(i).center);
			FloatPoint pt1 = 
					GeometryUtil.transform(center,
							GeometryUtil.rotationAround(angle, result.location));
			list.add(pt1);
		}
		double distance = 0;
		int index = 0;
		for (int i = 0; i < list.size(); i++) {
			double temp = GeometryUtil.distance(list.get(i), list.get(0));
			if (temp > distance) {
				distance = temp;
				index = i;
			}
		}
		distance = 0;
		for (int i = 0; i < list.size(); i++) {
			double temp = GeometryUtil.distance(list.get(i), list.get(index));
			if (temp > distance) {
				distance = temp;
			}
		}
		distance += 1;
		return distance;
	}

	/**
	 * Sums and divides in integers, so the centroid is truncated, and the list must not be empty.
	 */
	private static IntPoint centroid(java.util.List<ScanResult> results) {
		int x = 0;
		int y = 0;
		for (int i = 0; i < results.size(); i++) {
			x += results.get(i).center.getX();
			y += results.get(i).center.getY();
		}
		return new IntPoint(x / results.size(), y / results.size());
	}

	@Override
	public GroupingStrategy copy() {
		return new CandidateFilter(this);
	}
}
