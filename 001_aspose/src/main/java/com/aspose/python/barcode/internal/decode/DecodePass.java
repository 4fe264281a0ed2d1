/*
 * Base for stages that decode a transformed copy of the source image. It supplies the filter for
 * results from reduced images and the rescaling that maps those results back to source
 * coordinates. It also picks the detector preset from the x-dimension, quality and deconvolution
 * modes.
 */
package com.aspose.python.barcode.internal.decode;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.BarcodeQualityMode;
import com.aspose.barcode.barcoderecognition.DeconvolutionMode;
import com.aspose.barcode.barcoderecognition.XDimensionMode;
import com.aspose.barcode.barcoderecognition.ScanPreset;
import com.aspose.python.barcode.internal.decoding2.DecodeOptions;
import com.aspose.python.barcode.internal.decoderesult.DetailedResult;
import com.aspose.python.barcode.internal.threshold.Block;
import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.geometry2.GeometryUtil;
import com.aspose.python.barcode.internal.locator2.Detector;
import com.aspose.python.barcode.internal.bitmap.ByteBitmap;

abstract class DecodePass extends DecodeStage {
	public DecodePass(ByteBitmap sourceImage, BaseDecodeType decodeType, DecodeOptions context, int scanLevel) {
		super(sourceImage, decodeType, context, scanLevel);
	}

	/**
	 * Keeps a result only if it passes every check. The first check ensures threshold is at least
	 * minT, so the later division is by a positive number whenever minT is. Short texts with a
	 * single hit need higher ratio and quality. Symbol height, the shorter of the left and right
	 * edges, must reach four thresholds unless ratio is at least 0.93: edges of 20 and 30 with
	 * threshold 6 give 20/6 ≈ 3.3, so that result needs ratio 0.93. At scanStep 9 and above,
	 * single hits need ratio 0.85.
	 */
	protected static java.util.List<DetailedResult> filterResults(java.util.List<DetailedResult> batch, int scanStep,
			float minT) {
		java.util.List<DetailedResult> res = new java.util.ArrayList<DetailedResult>();
		for (int k = 0; k < batch.size(); k++) {
			DetailedResult r = batch.get(k);
			double dimm = MathHelper.min(
					GeometryUtil.distance(r.location.topLeft, r.location.bottomLeft),
					GeometryUtil.distance(r.location.topRight, r.location.bottomRight));
			if (r.threshold < minT) {
				continue;
			}
			if ((r.count < 2 && r.text.length() < 4) && (r.ratio < 0.83 || r.quality < 0.86)) {
				continue;
			}
			if ((r.count < 2 && r.text.length() < 3) && (r.ratio < 0.87 || r.quality < 0.89)) {
				continue;
			}
			if (r.ratio < 0.93 && dimm / r.threshold < 4.0) {
				continue;
			}
			if (scanStep >= 9 && r.ratio < 0.85 && r.count < 2) {
				continue;
			}
			res.add(r);
		}
		return res;
	}

	/**
	 * Mutates the results in place: location is scaled by k, threshold by k and weight by k
	 * squared, so at k 3 a threshold of 1.5 becomes 4.5 and weight grows ninefold.
	 */
	protected static void scaleResults(java.util.List<DetailedResult> batch, int k) {
		for (int i = 0; i < batch.size(); i++) {
			batch.get(i).location = com.aspose.python.barcode.internal.geometry2.GeometryUtil
					.scaleLocation(batch.get(i).location, k, 0, 0);
			batch.get(i).threshold *= (float) k;
			batch.get(i).weight *= (double) (k * k);
		}
	}

	@Override
	protected java.util.List<Block> createSegments(ByteBitmap input, BaseDecodeType type, DecodeOptions ctx) {
		ScanPreset vPreset = ScanPreset.normalQuality();
		XDimensionMode xMode = ctx.resolveXDimensionMode();
		if ((xMode == XDimensionMode.LARGE || xMode == XDimensionMode.NORMAL)
				&& ctx.qualityMode == BarcodeQualityMode.HIGH) {
			vPreset = ScanPreset.highPerformance();
		}
		if (xMode == XDimensionMode.NORMAL && ctx.qualityMode == BarcodeQualityMode.LOW) {
			vPreset = ScanPreset.highQuality();
		}
		if (xMode == XDimensionMode.SMALL) {
			if (ctx.qualityMode == BarcodeQualityMode.NORMAL || ctx.qualityMode == BarcodeQualityMode.LOW) {
				vPreset = ScanPreset.maxQuality();
			} else {
				vPreset = ScanPreset.highQuality();
			}
		}
		if (DeconvolutionMode.SLOW == ctx.deconvolutionMode) {
			switch (ctx.xDimensionMode) {
			case LARGE:
				vPreset.setMode(5);
				break;
			case USE_MINIMAL_X_DIMENSION:
				vPreset.setMode(
						MathHelper.max(3, com.aspose.python.barcode.internal.util3.NumberUtil.clamp(
								java.lang.Double.valueOf(MathHelper.roundHalfEven(ctx.xDimension * 0.75)),
								14)));
				break;
			default:
				vPreset.setMode(3);
				break;
			}
		}
		context.decodeHints.test(true);
		return (new Detector(input, vPreset, ctx.decodeHints)).getBlocks();
	}
}
