package com.aspose.python.barcode.internal.filter2;

import com.aspose.barcode.barcoderecognition.BarCodeReaderException;
import com.aspose.barcode.barcoderecognition.DecodeOptions;
import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.bitmap.IntBitmap;
import com.aspose.python.barcode.internal.decoding3.Decoder;
import com.aspose.python.barcode.internal.decoding3.PageInfo;
import com.aspose.python.barcode.internal.decoding3.RegionReader;
import com.aspose.python.barcode.internal.graphics.IntSize;
import com.aspose.python.barcode.internal.pipeline2.EdgeResult;
import com.aspose.python.barcode.internal.pipeline2.ImageMode;
import com.aspose.python.barcode.internal.pipeline2.ObjectResult;
import com.aspose.python.barcode.internal.pipeline2.Result;
import com.aspose.python.barcode.internal.timing.BoolCheck;

import java.util.EnumMap;
import java.util.Map;

/**
 * The filters of one recognition over the image source. An image read from a bitmap gets the
 * gray, ARGB, color quantization and blur filters; a grayscale frame gets the gray and blur
 * filters only. Each filter keeps its results, so the stages share every filtered image.
 */
public class FilterChain implements Decoder
{
	private final ImageSource source;

	private final Map<FilterType, FilterBase> filters = new EnumMap<FilterType, FilterBase>(FilterType.class);

	public FilterChain(ImageSource source, DecodeOptions options, BoolCheck context)
	{
		this.source = source;
		FilterBase gray;
		if (source instanceof RegionReader)
		{
			RegionReader reader = (RegionReader) source;
			gray = new GrayBitmapFilter(reader, options, context);
			filters.put(FilterType.ARGBImage, new ArgbBitmapFilter(reader, options, context));
			filters.put(FilterType.ColorQuantization, new ColorQuantizer(reader, options, context));
		}
		else if (source instanceof BitmapRegionSource)
		{
			gray = new MatrixFilter((BitmapRegionSource) source, options, context);
		}
		else
		{
			throw new BarCodeReaderException("Unsupported image source.");
		}
		filters.put(FilterType.Gray, gray);
		filters.put(FilterType.Blur, new MedianSmoothingFilter(gray, options, context));
	}

	@Override
	public int getRegionCount()
	{
		return source.getRegionCount();
	}

	@Override
	public IntSize getSize()
	{
		return source.getHeader();
	}

	/**
	 * Computes the filter's own result for the region, so that stages find it ready. Returns null
	 * for a filter this source does not have.
	 */
	@Override
	public Result decode(int region, FilterType filter, int threshold, boolean handled)
	{
		FilterBase item = filters.get(filter);
		if (null == item)
		{
			return null;
		}
		return item.getFiltered(region, ImageMode.FILTER_SPECIFIC);
	}

	@Override
	public boolean isSupported(FilterType type)
	{
		return filters.containsKey(type);
	}

	/**
	 * Returns the filtered grayscale image of the region, or null when the filter is missing.
	 * With copy set the caller gets its own copy to change; otherwise the shared image.
	 */
	@Override
	public ByteBitmap getByteBitmap(int region, FilterType filter, boolean copy)
	{
		FilterBase item = filters.get(filter);
		if (null == item)
		{
			return null;
		}
		ByteBitmap bitmap = ((EdgeResult) item.getFiltered(region, ImageMode.BYTE_BITMAP)).value;
		return copy ? new ByteBitmap(bitmap) : bitmap;
	}

	/**
	 * Returns the ARGB image of the region; only the ARGB filter gives one.
	 */
	@Override
	public IntBitmap getIntBitmap(int region, FilterType filter, boolean copy)
	{
		FilterBase item = filters.get(filter);
		if (null == item)
		{
			return null;
		}
		IntBitmap bitmap = ((ObjectResult) item.getFiltered(region, ImageMode.ARGB_BITMAP)).value;
		return copy ? new IntBitmap(bitmap) : bitmap;
	}

	@Override
	public PageInfo getPageInfo(int region)
	{
		return source.getRegion(region);
	}

	@Override
	public int getOrientation()
	{
		return source.getPageCount();
	}
}
