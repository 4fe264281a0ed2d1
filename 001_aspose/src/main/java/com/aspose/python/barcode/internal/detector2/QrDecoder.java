/*
 * Decodes QR, Micro QR and rectangular Micro QR symbols from one image row value. scanRow gathers
 * candidates from a gray bitmap, and from color-quantized and blurred bitmaps when the recognition
 * settings enable them. It then drops duplicates, turns the symbols into results and filters them.
 * collectCandidates decodes each bitmap at full size and then at shrinking scales.
 * createBarcodeResults picks the reported type and copies geometry and version data. getLines
 * lists the same filter set, and decodeAll hands the work to ScanTask.
 */
package com.aspose.python.barcode.internal.detector2;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.XDimensionMode;
import com.aspose.python.barcode.internal.gs12.Gs1Helper;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.geometry2.BitmapUtils;
import com.aspose.python.barcode.internal.geometry2.Quad;
import com.aspose.python.barcode.internal.postprocess.ResultMerger;
import com.aspose.python.barcode.internal.decoderesult.DecodeResult;
import com.aspose.python.barcode.internal.decoderesult.QrResult;
import com.aspose.python.barcode.internal.decoderesult.GeometryUtils;
import com.aspose.python.barcode.internal.recognition.BarcodeQualityChecks;
import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.checksum.HibcChecksum;
import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.util3.NumberUtil;
import com.aspose.python.barcode.internal.scan.ColorMode;
import com.aspose.python.barcode.internal.filter2.FilterType;
import com.aspose.python.barcode.internal.filter2.BarcodeTypeChecks;

import java.util.ArrayList;
import java.util.List;

public class QrDecoder extends ResultMerger
{

	@Override
	protected List<DecodeResult> scanRow(int value)
	{
		// Calls to getImage().test(true) sit between every costly stage, so whatever that check
		// does runs again after each one.
		getImage().test(true);
		List<QrSymbolInfo> symbols = new ArrayList<QrSymbolInfo>();
		DecodeOptions options = new DecodeOptions(getDecoder(), getImage());

		getImage().test(true);
		ByteBitmap rowGraph = getOptions().getByteBitmap(value, FilterType.Gray, false);
		getImage().test(true);
		symbols.addAll(collectCandidates(rowGraph, options));

		if(BarcodeQualityChecks.isComplexBackgroundEnabled(getDecoder().recognitionSettings) && getOptions().isSupported(FilterType.ColorQuantization))
		{
            getImage().test(true);
			ByteBitmap grayBitmap = getOptions().getByteBitmap(value, FilterType.ColorQuantization, false);
			getImage().test(true);
			DecodeOptions options2 = new DecodeOptions(options);
			// This color-quantized pass decodes with the Black image mode on a copy, so the shared
			// options keep their original mode for the later passes.
			options2.imageMode = ColorMode.Black;
			symbols.addAll(collectCandidates(grayBitmap, options2));
		}

		if (BarcodeQualityChecks.isComplexBackgroundEnabled(getDecoder().recognitionSettings))
		{
			getImage().test(true);
			ByteBitmap grayBitmap = getOptions().getByteBitmap(value, FilterType.ColorQuantization, false);
			getImage().test(true);
			symbols.addAll(collectCandidates(grayBitmap, options));
		}

		if (BarcodeQualityChecks.isDeconvolutionNotFast(getDecoder().recognitionSettings))
		{
			getImage().test(true);
			ByteBitmap blurBitmap = getOptions().getByteBitmap(value, FilterType.Blur, false);
			getImage().test(true);
			symbols.addAll(collectCandidates(blurBitmap, options));
		}

		getImage().test(true);
		// Candidates from all passes and scales are merged here, because the same symbol is
		// usually found more than once.
		List<QrSymbolInfo> merged = DecodeEngine.filterDuplicates(symbols, getImage());
		List<DecodeResult> results = createBarcodeResults(merged);
		getImage().test(true);
		results = filterResults(results);
		getImage().test(true);
		return results;
	}

	/**
	 * Decodes the bitmap once at full size, then keeps shrinking it and decoding again, collecting
	 * every symbol found in original-image coordinates.
	 */
	private GenericList2<QrSymbolInfo> collectCandidates(ByteBitmap rowGraph, DecodeOptions options)
	{

		GenericList2<QrSymbolInfo> symbols = new GenericList2<QrSymbolInfo>();
		int unscannedSymbols = 0;
		// A one-element array acts as an out parameter, so decodeImage can report how many symbols
		// it left unscanned.
		int[] unscannedRef = new int[1];
		unscannedRef[0] = unscannedSymbols;
		symbols.addRange(DecodeEngine.decodeImage(rowGraph, options, unscannedRef));
		unscannedSymbols = unscannedRef[0];
		DecodeOptions confirmOptions = new DecodeOptions(options);
		// The downscaled passes use a copy with smallDimension off, leaving the caller's options
		// unchanged.
		confirmOptions.smallDimension = false;
		getImage().test(true);
		int scale = 1;
		int scaleK = 4;
		// Downscale the image step by step and decode again while it is large enough.
		while (rowGraph.width >= 120 && rowGraph.height >= scaleK * 30)
		{
			// The shrink factor is normally 4, but drops to the unscanned count when that is
			// smaller and not zero. For example, 2 unscanned gives a factor of 2, while 0 or 7
			// give 4. With a factor of 4 each time, scale runs 4, 16 and so on.
			int thisScale = MathHelper.min(unscannedSymbols == 0 ? scaleK : unscannedSymbols, scaleK);
			scale *= thisScale;
			// In minimal-X-dimension mode the expected module size shrinks with the image. An
			// xDimension of 20 becomes 5 after a factor of 4, which sets largeDimension, and 1.25
			// after the next, which clears it.
			if (getDecoder().recognitionSettings.getXDimensionMode() == XDimensionMode.USE_MINIMAL_X_DIMENSION)
			{
				confirmOptions.xDimension /= thisScale;
			}

			confirmOptions.largeDimension = confirmOptions.xDimension >= 5.0f;

			// Shrinking reduces the width and height, so the loop ends once either drops below 120
			// (scaleK times 30).
			rowGraph = BitmapUtils.shrinkDecimate(rowGraph, thisScale);
			getImage().test(true);
			unscannedRef[0] = unscannedSymbols;
			List<QrSymbolInfo> part = DecodeEngine.decodeImage(rowGraph, confirmOptions, unscannedRef);
			unscannedSymbols = unscannedRef[0];
			getImage().test(true);
			// Map the coordinates back to the original image scale.
			DecodeEngine.translateResults(part, 0, 0, scale);
			symbols.addRange(part);
		}
		return symbols;
	}

	/**
	 * Builds one result per symbol, keeping the input order.
	 */
	protected List<DecodeResult> createBarcodeResults(List<QrSymbolInfo> symbols)
	{
		List<DecodeResult> results = new ArrayList<DecodeResult>();
		boolean checkGs1 = getDecoder().decodeType.containsAny(DecodeType.GS_1_QR);
		for (int lcv = 0; lcv < symbols.size(); ++lcv)
		{
			QrSymbolInfo symbol = symbols.get(lcv);
			DecodeResult result = null;
			// GS1 is tried only for full QR symbols. The first 6 characters are skipped, and a
			// result is made only when the element string parses.
			if (checkGs1 && NumberUtil.isInstanceOf(symbol, QrVersionInfo.class) && StringHelper.startsWith(symbol.text, ""))
			{
				String data = StringHelper.substringFromIndex(symbol.text, 6);
				String[] decodedText = new String[1];
				decodedText[0] = null;
				// decodedText acts as an out parameter for the parsed text.
				boolean s = Gs1Helper.tryParseElementString(data, new char[]{}, false, decodedText);
				data = decodedText[0];
				if (s)
				{
					result = new QrResult(DecodeType.GS_1_QR, data);
				}
			}
			// A HIBC LIC match replaces any GS1 result, because the later checks overwrite result.
			if (getDecoder().decodeType.containsAny(DecodeType.HIBCQRLIC) && !StringHelper.isNullOrEmpty(symbol.text))
			{
				// The last character must match the HIBC check character.
				String checksum = new HibcChecksum(StringHelper.substringRange(symbol.text, 0, symbol.text.length() - 1)).calculate();
				char c = symbol.text.charAt(symbol.text.length() - 1);
				if(checksum != null) {
					if (checksum.charAt(0) == c && StringHelper.startsWith(symbol.text, ""))
					{
						result = new QrResult(DecodeType.HIBCQRLIC, symbol.text);
					}
				}
			}

			if (getDecoder().decodeType.containsAny(DecodeType.HIBCQRPAS) && !StringHelper.isNullOrEmpty(symbol.text))
			{
				// A wrapped text is narrowed by 7 leading and 9 total characters. For a
				// 30-character text that gives p=7 and len=21, with the check character at index
				// 27.
				int p = 0;
				int len = symbol.text.length();
				if (StringHelper.startsWith(symbol.text, "") && StringHelper.endsWith(symbol.text, ""))
				{
					p += 7;
					len -= 9;
				}
				// Fewer than 4 characters leaves no room for data plus a check character, so the
				// checksum is skipped.
				String checksum = len >= 4 ? new HibcChecksum(StringHelper.substringRange(symbol.text, p, len - 1)).calculate() : null;
				if (checksum != null)
				{
					char c = symbol.text.charAt(p + len - 1);
					if (checksum.charAt(0) == c && "".equals(StringHelper.substringRange(symbol.text, p, 2)))
					{
						result = new QrResult(DecodeType.HIBCQRPAS, symbol.text);
					}
				}
			}

			// When no special type matched, the reported type follows the symbol's class.
			if (null == result)
			{
				// With stripFNC set, a plain read drops the FNC1 marker.
				String text = getDecoder().readerParams.isReversed() ? StringHelper.replaceString(symbol.text, "<FNC1>", "") : symbol.text;
				if(symbol instanceof QrVersionInfo)
					result = new QrResult(DecodeType.QR, text);
				else if(symbol instanceof MicroVersionInfo)
					result = new QrResult(DecodeType.MICRO_QR, text);
				else if(symbol instanceof RectMicroQrSpec)
					result = new QrResult(DecodeType.RECT_MICRO_QR, text);
			}

			// The corners are given in clockwise order starting at top-left. The score is derived
			// from that quad's angle.
			result.location = new Quad(symbol.topLeft, symbol.topRight, symbol.bottomRight, symbol.bottomLeft);
			result.score = GeometryUtils.computeAngle(result.location);

			// For full QR symbols the result's rows, modules and columns come from the symbol's
			// height, width and alignment count.
			if (NumberUtil.isInstanceOf(symbol, QrVersionInfo.class))
			{
				QrVersionInfo vsymbol = (QrVersionInfo)symbol;
				((QrResult)result).rows = vsymbol.height;
				((QrResult)result).modules = vsymbol.width;
				((QrResult)result).columns = vsymbol.alignmentCount;
			}
			if(symbol instanceof QrVersionInfo)
				((QrResult)result).qrVersion = ((QrVersionInfo)symbol).version;
			else if(symbol instanceof MicroVersionInfo)
				((QrResult)result).microVersion = ((MicroVersionInfo)symbol).microVersion;
			else if(symbol instanceof RectMicroQrSpec)
				((QrResult)result).rectVersion = ((RectMicroQrSpec)symbol).rectVersion;

			((QrResult)result).errorLevel = symbol.errorLevel;
			// Only non-mirrored symbols get quality 100. Mirrored ones keep whatever default the
			// result had.
			result.inverted = symbol.mirrored;
			if (!result.inverted)
			{
				result.quality = 100;
			}
			results.add(result);
		}

		return results;
	}

	public QrDecoder()
	{
		super();
	}

	@Override
	public boolean supports(BaseDecodeType decodeType)
	{
		return BarcodeTypeChecks.isQr(decodeType);
	}

	@Override
	public List<DecodeResult> decodeAll()
	{
		getImage().test(true);
		// The scan itself is driven by ScanTask, which is given this decoder.
		ScanTask scanner = new ScanTask(this);
		List<DecodeResult>  results = scanner.collect();
		getImage().test(true);
		return results;
	}

	@Override
	public List<FilterType> getLines()
	{
		// The order here matches scanRow: gray always, then color quantization and blur when their
		// settings are on.
		List<FilterType> result = new ArrayList<FilterType>();
		result.add(FilterType.Gray);
		if (BarcodeQualityChecks.isComplexBackgroundEnabled(getDecoder().recognitionSettings))
			result.add(FilterType.ColorQuantization);
		if (BarcodeQualityChecks.isDeconvolutionNotFast(getDecoder().recognitionSettings))
			result.add(FilterType.Blur);
		return result;
	}

}
