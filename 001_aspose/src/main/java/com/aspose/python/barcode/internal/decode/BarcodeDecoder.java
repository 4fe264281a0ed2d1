/*
 * Decodes all barcodes in a grayscale bitmap and returns them in reading order. decodeImage first
 * checks that the decode type yields at least one decoder. For HIGH quality on images under 2000
 * rows, it then tries a quick scanline pass and returns those results if there are any. Otherwise
 * it runs, in parallel, whichever of the direct, downscaled and binarized stages accept the
 * options, and merges their results. It then runs them through the filter pipeline, sorts them by
 * position and blanks the labels of a fixed set of symbologies.
 */
package com.aspose.python.barcode.internal.decode;

import com.aspose.barcode.barcoderecognition.BarcodeQualityMode;
import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.python.barcode.internal.decoding2.DecodeOptions;
import com.aspose.python.barcode.internal.decoderesult.DetailedResult;
import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.geometry2.GeometryUtil;
import com.aspose.python.barcode.internal.arrays.DigitFormat;
import com.aspose.python.barcode.internal.filter.BarcodeFilterPipeline;
import com.aspose.python.barcode.internal.parallel.ParallelRunner;
import com.aspose.python.barcode.internal.parallel.ValueTask;

import java.util.Comparator;

public class BarcodeDecoder {
	public static java.util.List<DetailedResult> decodeImage(ByteBitmap b, BaseDecodeType dt, DecodeOptions opts) {
		java.util.List<DetailedResult> res = new java.util.ArrayList<DetailedResult>();
		// The decoder list is only checked for emptiness here; an empty list means nothing can be
		// decoded for dt, so the method returns before any scanning.
		java.util.List<com.aspose.python.barcode.internal.decoding2.BarcodeDecoder> proto = com.aspose.python.barcode.internal.decoding2.BarcodeDecoder
				.createDecoders(dt, opts);
		if (proto.size() <= 0) {
			return res;
		}
		if (BarcodeQualityMode.HIGH == opts.qualityMode && b.height < 2000) {
			// The fast path works on a copy, so setting preferSpeed leaves the caller's opts
			// unchanged for the later stages.
			DecodeOptions fo = new DecodeOptions(opts);
			fo.preferSpeed = true;
			fo.decodeHints.test(true);
			res = ScanlineDetector.scanBarcodes(b, dt, fo);
			if (0 < res.size()) {
				return res;
			}
		}
		opts.decodeHints.test(true);
		java.util.List<DecodeStage> stages = new java.util.ArrayList<DecodeStage>();
		stages.add(new DirectDecoder(b, dt, opts));
		stages.add(new DownscaleDecoder(b, dt, opts));
		stages.add(new RotatedDecoder(b, dt, opts));
		// Stages whose isAccepted returns false are dropped before running; for example, the
		// binarized stage is dropped unless deconvolution is SLOW.
		java.util.List<DecodeStage> enabled = DecodeStage.filterAccepted(stages);
		ParallelRunner.defaultRunner.runHandlers((ValueTask[]) enabled.toArray(new DecodeStage[0]));
		res.addAll(DecodeStage.collectResults(enabled));
		opts.decodeHints.test(true);
		res = BarcodeFilterPipeline.filter(res, opts);
		opts.decodeHints.test(true);
		res = sortedCopy(res);
		clearAmbiguousText(res);
		opts.decodeHints.test(true);
		return res;
	}

	/**
	 * Copies before sorting so the input list keeps its order; List.sort is stable, so results
	 * with the same origin stay in their filtered order.
	 */
	protected static java.util.List<DetailedResult> sortedCopy(java.util.List<DetailedResult> src) {
		java.util.List<DetailedResult> dst = new java.util.ArrayList<DetailedResult>();
		dst.addAll(src);
		dst.sort(new PositionComparator());
		return dst;
	}

	/**
	 * Blanks the label in place instead of removing the result, so each entry keeps its position
	 * and type.
	 */
	protected static void clearAmbiguousText(java.util.List<DetailedResult> items) {
		for (int i = 0; i < items.size(); i++) {
			if (isSpecialType(items.get(i).type)) {
				items.get(i).label = "";
			}
		}
	}

	protected static boolean isSpecialType(SingleDecodeType t) {
		return t.containsAny(DecodeType.DATABAR_EXPANDED, DecodeType.DATABAR_EXPANDED_STACKED, DecodeType.CODABLOCK_F,
				DecodeType.CODE_16_K, DecodeType.SUPPLEMENT, DecodeType.PATCH_CODE, DecodeType.PHARMACODE,
				DecodeType.CODABAR, DecodeType.CODE_32, DecodeType.DATA_LOGIC_2_OF_5);
	}

	protected static class PositionComparator implements Comparator {
		/**
		 * Orders top to bottom, then left to right, by the origin GeometryUtil derives from the
		 * location; origins (50,10) and (5,20) sort with the first ahead because its y is smaller.
		 */
		public int comparePosition(DetailedResult b1, DetailedResult b2) {
			IntPoint p1 = GeometryUtil.originOf(b1.location);
			IntPoint p2 = GeometryUtil.originOf(b2.location);
			if (p1.getY() != p2.getY()) {
				return DigitFormat.compare(p1.getY(), p2.getY());
			}
			if (p1.getX() != p2.getX()) {
				return DigitFormat.compare(p1.getX(), p2.getX());
			}
			return 0;
		}

		@Override
		public int compare(Object o1, Object o2) {
			return comparePosition((DetailedResult) o1, (DetailedResult) o2);
		}
	}
}
