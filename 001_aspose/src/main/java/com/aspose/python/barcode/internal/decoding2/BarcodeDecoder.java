package com.aspose.python.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.decoderesult.DetailedResult;
import com.aspose.python.barcode.internal.geometry2.RunLengthUtils;
import com.aspose.python.barcode.internal.scan.ColorMode;

import java.util.ArrayList;
import java.util.List;

/**
 * A reader of one family of linear symbologies. It finds the start and stop patterns of its
 * symbols in the runs of a scan line, and decodes the segments between them. Readers keep state
 * while they scan, so every worker uses its own copy.
 */
public abstract class BarcodeDecoder
{
	protected DecodeOptions decodeOptions;

	/**
	 * The color of the bars the next scan looks for.
	 */
	public ColorMode colorMode = ColorMode.Black;

	protected BarcodeDecoder(DecodeOptions options)
	{
		this.decodeOptions = options;
	}

	protected BarcodeDecoder(BarcodeDecoder source)
	{
		this.decodeOptions = source.decodeOptions;
		this.colorMode = source.colorMode;
	}

	public abstract BarcodeDecoder copy();

	/**
	 * Whether any of the types is one this reader decodes.
	 */
	public abstract boolean supportsType(BaseDecodeType decodeType);

	/**
	 * Sets the width the pattern matching tolerates, taken from the length of the candidate.
	 */
	public abstract void setTolerance(int tolerance);

	/**
	 * The segments of a scan line that start like a symbol of this reader.
	 */
	public abstract List<ScanResult2> extractSegments(List<RunLengthUtils.Run> runs);

	/**
	 * The segments found with the reader's secondary pattern, used on rows that were not scanned.
	 */
	public abstract List<ScanResult2> extractRuns(List<RunLengthUtils.Run> runs);

	public abstract List<DetailedResult> decodeSegments(List<ScanResult2> segments, ByteBitmap bitmap,
			BaseDecodeType decodeType, DecodeOptions options);

	/**
	 * The type this reader reports for what it decodes.
	 */
	protected abstract SingleDecodeType resolveDecodeType();

	/**
	 * Readers that drop false reads override this; by default every result is kept.
	 */
	public List<DetailedResult> filter(List<DetailedResult> results)
	{
		return results;
	}

	/**
	 * Every linear reader that supports one of the types, each family in its fixed order.
	 */
	public static List<BarcodeDecoder> createDecoders(BaseDecodeType decodeType, DecodeOptions options)
	{
		List<BarcodeDecoder> decoders = new ArrayList<BarcodeDecoder>();
		decoders.addAll(SinglePassDecoder.createDecoders(decodeType, options));
		decoders.addAll(MultiPassDecoder2.createDecoders(decodeType, options));
		decoders.addAll(BarcodeDecoder2.createDecoders2(decodeType, options));
		decoders.addAll(LinearDecoder.createDecoders4(decodeType, options));
		decoders.addAll(BaseProcessor.createSegmentDecoders(decodeType, options));
		decoders.addAll(RowBarcodeReader.createReaders(decodeType, options));
		return decoders;
	}

	/**
	 * One copy of each reader, in the same order.
	 */
	public static List<BarcodeDecoder> copyAll(List<BarcodeDecoder> decoders)
	{
		List<BarcodeDecoder> copies = new ArrayList<BarcodeDecoder>(decoders.size());
		for (int i = 0; i < decoders.size(); i++)
		{
			copies.add(decoders.get(i).copy());
		}
		return copies;
	}
}
