package com.aspose.python.barcode.internal.decode;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.decoderesult.DetailedResult;
import com.aspose.python.barcode.internal.decoding2.BarcodeDecoder;
import com.aspose.python.barcode.internal.decoding2.DecodeOptions;
import com.aspose.python.barcode.internal.decoding2.ScanResult2;
import com.aspose.python.barcode.internal.threshold.Block;

import java.util.ArrayList;
import java.util.List;

/**
 * The second half of linear decoding: the pattern hits found in the regions are handed to the
 * readers whose symbology found them, and each reader decodes and filters its own.
 */
class DecodeHelper2
{
	/**
	 * Finds the pattern hits in the regions (grouped by orientation first) and decodes them with
	 * every reader of the requested types. No reader for the types gives no results.
	 */
	public static List<DetailedResult> decodeAll(List<Block> regions, ByteBitmap image, BaseDecodeType type, DecodeOptions options)
	{
		List<BarcodeDecoder> decoders = BarcodeDecoder.createDecoders(type, options);
		if (decoders.isEmpty())
		{
			return new ArrayList<DetailedResult>();
		}
		List<Block> grouped = DecodeHelper.groupByOrientation(regions, options.decodeHints);
		options.decodeHints.test(true);
		List<ScanResult2> segments = DecodeHelper.decodeSymbols(grouped, image, decoders, options);
		return decodeGroups(segments, decoders, image, type, options);
	}

	/**
	 * Each reader decodes the hits whose type it supports, then filters its results; the results
	 * are listed reader by reader.
	 */
	public static List<DetailedResult> decodeGroups(List<ScanResult2> segments, List<BarcodeDecoder> decoders, ByteBitmap image,
			BaseDecodeType type, DecodeOptions options)
	{
		List<DetailedResult> results = new ArrayList<DetailedResult>();
		for (int i = 0; i < decoders.size(); i++)
		{
			options.decodeHints.test(true);
			BarcodeDecoder decoder = decoders.get(i);
			List<ScanResult2> own = new ArrayList<ScanResult2>();
			for (int j = 0; j < segments.size(); j++)
			{
				if (decoder.supportsType(segments.get(j).decodeType))
				{
					own.add(segments.get(j));
				}
			}
			if (own.isEmpty())
			{
				continue;
			}
			results.addAll(decoder.filter(decoder.decodeSegments(own, image, type, options)));
		}
		return results;
	}
}
