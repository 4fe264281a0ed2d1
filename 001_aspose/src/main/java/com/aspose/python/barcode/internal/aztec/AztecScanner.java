package com.aspose.python.barcode.internal.aztec;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.python.barcode.internal.common.BitMatrix;
import com.aspose.python.barcode.internal.arrays.DigitFormat;
import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.bitmap.ElementBitmap;
import com.aspose.python.barcode.internal.decoderesult.GeometryUtils;
import com.aspose.python.barcode.internal.decoderesult.TaggedResult;
import com.aspose.python.barcode.internal.detect.BarcodeLocator;
import com.aspose.python.barcode.internal.detect.Locator;
import com.aspose.python.barcode.internal.detect.ScanState;
import com.aspose.python.barcode.internal.decoding5.EciDecoder;
import com.aspose.python.barcode.internal.geometry2.BitmapUtils;
import com.aspose.python.barcode.internal.geometry2.Quad;
import com.aspose.python.barcode.internal.geometry2.Thresholder2;
import com.aspose.python.barcode.internal.parallel.ItemTask;
import com.aspose.python.barcode.internal.parallel.ParallelRunner;
import com.aspose.python.barcode.internal.parallel.WorkItem;
import com.aspose.python.barcode.internal.scan.DecodeResult;
import com.aspose.python.barcode.internal.timing.BoolCheck;

import java.util.ArrayList;
import java.util.List;

/**
 * Locates and decodes Aztec barcodes in a single image.
 */
class AztecScanner
{
	/**
	 * Binarizes the image, locates candidates and decodes them.
	 * 
	 * @param x    Source image.
	 * @param opts Decoding parameters.
	 * @return Decoded results.
	 */
	public static List<TaggedResult> decodeImage(ByteBitmap x, DecodeOptions opts)
	{
		ByteBitmap image = Thresholder2.sauvolaBinarize(x, opts.binarizer);
		
		// find approximate location of candidate zones
		List<DecodeResult> candidates = BarcodeLocator.findCandidates(image, opts);
		
		ByteBitmap invertedX = null;
		ByteBitmap invertedImage = null;
		for (int i = 0; i < candidates.size(); i++)
		{
			if (candidates.get(i).valid)
			{
				invertedX = BitmapUtils.invert(x);
				invertedImage = BitmapUtils.invert(image);
				break;
			}
		}
		
		// find exact location of candidate zones
		List<ScanState> markerCandidates = new Locator.ParallelDetector(image, candidates, opts.binarizer).detectAll();
		
		// decode
		List<ScanState> before = new AztecReader.ParallelDetector(x, image, invertedX, invertedImage, opts, markerCandidates).detect();
		return new ParallelDecodeTask(x, image, invertedX, invertedImage, opts, before).collectResults();
	}
	
	/**
	 * Decodes a sampled bit matrix into a result.
	 * 
	 * @param bitMatrix Sampled modules.
	 * @param codeInfo  Code parameters.
	 * @param corners   Corners of the barcode.
	 * @return The result, or null when nothing was decoded.
	 */
	private static TaggedResult decodeSegment(BitMatrix bitMatrix, AztecCodeInfo codeInfo, Quad corners)
	{
		if (bitMatrix == null)
		{
			return null;
		}
		try
		{
			TextDecoder decoder = new TextDecoder();
			String result = "";
			String data = AztecDecoder.decode(bitMatrix, codeInfo);
			result = decoder.decode(data);
			if (result == null || "".equals(result))
			{
				return null;
			}
			TaggedResult tResult = new TaggedResult(DecodeType.AZTEC, result);
			if (decoder.segmentInfo.present)
			{
				tResult.startIndex = decoder.segmentInfo.startIndex;
				tResult.endIndex = decoder.segmentInfo.endIndex;
				tResult.tag = decoder.segmentInfo.tag.toString();
			}
			decodeEscapes(tResult);
			tResult.enabled = codeInfo.isReduced();
			tResult.location = corners;
			tResult.score = GeometryUtils.computeAngle(tResult.location);
			tResult.quality = 100;
			return tResult;
		}
		catch (RuntimeException x)
		{
			return null;
		}
	}
	
	/**
	 * Replaces escaped segments of the result text with their decoded form.
	 * 
	 * @param result Result to update.
	 */
	private static void decodeEscapes(TaggedResult result)
	{
		if (result == null)
		{
			return;
		}
		if (StringHelper.isNullOrEmpty(result.text))
		{
			return;
		}
		String output = "";
		String input = result.text;
		int position = 0;
		int[] iArray =
		{	0};
		int mode = nextEscapeMode(input, iArray);
		position = iArray[0];
		if (mode == -1)
		{
			return;
		}
		while (position < input.length())
		{
			int next = StringHelper.indexOfCharFrom(input, (char) 256, position);
			if (next >= 0)
			{
				int len = next - position;
				if (len > 0)
				{
					output = StringHelper.concat2(output, EciDecoder.decode(mode, StringHelper.substringRange(input, position, len)));
				}
				iArray[0] = next;
				mode = nextEscapeMode(input, iArray);
				position = iArray[0];
				if (mode == -1)
				{
					return;
				}
			}
			else
			{
				String input2 = StringHelper.substringFromIndex(input, position);
				if (mode != 3)
				{
					output = StringHelper.concat2(output, EciDecoder.decode(mode, input2));
				}
				else
				{
					output = StringHelper.concat2(output, input2);
				}
				break;
			}
		}
		result.text = output;
	}
	
	// Reads the mode after an escape char at iArray[0] and moves past it; 3 when there is no escape, -1 when it is cut off.
	private static int nextEscapeMode(String input, int[] iArray)
	{
		if (input.charAt(iArray[0]) != (char) 256)
		{
			return 3;
		}
		if (iArray[0] + 1 < input.length())
		{
			iArray[0] += 2;
			return input.charAt(iArray[0] - 1);
		}
		return -1;
	}
	
	/**
	 * Decodes a detected region.
	 * 
	 * @param areaInfo Region information.
	 * @param options  Decoding parameters.
	 * @return Result of barcode decoding.
	 */
	private static TaggedResult decodeRegion(DetectorResult areaInfo, DecodeOptions options)
	{
		TaggedResult result = scanRegionWithCorners(areaInfo, options.binarizer);
		if (result != null)
		{
			return result;
		}
		return scanRegion(areaInfo, options.binarizer);
	}
	
	/**
	 * Samples the bit grid of the region in two variants and decodes each.
	 * 
	 * @param areaInfo  Region information.
	 * @param binarizer Check run between steps.
	 * @return Result of barcode decoding.
	 */
	private static TaggedResult scanRegion(DetectorResult areaInfo, BoolCheck binarizer)
	{
		binarizer.test(true);
		ElementBitmap alignBitmap0 = GridDetector.sampleGridFromContext(areaInfo, false);
		
		binarizer.test(true);
		TaggedResult info0 = decodeWithLocator(areaInfo, alignBitmap0);
		if (info0 != null)
		{
			return info0;
		}
		else
		{
			binarizer.test(true);
			ElementBitmap alignBitmap1 = GridDetector.sampleGridFromContext(areaInfo, true);
			
			binarizer.test(true);
			return decodeWithLocator(areaInfo, alignBitmap1);
		}
	}
	
	/**
	 * Samples the bit grid from the candidate in two variants and decodes each;
	 * skipped when the code has four layers or fewer.
	 * 
	 * @param areaInfo  Region information.
	 * @param binarizer Check run between steps.
	 * @return Result of barcode decoding.
	 */
	private static TaggedResult scanRegionWithCorners(DetectorResult areaInfo, BoolCheck binarizer)
	{
		if (areaInfo.candidate.region.getLayers() <= 4)
		{
			return null;
		}
		binarizer.test(true);
		ElementBitmap alignBitmap0 = GridDetector.sampleGrid(areaInfo.correctedImage, areaInfo.candidate, false);
		
		binarizer.test(true);
		TaggedResult info0 = decodeWithLocator(areaInfo, alignBitmap0);
		if (info0 != null)
		{
			return info0;
		}
		else
		{
			binarizer.test(true);
			ElementBitmap alignBitmap1 = GridDetector.sampleGrid(areaInfo.correctedImage, areaInfo.candidate, true);
			
			binarizer.test(true);
			return decodeWithLocator(areaInfo, alignBitmap1);
		}
	}
	
	/**
	 * Decodes a sampled grid, retrying with a padding of a quarter of the
	 * candidate's size plus margin.
	 * 
	 * @param areaInfo    Region information.
	 * @param alignBitmap Sampled grid.
	 * @return Result of barcode decoding.
	 */
	private static TaggedResult decodeWithLocator(DetectorResult areaInfo, ElementBitmap alignBitmap)
	{
		if (alignBitmap == null)
		{
			return null;
		}
		Quad newCorners = Locator.findCorners(alignBitmap, areaInfo.transform);
		TaggedResult info = null;
		AztecCodeInfo x = areaInfo.candidate.region;
		
		Quad[] corners =
		{	newCorners};
		BitMatrix sampledImage = GridDetector.toBitMatrix(areaInfo, alignBitmap, 0, corners);
		newCorners = corners[0];
		info = decodeSegment(sampledImage, x, newCorners);
		if (info != null)
		{
			return info;
		}
		int padding = (int) MathHelper.roundHalfEven(((areaInfo.candidate.getSize() + areaInfo.candidate.getMargin()) / 4));
		corners[0] = newCorners;
		sampledImage = GridDetector.toBitMatrix(areaInfo, alignBitmap, padding, corners);
		newCorners = corners[0];
		info = decodeSegment(sampledImage, x, newCorners);
		return info;
	}
	
	/**
	 * Container for scan results.
	 */
	private static class ParallelDecodeTask
			implements ItemTask
	{
		private ByteBitmap x;
		private ByteBitmap image;
		private ByteBitmap invertedX;
		private ByteBitmap invertedImage;
		private DecodeOptions options;
		/**
		 * Scan results.
		 */
		private List<TaggedResult> results;
		/**
		 * Barcode location.
		 */
		private List<ScanState> candidates;
		
		/**
		 * Initializes an instance of a scanner.
		 * 
		 * @param x             Original image.
		 * @param image         Binarized image.
		 * @param invertedX     Inverted original image.
		 * @param invertedImage Inverted binarized image.
		 * @param options       Decoding parameters.
		 * @param candidates    Barcode locations.
		 */
		public ParallelDecodeTask(ByteBitmap x, ByteBitmap image, ByteBitmap invertedX, ByteBitmap invertedImage, DecodeOptions options, List<ScanState> candidates)
		{
			this.x = x;
			this.image = image;
			this.invertedX = invertedX;
			this.invertedImage = invertedImage;
			this.options = options;
			this.candidates = candidates;
		}
		
		/**
		 * Collects scan results.
		 * 
		 * @return Decoded results.
		 */
		public List<TaggedResult> collectResults()
		{
			results = new ArrayList<TaggedResult>();
			options.binarizer.test(true);
			ParallelRunner.defaultRunner.runWithLimit(candidates.size(), this);
			return results;
		}
		
		/**
		 * Decodes every candidate assigned to the work item.
		 * 
		 * @param workItem Index, stride and lock of this worker.
		 */
		@Override
		public void execute(WorkItem workItem)
		{
			List<TaggedResult> local = new ArrayList<TaggedResult>();
			for (int i = workItem.index; i < candidates.size(); i += workItem.count)
			{
				ByteBitmap source = candidates.get(i).inverted ? invertedX : x;
				ByteBitmap binarized = candidates.get(i).inverted ? invertedImage : image;
				TaggedResult result;
				if (candidates.get(i).region.getMode() == 2)
				{
					result = new TaggedResult(DecodeType.AZTEC,
							DigitFormat.format(candidates.get(i).region.getDataCount()));
					result.location = candidates.get(i).region.getCorners();
					local.add(result);
				}
				else
				{
					DetectorResult areaInfo = DetectorResult.detectChecked(source,
							binarized,
							candidates.get(i).region.getTotalBits(),
							candidates.get(i),
							options,
							options.extendedScan);
					
					if (areaInfo != null)
					{
						result = AztecScanner.decodeRegion(areaInfo, options);
						if (result != null)
						{
							local.add(result);
						}
					}
				}
			}
			synchronized (workItem.lock)
			{
				results.addAll(local);
			}
		}
	}
}
