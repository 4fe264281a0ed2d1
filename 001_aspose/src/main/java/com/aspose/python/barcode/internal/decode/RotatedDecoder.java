/*
 * Decodes a binarized copy of the image as scan level 2, and is accepted only under SLOW
 * deconvolution. The pass is skipped when measureDarkRatio returns less than 0.6. Otherwise the
 * image from otsuBinarize goes through the detector and decoder, and its labelled results are
 * appended under the monitor of sink.value.
 */
package com.aspose.python.barcode.internal.decode;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DeconvolutionMode;
import com.aspose.python.barcode.internal.decoding2.DecodeOptions;
import com.aspose.python.barcode.internal.decoderesult.DetailedResult;
import com.aspose.python.barcode.internal.threshold.Block;
import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.blob.BlobExtractor;
import com.aspose.python.barcode.internal.geometry2.Thresholder2;
import com.aspose.python.barcode.internal.v.Preprocessor;
import com.aspose.python.barcode.internal.parallel.ValueHolder;

class RotatedDecoder extends DecodePass {
	public RotatedDecoder(ByteBitmap sourceImage, BaseDecodeType decodeType, DecodeOptions context) {
		super(sourceImage, decodeType, context, 2);
	}

	@Override
	public void decodePass(ValueHolder sink) {
		context.decodeHints.test(true);
		float darkRatio = Preprocessor.measureDarkRatio(bitmap);
		if (darkRatio < 0.6f) {
			return;
		}
		context.decodeHints.test(true);
		ByteBitmap rBin = Thresholder2.otsuBinarize(bitmap);
		context.decodeHints.test(true);
		int[] markId = { 0 };
		// markId takes the count of dark blobs; the binarized image is decoded as it is.
		markId[0] = BlobExtractor.collectBlobs(rBin, (byte) 0, context.decodeHints).size();
		ByteBitmap cImg = rBin;
		int obCnt = markId[0];
		// Segmentation and decoding both use the binarized rBin rather than the source bitmap, and
		// no rescaling follows.
		java.util.List<Block> segm = createSegments(cImg, decodeType, context);
		context.decodeHints.test(true);
		java.util.List<DetailedResult> rScan = DecodeHelper2.decodeAll(segm, cImg, decodeType, context);
		setLabel(rScan, scanLevel);
		context.decodeHints.test(true);
		synchronized (sink.value) {
			results.addAll(rScan);
		}
	}

	@Override
	boolean isAccepted() {
		return DeconvolutionMode.SLOW == context.deconvolutionMode;
	}
}
