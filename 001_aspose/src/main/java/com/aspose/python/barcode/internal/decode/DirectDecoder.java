/*
 * Decodes the source image at full size as scan level 0, and is always accepted. decodePass finds
 * candidate blocks with the detector and decodes them. It then labels the results with the scan
 * level and appends them to results under the monitor of sink.value.
 */
package com.aspose.python.barcode.internal.decode;

import com.aspose.barcode.barcoderecognition.BarcodeQualityMode;
import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DeconvolutionMode;
import com.aspose.barcode.barcoderecognition.XDimensionMode;
import com.aspose.barcode.barcoderecognition.ScanPreset;
import com.aspose.python.barcode.internal.decoding2.DecodeOptions;
import com.aspose.python.barcode.internal.decoderesult.DetailedResult;
import com.aspose.python.barcode.internal.threshold.Block;
import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.locator2.Detector;
import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.parallel.ValueHolder;

class DirectDecoder extends DecodeStage {
	public DirectDecoder(ByteBitmap sourceImage, BaseDecodeType decodeType, DecodeOptions context) {
		super(sourceImage, decodeType, context, 0);
	}

	@Override
	public void decodePass(ValueHolder sink) {
		// Segments come straight from the stage's bitmap and options, so the results need no
		// rescaling.
		java.util.List<Block> segm = createSegments(bitmap, decodeType, context);
		context.decodeHints.test(true);
		java.util.List<DetailedResult> dsRes = DecodeHelper2.decodeAll(segm, bitmap, decodeType, context);
		setLabel(dsRes, scanLevel);
		context.decodeHints.test(true);
		synchronized (sink.value) {
			results.addAll(dsRes);
		}
	}

	@Override
	boolean isAccepted() {
		return true;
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
