/*
 * Gathers the PDF417 decoding switches derived from DecodeOptions: which symbol types are enabled,
 * quality and deconvolution modes, expected X dimension and binarization mode. The main
 * constructor computes every field from the settings. The copy constructor duplicates all thirteen
 * fields so a caller can change a few, as Pdf417Reader.scanLayer does with xDimension and
 * scanAllRows.
 */
package com.aspose.python.barcode.internal.decode4;

import com.aspose.barcode.barcoderecognition.BarcodeQualityMode;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.DeconvolutionMode;
import com.aspose.barcode.barcoderecognition.InverseImageMode;
import com.aspose.barcode.barcoderecognition.DecodeOptions;
import com.aspose.python.barcode.internal.scan.ColorMode;
import com.aspose.python.barcode.internal.timing.BoolCheck;
import com.aspose.python.barcode.internal.timing.FalseCheck;

public class ReadOptions {
	public boolean pdf417Enabled = false;

	public boolean lowQualityMode = false;

	public boolean compactPdf417 = false;

	public boolean checkOrientation = true;

	public boolean invertEnabled = false;

	public boolean correctErrors = true;

	public boolean highQualityFast = false;

	public float xDimension = 3.0f;

	public boolean scanAllRows = false;
	public com.aspose.barcode.barcoderecognition.BarcodeQualityMode qualityMode;
	public com.aspose.barcode.barcoderecognition.DeconvolutionMode deconvolutionMode;

	public ColorMode binarizationMode = ColorMode.Black;

	public BoolCheck bitmapFactory = new FalseCheck();

	/**
	 * check replaces the FalseCheck default of bitmapFactory.
	 */
	public ReadOptions(DecodeOptions decode, BoolCheck check) {
		pdf417Enabled = decode.decodeType.containsAny(DecodeType.PDF_417, DecodeType.MACRO_PDF_417);
		// Low-quality mode needs plain or Macro PDF417 requested and Compact not requested,
		// together with either LOW quality or SLOW deconvolution.
		lowQualityMode = decode.decodeType.containsAny(DecodeType.PDF_417, DecodeType.MACRO_PDF_417)
				&& !decode.decodeType.containsAny(DecodeType.COMPACT_PDF_417) && (decode.recognitionSettings.getQualityMode() == BarcodeQualityMode.LOW || decode.recognitionSettings.getDeconvolutionMode() == DeconvolutionMode.SLOW);
		compactPdf417 = decode.decodeType.containsAny(DecodeType.COMPACT_PDF_417);
		checkOrientation = true;
		// invertEnabled and correctErrors both follow decode.recognitionSettings.getExtraOption().
		invertEnabled = decode.recognitionSettings.getExtraOption();
		correctErrors = decode.recognitionSettings.getExtraOption();
		bitmapFactory = check;
		// True only for HIGH quality together with FAST deconvolution.
		highQualityFast = decode.recognitionSettings.getQualityMode() == BarcodeQualityMode.HIGH && decode.recognitionSettings.getDeconvolutionMode() == DeconvolutionMode.FAST
;
		qualityMode = decode.recognitionSettings.getQualityMode();
		deconvolutionMode = decode.recognitionSettings.getDeconvolutionMode();
		// The constructor always overwrites the field default: SMALL gives 0.9, LARGE gives 3,
		// minimal mode uses decode.recognitionSettings.getXDimension(), and any other mode gives 1.75.
		switch (decode.recognitionSettings.getXDimensionMode()) {
		case SMALL:
			xDimension = 0.9f;
			break;
		case LARGE:
			xDimension = 3;
			break;
		case USE_MINIMAL_X_DIMENSION:
			xDimension = decode.recognitionSettings.getXDimension();
			break;
		default:
			xDimension = 1.75f;
			break;
		}

		// Only an ENABLED inverse-image mode selects BlackOrWhite; any other mode keeps Black.
		binarizationMode = decode.recognitionSettings.getInverseImageMode() == InverseImageMode.ENABLED ? ColorMode.BlackOrWhite : ColorMode.Black;
	}

	/**
	 * This is a field-by-field copy, and bitmapFactory ends up as the same object in both, so only
	 * the primitive and enum fields are independent.
	 */
	public ReadOptions(ReadOptions op) {
		pdf417Enabled = op.pdf417Enabled;
		lowQualityMode = op.lowQualityMode;
		compactPdf417 = op.compactPdf417;
		checkOrientation = op.checkOrientation;
		invertEnabled = op.invertEnabled;
		correctErrors = op.correctErrors;
		bitmapFactory = op.bitmapFactory;
		highQualityFast = op.highQualityFast;

		xDimension = op.xDimension;
		scanAllRows = op.scanAllRows;
		qualityMode = op.qualityMode;
		deconvolutionMode = op.deconvolutionMode;
		binarizationMode = op.binarizationMode;
	}
}
