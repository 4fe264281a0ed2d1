/*
 * Finds PDF417, Macro PDF417 and Compact PDF417 symbols and returns them as DecodeResult values;
 * decodeAll collects them through a ScanTask built on this reader. For one row index, scanRow
 * fetches filtered bitmaps from the options and decodes each layer at full size and at repeated
 * one-third downsamplings. It pools the candidates, filters them with CandidateDecoder, converts
 * them with toBarcodes and filters again with the inherited filterResults. getImage().test(true)
 * is called around each costly step.
 */
package com.aspose.python.barcode.internal.decode4;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.barcoderecognition.XDimensionMode;
import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.recognition.BarcodeQualityChecks;
import com.aspose.python.barcode.internal.decoderesult.DecodeResult;
import com.aspose.python.barcode.internal.decoderesult.GeometryUtils;
import com.aspose.python.barcode.internal.decoderesult.TextDetailResult;
import com.aspose.python.barcode.internal.filter2.BarcodeTypeChecks;
import com.aspose.python.barcode.internal.filter2.FilterType;
import com.aspose.python.barcode.internal.geometry2.BitmapUtils;
import com.aspose.python.barcode.internal.geometry2.Quad;
import com.aspose.python.barcode.internal.postprocess.ResultMerger;

import java.util.ArrayList;
import java.util.List;

public class Pdf417Reader extends ResultMerger {
	@Override
	protected List<DecodeResult> scanRow(int rowIndex) {
		getImage().test(true);
		List<Pdf417Candidate> list = new ArrayList<>();

		// One ReadOptions is shared by every layer; scanLayer copies it before changing anything,
		// so each layer starts from the same settings.
		ReadOptions read = new ReadOptions(getDecoder(), getImage());

       ByteBitmap scan = null;
       getImage().test(true);
       scan = getOptions().getByteBitmap(rowIndex, FilterType.Gray, false);
       getImage().test(true);

       list.addAll(scanLayer(scan, read));

       // The inverted layer is made in memory from the gray bitmap, so it needs no extra filter
       // and getLines lists none for it.
       if (BarcodeQualityChecks.isInverseImageEnabled(getDecoder().recognitionSettings)) {
           getImage().test(true);
           list.addAll(scanLayer(BitmapUtils.invert(scan), read));
       }

       // The quantized layer needs both the complex-background setting and options support for
       // ColorQuantization, while getLines checks only the setting.
       if (BarcodeQualityChecks.isComplexBackgroundEnabled(getDecoder().recognitionSettings) && getOptions().isSupported(FilterType.ColorQuantization)) {
           getImage().test(true);
           ByteBitmap quant = getOptions().getByteBitmap(rowIndex, FilterType.ColorQuantization, false);
           getImage().test(true);
           list.addAll(scanLayer(quant, read));
       }

		if (BarcodeQualityChecks.isDeconvolutionNotFast(getDecoder().recognitionSettings)) {
			getImage().test(true);
			ByteBitmap sharp = getOptions().getByteBitmap(rowIndex, FilterType.Blur, false);
			getImage().test(true);
			list.addAll(scanLayer(sharp, read));
		}

		List<Pdf417Candidate> found = CandidateDecoder.filterResults(list, getImage());
		List<DecodeResult> grouped = Pdf417Reader.toBarcodes(found, getDecoder().decodeType);
		getImage().test(true);
		List<DecodeResult> stable = filterResults(grouped);
		getImage().test(true);
		return stable;
	}

	private List<Pdf417Candidate> scanLayer(ByteBitmap layer, ReadOptions read) {
		List<Pdf417Candidate> list = new ArrayList<>();
		list.addAll(CandidateDecoder.decodeAll(layer, read));

		int scale = 1;
		// The copy keeps the xDimension division and scanAllRows below out of the shared read that
		// later layers reuse.
		ReadOptions opt = new ReadOptions(read);
		opt.scanAllRows = true;
		ByteBitmap down = layer;
		getImage().test(true);
		// Large images are also scanned downsampled by 3; corners are scaled back to the original size.
		while (down.width >= 680 && down.height >= 680) {
			// scale is cumulative: a 2100×2100 layer is decoded at scale 3 (about 700×700), and
			// since that still passes the check, again at scale 9 (about 233×233), after which the
			// loop stops.
			scale *= 3;
			// In minimal X dimension mode the expected module size shrinks with the bitmap, e.g. 6
			// becomes 2 and then about 0.67; other modes keep their preset.
			if (getDecoder().recognitionSettings.getXDimensionMode() == XDimensionMode.USE_MINIMAL_X_DIMENSION) {
				opt.xDimension = opt.xDimension / 3.0f;
			}

			down = BitmapUtils.shrinkDecimate(down, 3);
			getImage().test(true);
			List<Pdf417Candidate> more = CandidateDecoder.decodeAll(down, opt);
			getImage().test(true);
			Pdf417Reader.offsetCorners(more, 0, 0, scale);
			list.addAll(more);
		}

		return list;
	}

	/**
	 * Rewrites the four quad corners of each candidate in place through GeometryUtils.translate,
	 * so every candidate must carry a non-null quad.
	 */
	private static void offsetCorners(List<Pdf417Candidate> list, int dx, int dy, int scaleX) {
		for (int i = 0; i < list.size(); i++) {
			Pdf417Candidate p = list.get(i);
			p.quad.topLeft = GeometryUtils.translate(p.quad.topLeft, dx, dy, scaleX);
			p.quad.topRight = GeometryUtils.translate(p.quad.topRight, dx, dy, scaleX);
			p.quad.bottomRight = GeometryUtils.translate(p.quad.bottomRight, dx, dy, scaleX);
			p.quad.bottomLeft = GeometryUtils.translate(p.quad.bottomLeft, dx, dy, scaleX);
		}
	}

	/**
	 * Compact wins the subtype choice; otherwise a non-empty fileName, or a segment index or count
	 * of 0 or more, makes it macro. If the requested types include Macro but not plain PDF417,
	 * every non-compact candidate becomes macro, e.g. a plain symbol read when only MACRO_PDF_417
	 * was asked for.
	 */
	protected static List<DecodeResult> toBarcodes(List<Pdf417Candidate> found, BaseDecodeType type) {
		List<DecodeResult> result = new ArrayList<>();

		for (int x_p = 0; x_p < found.size(); x_p++) {
			Pdf417Candidate p = found.get(x_p);

			SingleDecodeType sub_type = DecodeType.PDF_417;
			if (p.isCompact) {
				sub_type = DecodeType.COMPACT_PDF_417;
			} else {
				if ((p.fileName != null && !"".equals(p.fileName)) || (p.macroSegmentIndex >= 0 || p.macroSegmentCount >= 0)) {
					sub_type = DecodeType.MACRO_PDF_417;
				}
			}

			if (type.containsAny(DecodeType.MACRO_PDF_417) && !type.containsAny(DecodeType.PDF_417)
					&& !p.isCompact) {
				sub_type = DecodeType.MACRO_PDF_417;
			}

			TextDetailResult c = new TextDetailResult(sub_type, p.text);
			c.location = new Quad(p.quad);
			c.score = GeometryUtils.computeAngle(p.quad);

			// Macro data goes into general result fields (fileName to content, segment index to
			// version, segment count to maskPattern, and so on); for other subtypes none of these
			// is set here.
			if (sub_type.containsAny(DecodeType.MACRO_PDF_417)) {
				c.content = p.fileName;
				c.version = p.macroSegmentIndex;
				c.maskPattern = p.macroSegmentCount;
				c.encoded = p.timestamp;
				c.size = p.errorLevel;
				c.prefix = p.sender;
				c.suffix = p.recipient;
				c.encoding = p.checksumType;
				c.errorCorrection = p.columns;
				c.fixed = p.rows;
			}

			// The flags map crosswise, e.g. isReversed feeds inverted and isInverted feeds
			// wrapped, so readers of the result must follow this mapping.
			c.wrapped = p.isInverted;
			c.trimmed = p.isMirrored;
			c.padded = p.isLastRow;
			c.inverted = p.isReversed;
			c.quality = 100.0f;

			result.add(c);
		}
		return result;
	}

	@Override
	public boolean supports(BaseDecodeType type) {
		return BarcodeTypeChecks.isPdf417(type) | BarcodeTypeChecks.isCompactPdf417(type);
	}

	@Override
	public List<DecodeResult> decodeAll() {
		getImage().test(true);
       ScanTask task = new ScanTask(this);
       List<DecodeResult> col = task.collect();
		getImage().test(true);
		return col;
	}

	/**
	 * Always returns Gray, plus ColorQuantization and Blur under the same settings that scanRow
	 * uses for those layers.
	 */
	@Override
	public List<FilterType> getLines() {
		List<FilterType> types = new ArrayList<>();

		types.add(FilterType.Gray);
		if (BarcodeQualityChecks.isComplexBackgroundEnabled(getDecoder().recognitionSettings)) {
			types.add(FilterType.ColorQuantization);
		}

		if (BarcodeQualityChecks.isDeconvolutionNotFast(getDecoder().recognitionSettings)) {
			types.add(FilterType.Blur);
		}

		return types;
	}
}
