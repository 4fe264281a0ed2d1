package com.aspose.python.barcode.internal.aztec;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.XDimensionMode;
import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.recognition.BarcodeQualityChecks;
import com.aspose.python.barcode.internal.decoderesult.DecodeResult;
import com.aspose.python.barcode.internal.decoderesult.GeometryUtils;
import com.aspose.python.barcode.internal.decoderesult.TaggedResult;
import com.aspose.python.barcode.internal.postprocess.ResultMerger;
import com.aspose.python.barcode.internal.checksum.HibcChecksum;
import com.aspose.python.barcode.internal.gs12.Gs1Helper;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.filter2.BarcodeTypeChecks;
import com.aspose.python.barcode.internal.filter2.FilterType;
import com.aspose.python.barcode.internal.geometry2.BitmapUtils;
import com.aspose.python.barcode.internal.scan.ColorMode;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Means for multiple passes of a single Aztec barcode image, providing data
 * decoding.</p>
 */
public class MultiPassDecoder
		extends ResultMerger
{
	/**
	 * Scans a single row of the image.
	 * 
	 * @param y Row number.
	 * @return The scanned data.
	 */
	@Override
	protected List<DecodeResult> scanRow(int y)
	{
		getImage().test(true);
		List<TaggedResult> results = new ArrayList<TaggedResult>();
		ByteBitmap map = null;
		DecodeOptions options = new DecodeOptions(getDecoder(), getImage());
		
		getImage().test(true);
		map = getOptions().getByteBitmap(y, FilterType.Gray, false);
		
		getImage().test(true);
		results.addAll(decodeWithOptions(map, options));
		if (BarcodeQualityChecks.isComplexBackgroundEnabled(getDecoder().recognitionSettings))
		{
			if (getOptions().isSupported(FilterType.ColorQuantization))
			{
				getImage().test(true);
				map = getOptions().getByteBitmap(y, FilterType.ColorQuantization, false);
				
				getImage().test(true);
				DecodeOptions opts = new DecodeOptions(options);
				opts.colorMode = ColorMode.Black;
				
				results.addAll(decodeWithOptions(map, opts));
			}
		}
		if (BarcodeQualityChecks.isDeconvolutionNotFast(getDecoder().recognitionSettings))
		{
			getImage().test(true);
			map = getOptions().getByteBitmap(y, FilterType.Blur, false);
			
			getImage().test(true);
			results.addAll(decodeWithOptions(map, options));
		}
		List<DecodeResult> tagged = normalizeResults(results);
		
		getImage().test(true);
		List<DecodeResult> plain = filterResults(tagged);
		
		getImage().test(true);
		return plain;
	}
	
	/**
	 * Decodes the image and then repeatedly subsampled copies of it while
	 * both sides stay at least 50 pixels.
	 */
	private List<TaggedResult> decodeWithOptions(ByteBitmap image, DecodeOptions options)
	{
		ByteBitmap x = image;
		List<TaggedResult> results = new ArrayList<TaggedResult>();
		List<TaggedResult> segment = AztecScanner.decodeImage(x, options);
		results.addAll(segment);
		DecodeOptions opts = new DecodeOptions(options);
		if (getDecoder().recognitionSettings.getXDimensionMode() == XDimensionMode.LARGE)
		{
			opts.xDimension = 3;
		}
		opts.extendedScan = true;
		getImage().test(true);
		int factor = 3;
		int bias = 1;
		while (x.width / factor >= 50 && x.height / factor >= 50)
		{
			bias *= factor;
			if (getDecoder().recognitionSettings.getXDimensionMode() == XDimensionMode.USE_MINIMAL_X_DIMENSION)
			{
				opts.xDimension /= factor;
			}
			opts.largeXDimension = opts.xDimension >= 5;
			x = BitmapUtils.shrinkDecimate(x, factor);
			
			getImage().test(true);
			segment = AztecScanner.decodeImage(x, opts);
			
			getImage().test(true);
			shiftPoints(segment, 0, 0, bias);
			results.addAll(segment);
		}
		return results;
	}
	
	/**
	 * Maps the corners of each result through GeometryUtils.translate with the
	 * given offsets and scale.
	 * 
	 * @param results Results to update.
	 * @param offsetX Horizontal offset.
	 * @param offsetY Vertical offset.
	 * @param scale   Scale factor.
	 */
	public static void shiftPoints(List<TaggedResult> results, int offsetX, int offsetY, int scale)
	{
		for (int i = 0; i < results.size(); i++)
		{
			TaggedResult x = results.get(i);
			x.location.topLeft = GeometryUtils.translate(x.location.topLeft, offsetX, offsetY, scale);
			x.location.topRight = GeometryUtils.translate(x.location.topRight, offsetX, offsetY, scale);
			x.location.bottomRight = GeometryUtils.translate(x.location.bottomRight, offsetX, offsetY, scale);
			x.location.bottomLeft = GeometryUtils.translate(x.location.bottomLeft, offsetX, offsetY, scale);
		}
	}
	
	/**
	 * Assigns GS1 and HIBC Aztec types to results whose text matches them.
	 * 
	 * @param tagged Raw results.
	 * @return Results with their final types.
	 */
	protected List<DecodeResult> normalizeResults(List<TaggedResult> tagged)
	{
		List<DecodeResult> result = new ArrayList<DecodeResult>();
		for (int i = 0; i < tagged.size(); i++)
		{
			TaggedResult item = tagged.get(i);
			String text = item.text;
			if (getDecoder().decodeType.containsAny(DecodeType.GS_1_AZTEC))
			{
				String replaced = text.replace("", Character.toString('\u0101'));
				String output[] =
				{	""};
				if (Gs1Helper.tryParseElementString(replaced, new char[]{}, true, output))
				{
					item.type = DecodeType.GS_1_AZTEC;
					item.text = output[0];
				}
			}
			if (getDecoder().decodeType.containsAny(DecodeType.HIBC_AZTEC_LIC))
			{
				String checksum = new HibcChecksum(StringHelper.substringRange(text, 0, text.length() - 1)).calculate();
				char found = text.charAt(text.length() - 1);
				if (checksum != null && checksum.charAt(0) == found && StringHelper.startsWith(text, ""))
				{
					item.type = DecodeType.HIBC_AZTEC_LIC;
				}
			}
			if (getDecoder().decodeType.containsAny(DecodeType.HIBC_AZTEC_PAS))
			{
				int id = 0;
				int offset = text.length();
				if ((StringHelper.startsWith(text, "") && StringHelper.endsWith(text, "")))
				{
					id += 7;
					offset -= 9;
				}
				String checksum1 = offset >= 4 ? new HibcChecksum(StringHelper.substringRange(text, id, offset - 1)).calculate() : null;
				if (checksum1 != null && checksum1.charAt(0) == text.charAt(id + offset - 1) && "".equals(StringHelper.substringRange(text, id, 2)))
				{
					item.type = DecodeType.HIBC_AZTEC_PAS;
				}
			}
			result.add(item);
		}
		return result;
	}
	
	/**
	 * Checks whether a certain barcode type can be decoded with this decoder.
	 * 
	 * @param barcode Barcode type to check.
	 * @return Returns true if can be; false otherwise.
	 */
	@Override
	public boolean supports(BaseDecodeType barcode)
	{
		return BarcodeTypeChecks.isAztec(barcode);
	}
	
	/**
	 * Scans the whole image.
	 * 
	 * @return Collected results.
	 */
	@Override
	public List<DecodeResult> decodeAll()
	{
		getImage().test(true);
		List<DecodeResult> result = new ResultMerger.ScanTask(this).collect();
		getImage().test(true);
		return result;
	}
	
	/**
	 * Gets the list of scan lines for all image filters.
	 * 
	 * @return The list of scan lines for all image filters.
	 */
	@Override
	public List<FilterType> getLines()
	{
		List<FilterType> types = new ArrayList<FilterType>();
		types.add(FilterType.Gray);
		if (BarcodeQualityChecks.isComplexBackgroundEnabled(getDecoder().recognitionSettings))
		{
			types.add(FilterType.ColorQuantization);
		}
		if (BarcodeQualityChecks.isDeconvolutionNotFast(getDecoder().recognitionSettings))
		{
			types.add(FilterType.Blur);
		}
		return types;
	}
}
