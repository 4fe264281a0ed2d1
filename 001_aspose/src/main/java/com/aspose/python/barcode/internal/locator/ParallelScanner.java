/*
 * Decodes line segments through `ParallelRunner`, with this object as the work source. `decodeAll`
 * resets the shared results and failure count, then starts the run with a limit of 1. Each
 * `execute` call takes every `count`-th segment starting at its own index. It clips the segment to
 * the image, decodes it with a private copy of the estimator, and merges its hits into `results`
 * under the work item lock. Cancellation or too many empty segments ends a work item early, and
 * its hits are then discarded.
 */
package com.aspose.python.barcode.internal.locator;

import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.geometry2.Line;
import com.aspose.python.barcode.internal.geometry2.RectClipper;
import com.aspose.python.barcode.internal.aztec.DecodeOptions;
import com.aspose.python.barcode.internal.parallel.ParallelRunner;
import com.aspose.python.barcode.internal.parallel.WorkItem;
import com.aspose.python.barcode.internal.scan.Estimator;
import com.aspose.python.barcode.internal.scan.ScanResult;

class ParallelScanner extends DeconvolutionScanner {
	private float failureTolerance;
	private int failureCount = 0;

	public ParallelScanner(ByteBitmap bitmap, java.util.List<Line> segments,
			Estimator scanner, int scanStep, DecodeOptions stats,
			float failureTolerance) {
		super(bitmap, segments, scanner, scanStep, stats);
		
		this.failureTolerance = failureTolerance;
	}
	
	@Override
	public java.util.List<ScanResult> decodeAll() {
		this.results = new java.util.ArrayList<ScanResult>();
		this.failureCount = 0;
		// With no segments, the fresh empty list is returned without running anything.
		if (segments.size() <= 0) {
			return results;
		}
		cancelToken.test(true);
		ParallelRunner.defaultRunner.runWithLimit(1, this);
		cancelToken.test(true);
		return results;
	}
	@Override
	public void execute(WorkItem workItem) {
		Estimator scanner = null;
		synchronized (workItem.lock) {
			// Each work item gets its own estimator copy, so estimator state is not shared between
			// items.
			scanner = scanParams.copy();
		}
		java.util.List<ScanResult> list = new java.util.ArrayList<ScanResult>();
		for (int i = workItem.index; i < segments.size(); i += workItem.count) {
			if (cancelToken.test(false)) {
				return;
			}
			Line lineTemp = RectClipper.ClipSegment(segments.get(i), 0, 0,
					sourceImage.width, sourceImage.height);
			// Segments lying entirely outside the image clip to null and are skipped without
			// counting as failures.
			if (null == lineTemp) {
				continue;
			}
			java.util.List<ScanResult> temp = decodeSegment(scanner, lineTemp);
			if (temp.size() == 0) {
				this.failureCount++;
				// Aborts once the fraction of empty segments exceeds 1 - `failureTolerance`. For
				// example, with 200 segments and tolerance 0.9, 20 failures (0.1) continue and the
				// 21st (0.105) stops the item.
				if ((float) this.failureCount / segments.size() > 1 - this.failureTolerance) {
					return;
				}
			}
			list.addAll(temp);
		}
		// A cancel after the loop also drops this item's hits instead of merging them.
		if (cancelToken.test(false)) {
			return;
		}
		synchronized (workItem.lock) {
			results.addAll(list);
		}
	}
}
