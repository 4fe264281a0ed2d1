/*
 * Decodes successively smaller copies of the source image as scan level 1. Each round shrinks the
 * previous copy by three with averaging and decodes it. Unless quality is HIGH with FAST
 * deconvolution, it also decodes an adaptive-threshold copy. Results are scaled back to source
 * size and filtered before they are kept.
 */
package com.aspose.python.barcode.internal.decode;

import com.aspose.barcode.barcoderecognition.BarcodeQualityMode;
import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DeconvolutionMode;
import com.aspose.python.barcode.internal.decoding2.DecodeOptions;
import com.aspose.python.barcode.internal.decoderesult.DetailedResult;
import com.aspose.python.barcode.internal.threshold.Block;
import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.graphics.IntSize;
import com.aspose.python.barcode.internal.geometry2.Thresholder2;
import com.aspose.python.barcode.internal.geometry2.Resampler;
import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.parallel.ValueHolder;

class DownscaleDecoder extends DecodePass {
	public DownscaleDecoder(ByteBitmap sourceImage, BaseDecodeType decodeType, DecodeOptions context) {
		super(sourceImage, decodeType, context, 1);
	}

	@Override
	public void decodePass(ValueHolder sink) {
		// Rounds continue while both sides exceed 100: a 1000×600 image gives 334×200 at k 3, then
		// 112×67 at k 9, after which the height of 67 stops the loop (sizes before the clamp with
		// 14).
		int lastSide = 100;
		java.util.List<DetailedResult> parts = new java.util.ArrayList<DetailedResult>();
		ByteBitmap cImg = bitmap;
		// One copy is reused across rounds, so relaxed stays true from the second round on and
		// scaleFactor tracks the total reduction 1/k.
		DecodeOptions lo = new DecodeOptions(context);
		int k = 1;
		boolean shouldBin = (lo.qualityMode != BarcodeQualityMode.HIGH
				|| lo.deconvolutionMode != DeconvolutionMode.FAST);
		while ((lastSide < cImg.width && lastSide < cImg.height)) {
			lo.decodeHints.test(true);
			k *= 3;
			lo.scaleFactor = 1.0f / k;
			if (k > 3) {
				lo.relaxed = true;
			}
			int lw = com.aspose.python.barcode.internal.util3.NumberUtil.clamp(
					MathHelper.ceiling((cImg.width / (double) 3)), 14);
			int lh = com.aspose.python.barcode.internal.util3.NumberUtil.clamp(
					MathHelper.ceiling((cImg.height / (double) 3)), 14);
			cImg = Resampler.resizeAveraged(cImg, new IntSize(lw, lh));
			parts.addAll(decodeAtScale(cImg, lo, k));
			if (shouldBin) {
				ByteBitmap binCopy = Thresholder2.adaptiveThreshold(cImg, 1);
				parts.addAll(decodeAtScale(binCopy, lo, k));
			}
		}
		setLabel(parts, scanLevel);
		context.decodeHints.test(true);
		synchronized (sink.value) {
			results.addAll(parts);
		}
	}

	private java.util.List<DetailedResult> decodeAtScale(ByteBitmap scaled, DecodeOptions lo, int k) {
		// minThresh is compared after scaleResults, so it applies in source pixels; passing k as
		// scanStep turns on the stricter single-hit check from k 9 on.
		float minThresh = 3.3f;
		lo.decodeHints.test(true);
		java.util.List<Block> segm = createSegments(scaled, decodeType, lo);
		lo.decodeHints.test(true);
		java.util.List<DetailedResult> scRes = DecodeHelper2.decodeAll(segm, scaled, decodeType, lo);
		scaleResults(scRes, k);
		return filterResults(scRes, k, minThresh);
	}

	@Override
	boolean isAccepted() {
		return true;
	}

}
