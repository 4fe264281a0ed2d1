/*
 * Line scanner that samples each segment into a one-row bitmap and runs the estimator on the raw
 * samples. Depending on `DeconvolutionMode`, it also runs the estimator on cleaned, resampled
 * copies: FAST scans only the raw line, SLOW adds both `resampledClean` variants, and any other
 * mode adds only the `false` variant. The two `refineEndpoints` overloads map 1-D offsets back to
 * image points and record each hit's length. `estimateRuns` widens detection by re-estimating on
 * smoothed run lists.
 */
package com.aspose.python.barcode.internal.locator;

import com.aspose.barcode.barcoderecognition.DeconvolutionMode;
import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.geometry2.GeometryUtil;
import com.aspose.python.barcode.internal.geometry2.Line;
import com.aspose.python.barcode.internal.geometry2.LineSampler;
import com.aspose.python.barcode.internal.geometry2.LineSampler2;
import com.aspose.python.barcode.internal.geometry2.RunLengthUtils;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.scan.AbstractScanner;
import com.aspose.python.barcode.internal.scan.Detector;
import com.aspose.python.barcode.internal.scan.Estimator;
import com.aspose.python.barcode.internal.scan.ScanUtils;
import com.aspose.python.barcode.internal.scan.ScanResult;
import com.aspose.python.barcode.internal.aztec.DecodeOptions;

class DeconvolutionScanner extends AbstractScanner {
	private DeconvolutionMode deconvolutionMode = DeconvolutionMode.FAST;

	public DeconvolutionScanner(ByteBitmap bitmap,
			java.util.List<Line> segments, Estimator scanner, int scanStep,
			DecodeOptions stats) {
		super(bitmap, segments, scanner, scanStep, stats.windowSizes,
				stats.binarizer);
		this.deconvolutionMode = stats.deconvolutionMode;
	}

	@Override
	protected java.util.List<ScanResult> decodeSegment(
			Estimator scanner, Line line) {
		ByteBitmap bline = LineSampler.sampleLine(sourceImage, line.start,
				line.end, (byte) -1);
		java.util.List<ScanResult> list = new java.util.ArrayList<ScanResult>();
		list.addAll(scanLine(list, line, bline.data, scanner, scanStep,
				ignoredBands));
		// The bounded scans receive the hits found so far, so later passes can be checked against
		// them.
		if (deconvolutionMode == DeconvolutionMode.SLOW) {
			byte[] buffer = Detector.resampledClean(bline, 2, true, 30, 0.9f);
			list.addAll(scanLineBounded(list, line, buffer, scanner, scanStep,
					ignoredBands));
		}
		if (deconvolutionMode != DeconvolutionMode.FAST) {
			byte[] buffer = Detector.resampledClean(bline, 2, false, 30, 0.9f);
			list.addAll(scanLineBounded(list, line, buffer, scanner, scanStep,
					ignoredBands));
		}
		return list;
	}

	/**
	 * Converts each hit's start, centre and end offsets along the segment into image points. It
	 * then stores the inclusive length, distance + 1, in `angle`. For example, points (10,5) and
	 * (10,25) give 21. The candidate filters in `CandidateDetector` read this value.
	 */
	@Override
	protected void refineEndpoints(java.util.List<ScanResult> list,
			IntPoint start, IntPoint end) {
		for (int i = 0; i < list.size(); i++) {
			ScanResult r1 = list.get(i);
			IntPoint[] r2 = LineSampler.pointsAlong(start, end, new int[] {
					r1.startPoint.getX(), r1.center.getX(), r1.endPoint.getX() });
			r1.startPoint = r2[0].copy();
			r1.center = r2[1].copy();
			r1.endPoint = r2[2].copy();
			r1.angle = (float) GeometryUtil.distance(r1.startPoint,
					r1.endPoint) + 1;
		}
	}

	/**
	 * Same refinement for sampling that uses a row index, mapped through `LineSampler2`.
	 */
	@Override
	protected void refineEndpoints(java.util.List<ScanResult> list,
			IntPoint pt1, IntPoint pt2, int rowIndex) {
		for (int i = 0; i < list.size(); i++) {
			ScanResult r1 = list.get(i);
			IntPoint[] r2 = LineSampler2.pointsAlong(pt1, pt2, rowIndex,
					new int[] { r1.startPoint.getX(), r1.center.getX(),
							r1.endPoint.getX() });
			r1.startPoint = r2[0].copy();
			r1.center = r2[1].copy();
			r1.endPoint = r2[2].copy();
			r1.angle = (float) GeometryUtil.distance(r1.startPoint,
					r1.endPoint) + 1;
		}
	}

	/**
	 * Null offsets yield only the base estimate. For each offset, the runs are smoothed, and only
	 * when smoothing changed the run count are the new hits estimated. Those hits are added after
	 * `removeNearDuplicates` removes the ones too close to hits already found, using
	 * `ignoredBands` as the tolerance.
	 */
	@Override
	protected java.util.List<ScanResult> estimateRuns(
			java.util.List<RunLengthUtils.Run> segments, Estimator scanner,
			float ignoredBands, int[] offsets) {
		java.util.List<ScanResult> list = new java.util.ArrayList<ScanResult>();
		list.addAll(scanner.estimate(segments));
		if (null != offsets) {
			for (int i = 0; i < offsets.length; i++) {
				java.util.List<RunLengthUtils.Run> temp = RunLengthUtils.smoothRuns(
						segments, offsets[i], true);
				if (temp.size() != segments.size()) {
					java.util.List<ScanResult> t1 = scanner
							.estimate(temp);
					java.util.List<ScanResult> t2 = 
							ScanUtils.removeNearDuplicates(list, t1, ignoredBands);
					list.addAll(t2);
				}
			}
		}
		return list;
	}
}
