/*
 * Recognizes Pharmacode. Runs go to findCandidates with this decoder's settings. decodeSegments
 * then applies the same filter chain as the other row readers, plus two scanRegions passes, and
 * collects results through DecodeTask. decodeInternal checks each candidate with isValidCandidate,
 * builds a result whose value and text come from the candidate's length, and then orientRegion may
 * reverse it. lookupPattern turns a bar bit buffer into a value, and reverseBits gives the value
 * of the same bars read backwards. flipCode uses reverseBits when the geometry shows the code was
 * read in reverse.
 */
package com.aspose.python.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.python.barcode.internal.arrays.DigitFormat;
import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.decoderesult.DetailedResult;
import com.aspose.python.barcode.internal.geometry2.Direction;
import com.aspose.python.barcode.internal.geometry2.GeometryUtil;
import com.aspose.python.barcode.internal.geometry2.Quad;
import com.aspose.python.barcode.internal.geometry2.RunLengthUtils.Run;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.graphics.IntSize;
import com.aspose.python.barcode.internal.timing.BoolCheck;

import java.util.ArrayList;
import java.util.List;

class PharmacodeDecoder extends RowBarcodeReader
{

	/**
	 * The constructor creates this object, and a copy made with the copy constructor shares it.
	 */
	protected PharmacodeSettings settings;

	@Override
	public List<ScanResult2> extractSegments(List<Run> runs)
	{
		// Both extraction entry points run the same candidate search.
		return findCandidates(runs, settings);
	}

	@Override
	public List<ScanResult2> extractRuns(List<Run> runs)
	{
		return findCandidates(runs, settings);
	}

	@Override
	public List<DetailedResult> decodeSegments(List<ScanResult2> candidateSet, ByteBitmap originalImage, BaseDecodeType types, DecodeOptions options)
	{
		List<BarcodeCandidate> detailedResults = new ArrayList<BarcodeCandidate>();

		options.decodeHints.test(true);
		candidateSet = BarcodeFilter.filterByRatioAndDistance(candidateSet, settings.xDimension, 0.770f);

		options.decodeHints.test(true);
		detailedResults = scanLines(candidateSet, originalImage, this, options);

		options.decodeHints.test(true);
		detailedResults = BarcodeFilter.filterByHeightAndConfidence(detailedResults, settings.xDimension, 0.770f);

		options.decodeHints.test(true);
		// Here the confidence filter gets settings.minScale and the near-line filter gets
		// settings.threshold.
		detailedResults = BarcodeFilter.filterByConfidence(detailedResults, settings.minScale);

		options.decodeHints.test(true);
		detailedResults = BarcodeFilter.filterNearLines(detailedResults, settings.threshold, 0);

		options.decodeHints.test(true);
		// The region scans run with 3 and then 2 as the fourth argument, and the second works on
		// what the first kept.
		detailedResults = BarcodeFilter.scanRegions(detailedResults, originalImage, settings.quietZone, settings.startIndex, 3, 0, options.decodeHints);
		detailedResults = BarcodeFilter.scanRegions(detailedResults, originalImage, settings.quietZone, settings.startIndex, 2, 0, options.decodeHints);

		options.decodeHints.test(true);
		List<DetailedResult> results = new DecodeTask(this, detailedResults, originalImage, types, options).collect();

		options.decodeHints.test(true);
		return results;

	}

	protected static int orientationIndex(List<DetailedResult> locations)
	{
		double angle = 0;
		for (int i = 0; i < locations.size(); i++)
		{
			DetailedResult location = locations.get(i);
			angle += MathHelper.abs(new Direction(location.location.topLeft, location.location.topRight).getAngle());
		}
		// An empty list gives 0/0 = NaN, which fails this comparison, so the method returns 0.
		if (angle / locations.size() < 0.7853981633974483)
		{
			return 1;
		}
		return 0;
	}

	@Override
	protected List<DetailedResult> decodeInternal(BarcodeCandidate barcode, ByteBitmap barcodeBitmap, BaseDecodeType decodeTypes, DecodeOptions decodeOptions)
	{
		decodeOptions.decodeHints.test(true);
		List<DetailedResult> result = new ArrayList<DetailedResult>();

		if (!isValidCandidate(barcode, barcodeBitmap, decodeOptions.decodeHints))
		{
			return result;
		}

		String text = DigitFormat.toText(barcode.length);
		DetailedResult detailedResult = new DetailedResult();
		detailedResult.type = settings.decodeType;
		detailedResult.values = new Integer[] { barcode.length };
		detailedResult.label = "";
		detailedResult.text = text;
		detailedResult.count = 0;

		List<BarcodeCandidate> predefined = new ArrayList<BarcodeCandidate>();
		predefined.add(barcode);
		BarcodeGeometry.applyMetrics(detailedResult, predefined);

		// decodeOptions.scanRow is used as the orientation code for transformPoint.
		orientRegion(detailedResult, barcodeBitmap, decodeOptions.scanRow);

		result.add(detailedResult);

		decodeOptions.decodeHints.test(true);
		return result;

	}

	private void orientRegion(DetailedResult b1, ByteBitmap source, int orientation)
	{
		
		IntSize imageSize = new IntSize(source.width, source.height);
		IntPoint topLeft = transformPoint(b1.location.topLeft, imageSize, orientation);
		IntPoint topRight = transformPoint(b1.location.topRight, imageSize, orientation);
		
		// When the top edge runs along the reading direction, a right-to-left top edge means the
		// code was read backwards.
		if (isBarAligned(b1, orientation))
		{
			if (topLeft.getX() > topRight.getX())
			{
				flipCode(b1);
			}
		}
		else
		{
			// The two conditions need opposite halves. flipCode returns a copy taken before the
			// flip, and that copy has the same corners, so at most one flip happens on this path.
			if (isOnFirstHalf(b1, source, orientation) && topLeft.getY() < topRight.getY())
			{
				b1 = flipCode(b1);
			}
			if (!isOnFirstHalf(b1, source, orientation) && topLeft.getY() > topRight.getY())
			{
				flipCode(b1);
			}
		}
	
	}

	private static IntPoint transformPoint(IntPoint point, IntSize size, int target)
	{
		// Codes 1 to 7 select a rotation, a mirror or both. Any other value, including 0, leaves
		// the point unchanged.
		switch (target)
		{
			case 1:
				point = rotate90(point, size);
				break;
			case 2:
				point = rotate180(point, size);
				break;
			case 3:
				point = rotate270(point, size);
				break;
			case 4:
				point = flipHorizontal(rotate180(point, size), size);
				break;
			case 5:
				point = flipHorizontal(rotate270(point, size), size);
				break;
			case 6:
				point = flipHorizontal(point, size);
				break;
			case 7:
				point = flipHorizontal(rotate90(point, size), size);
				break;
		}
		return point;
	}

	private static IntPoint flipHorizontal(IntPoint imagePoint, IntSize size)
	{
		return new IntPoint(size.getWidth() - imagePoint.getX() - 1, imagePoint.getY());
	}

	private static IntPoint rotate180(IntPoint imagePoint, IntSize size)
	{
		return new IntPoint(size.getWidth() - imagePoint.getX() - 1, size.getHeight() - imagePoint.getY() - 1);
	}

	private static IntPoint rotate90(IntPoint imagePoint, IntSize size)
	{
		// Maps (x,y) to (h-y-1, x). For example, in a 100x50 image, (10,5) becomes (44,10).
		return new IntPoint(size.getHeight() - imagePoint.getY() - 1, imagePoint.getX());
	}

	private static IntPoint rotate270(IntPoint imagePoint, IntSize size)
	{
		return new IntPoint(imagePoint.getY(), size.getWidth() - imagePoint.getX() - 1);
	}
	
	private boolean isOnFirstHalf(DetailedResult b1, ByteBitmap source, int orientation)
	{
		IntPoint relatedPoint = GeometryUtil.centerOf(b1.location);
		// The centre is not transformed; only the axis and the half-size are swapped for the
		// orientations that swap axes. A width of 101 gives a halfRegion/2 of 50 through integer
		// division.
		int halfRegion = source.width;
		int relatedpointCoord = relatedPoint.getX();
		if (isOddOrientation(orientation))
		{
			halfRegion = source.height;
			relatedpointCoord = relatedPoint.getY();
		}

		return relatedpointCoord < halfRegion / 2;
	}
	
	// True for the orientations whose transform swaps the x and y axes.
	private boolean isOddOrientation(int orientation)
	{
		return orientation == 7 || orientation == 1 || orientation == 5 || orientation == 3;
	}

	private DetailedResult flipCode(DetailedResult b1)
	{
		// The result passed in is changed in place, and the returned clone keeps the state it had
		// before the flip.
		DetailedResult clone = new DetailedResult(b1);
		b1.values = new Integer[] { reverseBits(b1.values[0]) };
		// Reordering the corners rotates the quad by 180°, so the new topLeft is the old
		// bottomRight.
		b1.location = new Quad(b1.location.bottomRight, b1.location.bottomLeft, b1.location.topLeft, b1.location.topRight);
		b1.text = DigitFormat.toText(b1.values[0]);
		return clone;
	
	}

	// Value of the same bar sequence read in the opposite direction.
	protected static  int reverseBits(int value)
	{
		int oribitslength = 0;

		int reverseValue = 0;

		int tmpValue = value;

		int singlebit;
		// The value is split into bar digits from the lowest upwards. An odd remainder takes away
		// 1 and stores a 1 in reverseValue, and an even one takes away 2 and stores a 0. The
		// stored digits come out in the opposite order. Zero or a negative input skips the loop
		// and returns 0.
		while (tmpValue > 0)
		{
			singlebit = tmpValue % 2 == 0 ? 1:0;

			reverseValue = reverseValue * 2;

			if (singlebit == 0)
			{
				reverseValue += 1;
			}

			tmpValue = (tmpValue - (singlebit == 1 ? 2 :1)) / 2;

			oribitslength += 1;

		}

		int result = 0;

		// The digits are rebuilt with the same weights as lookupPattern. For example, 4 splits
		// into two digits, reverseValue = 1 over 2 digits, and the result is 4 + 1 = 5.
		for (int n = 0; n < oribitslength; n++)
		{
			if (0 == ((reverseValue >> (oribitslength - n - 1)) & 1))
			{
				result += (1 << (oribitslength - n));
			}
			else
			{
				result += (1 << (oribitslength - n - 1));
			}
		}
		return result;
	}

	private boolean isBarAligned(DetailedResult b1, int orientation)
	{
		// A top edge tilted less than π/4 counts as aligned, and the test is inverted for
		// orientations that swap axes.
		boolean value = MathHelper.abs(new Direction(b1.location.topLeft, b1.location.topRight).getAngle()) < 0.7853981633974483;
		if (isOddOrientation(orientation))
			value = !value;
		return value;
	}

	protected boolean isValidCandidate(BarcodeCandidate barcode, ByteBitmap barcodeBitmap, BoolCheck decodeHints)
	{
		decodeHints.test(true);
		Quad location = QuadGeometry.alignPairs(barcode.leftEdge, barcode.rightEdge);
		// The quad's perimeter is divided by width times height. A bitmap with zero area leaves
		// fillRate at 1, so the fill-rate rejections do not apply.
		double imagePerimeter = barcodeBitmap.width * barcodeBitmap.height;
		double bcPerimeter = GeometryUtil.perimeter(location);

		double fillRate = 1;

		if (0.0 != imagePerimeter)
			fillRate = bcPerimeter / imagePerimeter;

		String text = DigitFormat.toText(barcode.length);

		// Small codes are rejected only when every one of the four conditions holds at once; each
		// rejection below combines such conditions in the same way.
		if (fillRate < 0.05 && bcPerimeter < 1000 && text.length() < 4 && barcode.width < 0.9)
		{
			return false;
		}
		if (barcode.length < 128 && barcode.width < 0.86 && fillRate < 0.2)
		{
			return false;
		}

		double length = MathHelper.min(GeometryUtil.length(barcode.leftEdge), GeometryUtil.length(barcode.rightEdge));
		// results.size() / length is the number of scan results per unit of the shorter edge.
		if (barcode.results.size() / length < 0.5 && text.length() < 4) 
		{
			return false;
		}
		if (barcode.results.size() / length * barcode.width < 0.78 && text.length() < 3)
		{
			return false;
		}

		if (barcode.results.size() < 40)
		{
			// max(..., 1.0) prevents division by zero. For example, 30 results need at least 21
			// decoded matches to reach 0.7.
			if (countDecodedMatches(barcode.results, barcodeBitmap, decodeHints) / MathHelper.max(barcode.results.size(), 1.0) < 0.7000)
			{
				return false;
			}
		
		}

		decodeHints.test(true);
		return true;

	}

	// Builds the code value from the bar bits: a 0 bit adds 2^(length - n), a 1 bit adds 2^(length - n - 1).
	@Override
	protected CodeInfo lookupPattern(int length, int buffer)
	{
		// For example, length 2 with buffer 0b10 gives 4 + 1 = 5, and buffer 0 gives 4 + 2 = 6.
		int pat = 0;
		for (int n = 0; n < length; n++)
		{
			if (0 == ((buffer >> n) & 1))
			{
				pat += (1 << (length - n));
			}
			else
			{
				pat += (1 << (length - n - 1));
			}
		}
		return new CodeInfo(DecodeType.PHARMACODE, pat);
	
	}

	@Override
	protected SingleDecodeType resolveDecodeType()
	{
		return settings.decodeType;
	}

	@Override
	public boolean supportsType(BaseDecodeType decodeTypes)
	{
		return decodeTypes.containsAny(DecodeType.PHARMACODE);
	}

	@Override
	protected List<SymbologyDecoder> buildDecoders(BaseDecodeType decodeTypes)
	{
		return new ArrayList<SymbologyDecoder>();
	}

	@Override
	public BarcodeDecoder copy()
	{
		return new PharmacodeDecoder(this);
	}

	@Override
	public void setTolerance(int value)
	{
	}

	public PharmacodeDecoder(DecodeOptions decodeOptions)
	{
		super(decodeOptions);
		settings = new PharmacodeSettings(decodeOptions);
	}

	public PharmacodeDecoder(PharmacodeDecoder proto)
	{
		super(proto);
		settings = proto.settings;
	}


}
