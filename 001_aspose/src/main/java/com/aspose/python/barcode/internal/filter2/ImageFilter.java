/*
 * Turns one region of the input image into bitmaps. extractRegion splits the chosen region into
 * segment requests and flattens each segment's BGRA bytes over white into one opaque IntBitmap in
 * parallel. toGrayscale then averages each pixel's colour channels into a ByteBitmap.
 */
package com.aspose.python.barcode.internal.filter2;

import com.aspose.python.barcode.internal.decoding3.PageInfo;
import com.aspose.python.barcode.internal.decoding3.RegionReader;
import com.aspose.python.barcode.internal.decoding3.RegionRequest;
import com.aspose.python.barcode.internal.decoding3.RegionResult;
import com.aspose.python.barcode.internal.arrays.DigitFormat;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.bitmap.IntBitmap;
import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.parallel.ItemTask;
import com.aspose.python.barcode.internal.parallel.ParallelRunner;
import com.aspose.python.barcode.internal.parallel.WorkItem;
import com.aspose.python.barcode.internal.timing.BoolCheck;

import java.util.List;

abstract class ImageFilter extends SegmentedScanner
{

	protected IntBitmap extractRegion(int level)
	{
		RegionReader filter = input;
		// level must be below the region count, otherwise BarCodeReaderException is thrown.
		if ((filter.getRegionCount() <= level))
		{
			throw new com.aspose.barcode.barcoderecognition.BarCodeReaderException(StringHelper.concatAll("Incorrect region value:", DigitFormat.format(level)));
		}
		context.test(true);

		PageInfo page = filter.getRegion(level);

		IntBitmap result = new IntBitmap(page.region.getWidth(), page.region.getHeight());
		int heapSizeKbytes = 1000000;
		// The splitter gets a copy of page.region, and every request's rows go into the single
		// result bitmap.
		GenericList2<RegionRequest> requests = this.splitIntoSegments(page.region.copy(), heapSizeKbytes);
		AlphaFlattenWorker alphaFlattenWorker = new AlphaFlattenWorker(filter, requests, result, context);
		alphaFlattenWorker.run();
		context.test(true);
		return result;
	}

	// Blends the BGRA regions onto a white background into the target bitmap.
	protected static class AlphaFlattenWorker implements ItemTask
	{
		public AlphaFlattenWorker(RegionReader filter, List<RegionRequest> requests, IntBitmap args, BoolCheck checker)
		{
			source = filter;
			regions = requests;
			target = args;
			context = checker;
		}

		private RegionReader source;
		private List<RegionRequest> regions;
		private IntBitmap target;
		private BoolCheck context;

		void run()
		{
			ParallelRunner.defaultRunner.runWithLimit(regions.size(), this);
		}

		@Override
		public void execute(WorkItem workItem)
		{
			context.test(false);
			// Work items stride through the requests, so no two items handle the same request. For
			// example, with count 4 the item with index 1 handles requests 1, 5, 9 and so on.
			for (int i = workItem.index; i < regions.size(); i += workItem.count)
			{
				RegionRequest currentRequest = regions.get(i);
				RegionResult result = source.extractRegion(currentRequest);
				// A result whose stride is neither of the two accepted values is skipped and
				// writes no pixels.
				if (925707 != result.stride && result.stride != 2498570)
				{
					continue;
				}
				int imageStride = currentRequest.region.getWidth() * 4;
				int width = currentRequest.region.getWidth();
				int height = currentRequest.region.getHeight();
				int startIndex = result.index;
				byte[] buffer = result.data;
				int[] pixels = target.pixels;
				for (int y = 0; y < height; y++)
				{
					for (int x = 0; x < width; x++)
					{
						// Source bytes are read from offset 0 of result.data as B, G, R, A, four
						// per pixel. Output rows start at target row result.index and use the
						// request width as the row length.
						int sourceOffset = y * imageStride + (x << 2);
						int b = buffer[sourceOffset] & 0xFF;
						int g = buffer[sourceOffset + 1] & 0xFF;
						int r = buffer[sourceOffset + 2] & 0xFF;
						int a = buffer[sourceOffset + 3] & 0xFF;
						// Each channel becomes 255 - (255 - c) * a / 255, blending it over white.
						// An alpha of 0 gives 255, an alpha of 255 keeps c, and c = 0 with a = 128
						// gives 127. Output alpha is forced to 0xFF.
						pixels[(y + startIndex) * width + x] = 0xFF000000 + ((255 - ((255 - r) * a / 255)) << 16) + ((255 - ((255 - g) * a / 255)) << 8) + (255 - ((255 - b) * a / 255));
					}
				}
			}
		}
	}


	protected ByteBitmap toGrayscale(IntBitmap bitmap)
	{
		ByteBitmap matrix = new ByteBitmap(bitmap.width, bitmap.height);
		byte[] byteArray = matrix.data;
		int[] intArray = bitmap.pixels;
		context.test(true);
		for (int y = 0; y < matrix.height; y++)
		{
			for (int x = 0; x < matrix.width; x++)
			{
				int color = intArray[y * matrix.width + x];
				// An integer average of red, green and blue that ignores alpha. For example, (255,
				// 0, 0) gives 85, and values above 127 are stored as negative Java bytes.
				int v = (((color >> 16) & 0xFF) + ((color >> 8) & 0xFF) + (color & 0xFF)) / 3 & 0xFF;
				byteArray[y * matrix.width + x] = (byte)v;
			}
		}
		context.test(true);
		return matrix;
	}

	public ImageFilter(RegionReader input, com.aspose.barcode.barcoderecognition.DecodeOptions opts, BoolCheck checker)
	{
		super(input, opts, checker);

	}
}
