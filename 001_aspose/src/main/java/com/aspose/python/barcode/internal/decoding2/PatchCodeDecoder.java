/*
 * Recognizes patch codes. Run lists are scanned against the reader's vertical pattern into
 * segments, and decodeSegments chains several filters: ratio and distance, line scanning into
 * candidates, height and confidence, a confidence threshold and near-line merging. It then hands
 * the remaining candidates to ParallelDecodeTask and keeps a single result through
 * NearestCandidateFilter. For each candidate, decodeWithAllSets checks its shape with
 * isPatchCandidate and turns its length (1 to 6) into a patch name. All tuning comes from
 * options2, a PatchCodeReader that a copy made with the copy constructor shares with its
 * prototype.
 */
package com.aspose.python.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.python.barcode.internal.arrays.EnumBase;
import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.decode3.ScanHelper;
import com.aspose.python.barcode.internal.decoderesult.DetailedResult;
import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.geometry2.Direction;
import com.aspose.python.barcode.internal.geometry2.GeometryUtil;
import com.aspose.python.barcode.internal.geometry2.Quad;
import com.aspose.python.barcode.internal.geometry2.RunLengthUtils.Run;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.symbology3.BarcodeTask;
import com.aspose.python.barcode.internal.arrays.MathHelper;

import java.util.ArrayList;
import java.util.List;

class PatchCodeDecoder extends BarcodeDecoder2
{
	@Override
	public List<ScanResult2> extractSegments(List<Run> runs)
	{
		// The last argument is 0 here and 4 in extractRuns; that is the only difference between
		// the two scans.
		return ScanHelper.scanSegments(runs, options2.getVerticalScan().pattern, colorMode, options2.minScale, options2.minRatio, options2.maxRatio, options2.minQuietZone, false, false, 0);
	}

	@Override
	public List<ScanResult2> extractRuns(List<Run> runs)
	{
		return ScanHelper.scanSegments(runs, options2.getVerticalScan().pattern, colorMode, options2.minScale, options2.minRatio, options2.maxRatio, options2.minQuietZone, false, false, 4);
	}

	@Override
	public List<DetailedResult> decodeSegments(List<ScanResult2> segments, ByteBitmap image, BaseDecodeType decodeTypes, DecodeOptions decodeOptions)
	{
		List<BarcodeCandidate> detailedResults = new ArrayList<BarcodeCandidate>();
		
		decodeOptions.decodeHints.test(true);
		// The scale for each filter comes from options2.xDimension, and 0.770 is the limit passed
		// to both ratio-based filters.
		segments = BarcodeFilter.filterByRatioAndDistance(segments, options2.xDimension, 0.770f);
		
		decodeOptions.decodeHints.test(true);
		decodeOptions.decodeHints.test(true);
		detailedResults = scanLines(segments, image, this, decodeOptions);

		decodeOptions.decodeHints.test(true);
		detailedResults = BarcodeFilter.filterByHeightAndConfidence(detailedResults, options2.xDimension, 0.770f);

		decodeOptions.decodeHints.test(true);
		detailedResults = BarcodeFilter.filterByConfidence(detailedResults, options2.threshold);
		
		decodeOptions.decodeHints.test(true);
		detailedResults = BarcodeFilter.filterNearLines(detailedResults, options2.scaleFactor, 0);
		
		decodeOptions.decodeHints.test(true);
		// An empty decoder list and an empty task array are passed, so each candidate gets only
		// this decoder's own decoding.
		List<DetailedResult> results = new ParallelDecodeTask(this, detailedResults, image, decodeTypes, decodeOptions, new ArrayList<SymbologyDecoder>(), new BarcodeTask[0], true).collect();
		
		decodeOptions.decodeHints.test(true);
		// When several patch codes survive, NearestCandidateFilter reduces them to one result.
		results = BarFilter.filterBars(results, new NearestCandidateFilter(image), decodeOptions.decodeHints);
		
		decodeOptions.decodeHints.test(true);
		return results;
	
	}

	// Picks the image side the found patch codes are placed at.
	protected static int chooseOrientation(List<DetailedResult> locations, ByteBitmap source)
	{
		if (locations.size() <= 0)
		{
			// An empty list falls back to LEFT without touching the image.
			return Side.LEFT;
		}

		double maxPerimeter = 0;
		for (int i = 0; i < locations.size(); i++)
		{
			maxPerimeter = MathHelper.max(maxPerimeter, GeometryUtil.perimeter(locations.get(i).location));
		}

		// When the largest perimeter reaches a quarter of the image perimeter, the side is judged
		// by tilt instead of by position.
		if ((source.width + source.height) * 2 * 0.25 <= maxPerimeter)
		{
			
			double angle = 0;
			for (int i = 0; i < locations.size(); i++)
			{
				DetailedResult location = locations.get(i);
				// Only the top edge's tilt is summed, as an absolute value; a mean below π/4
				// counts as near horizontal and gives LEFT.
				angle += MathHelper.abs(new Direction(location.location.topLeft, location.location.topRight).getAngle());
			}
			if (angle / locations.size() < 0.7853981633974483)
			{
				return Side.LEFT;
			}
			return Side.TOP;
		}

		// Longs hold the coordinate sums, so many corners added together do not overflow an int
		// before the division.
		long avgx = 0;
		long avgy = 0;
		for (int i = 0; i < locations.size(); i++)
		{
			DetailedResult location = locations.get(i);
			avgx += (long)(location.location.topLeft.getX() + location.location.topRight.getX() + location.location.bottomRight.getX() + location.location.bottomLeft.getX());
			avgy += (long)(location.location.topLeft.getY() + location.location.topRight.getY() + location.location.bottomRight.getY() + location.location.bottomLeft.getY());
		}

		// Dividing by size*4 averages every corner of every location. For example, one quad with x
		// values 10, 20, 20 and 10 gives 60/4 = 15.
		avgx /= (locations.size() * 4);
		avgy /= (locations.size() * 4);

		IntPoint avgp = new IntPoint((int)avgx, (int)avgy);

		int side = Side.TOP;
		// The sides are tested in the order TOP, LEFT, RIGHT, BOTTOM, and only a strictly smaller
		// distance replaces the current one, so a tie keeps the earlier side. For a 100x200 image
		// and a centre at (10,150), the distances are 150, 10, 90 and 50, which gives LEFT.
		double distance =GeometryUtil.distanceToLine(avgp, new Direction(new IntPoint(0,0), new IntPoint(source.width, 0)));
		double d = GeometryUtil.distanceToLine(avgp, new Direction(new IntPoint(0, 0), new IntPoint(0, source.height)));
		if (d < distance)
		{
			side = Side.LEFT;
			distance = d;
		}
		d = GeometryUtil.distanceToLine(avgp, new Direction(new IntPoint(source.width, 0), new IntPoint(source.width, source.height)));
		if (d < distance)
		{
			side = Side.RIGHT;
			distance = d;
		}
		d = GeometryUtil.distanceToLine(avgp, new Direction(new IntPoint(0, source.height), new IntPoint(source.width,  source.height)));
		if (d < distance)
		{
			side = Side.BOTTOM;
			distance = d;
		}
		return side;
	}

	@Override
	protected List<DetailedResult> decodeWithAllSets(BarcodeCandidate barcodeCandidate, ByteBitmap binTarget, BaseDecodeType decodeTypes, DecodeOptions decodeOptions, BarcodeTask[] extraFormatTasks, List<SymbologyDecoder> flagDecoders, boolean continueOnLimit)
	{
		List<DetailedResult> result = new ArrayList<DetailedResult>();

		decodeOptions.decodeHints.test(true);
		// A rejected candidate yields an empty list, not an error.
		if (!isPatchCandidate(barcodeCandidate, binTarget))
		{
			return result;
		}

		// isPatchCandidate does not check the length, so a candidate that passes the shape checks
		// with a length outside 1..6 makes getPatchText throw here.
		String text = getPatchText(barcodeCandidate.length);
		DetailedResult detailedResult = new DetailedResult();
		detailedResult.type = options2.decodeType;
		// values holds the raw length, and text holds the name that getPatchText maps it to.
		detailedResult.values = new Integer[] { barcodeCandidate.length };
		detailedResult.label = "";
		detailedResult.text = text;
		detailedResult.count = 0;
		List<BarcodeCandidate> sources = new ArrayList<BarcodeCandidate>();
		sources.add(barcodeCandidate);
		// applyMetrics fills the result's geometry from this single source candidate.
		BarcodeGeometry.applyMetrics(detailedResult, sources);

		result.add(detailedResult);

		decodeOptions.decodeHints.test(true);
		return result;
	
	}

	protected String getPatchText(int value)
	{
		// Accepts only 1 to 6. Value 1 maps to patchNames[0] and 6 to patchNames[5].
		if (value < 1 || value > 6)
		{
			throw new ArgumentException("Incorrect value of Patch code.");
		}

		return PatchCodeReader.patchNames[value - 1];
	}

	protected boolean isPatchCandidate(BarcodeCandidate task, ByteBitmap binTarget)
	{
		// The two cut-offs below come first because they are simple field comparisons, checked
		// before any geometry is built.
		if (task.endX < 1.540)
		{
			return false;
		}
		if (task.width < 0.840)
		{
			return false;
		}

		Quad location = QuadGeometry.alignPairs(task.leftEdge, task.rightEdge);
		double width = GeometryUtil.distance(location.topLeft, location.topRight);
		double height = GeometryUtil.distance(location.topLeft, location.bottomLeft);
		// The aligned quad must be at least 1.5 times taller than it is wide. For example, a width
		// of 20 needs a height of 30 or more.
		if (height < width * 1.50)
		{
			return false;
		}

		// Both scans must pass; they differ only in the boolean flag.
		boolean notEmptyLine1 = BarcodeFilter.passesSingleScan(task, binTarget, false, 8, 0);
		boolean notEmptyLine2 = BarcodeFilter.passesSingleScan(task, binTarget, true, 8, 0);

		return notEmptyLine1 && notEmptyLine2;
	}

	@Override
	protected SingleDecodeType resolveDecodeType()
	{
		return options2.decodeType;
	}

	@Override
	public boolean supportsType(BaseDecodeType decodeTypes)
	{
		return decodeTypes.containsAny(DecodeType.PATCH_CODE);
	}

	@Override
	protected List<SymbologyDecoder> buildDecoders(BaseDecodeType decodeTypes)
	{
		return new ArrayList<SymbologyDecoder>();
	}

	@Override
	public BarcodeDecoder copy()
	{
		return new PatchCodeDecoder(this);
	}

	@Override
	public void setTolerance(int value)
	{
		// The tolerance value is used as an index into PatchCodeReader's patterns, and the result
		// replaces the current scan line.
		currentScanLine = PatchCodeReader.getPatternByIndex(value);
	}

	public PatchCodeDecoder(DecodeOptions decodeOptions)
	{
		super(decodeOptions);

		options2 = new PatchCodeReader(decodeOptions);
	}

	public PatchCodeDecoder(PatchCodeDecoder proto)
	{
		super(proto);

		// The copy uses the same options2 object as the prototype rather than a new one.
		options2 = proto.options2;
	}
	/**
	 * Integer constants registered with EnumBase under display names. The private constructor
	 * means the class is never created, and the constants are used as plain ints.
	 */
	protected static final class Side extends EnumBase
	{
		static
		{
			EnumBase.register(new PlainInfo(Side.class, Integer.class)
			{
				{
					addValue("Top", Side.TOP);
					addValue("Left", Side.LEFT);
					addValue("Rigth", Side.RIGHT);
					addValue("Bottom", Side.BOTTOM);
				}
			});
		}

		public static final int TOP = 0;
		public static final int LEFT = 1;
		public static final int RIGHT = 2;
		public static final int BOTTOM = 3;
		private Side()
		{
		}
	}

	// Keeps the single candidate whose top edge is closest to perpendicular to the chosen side.
	protected static class NearestCandidateFilter implements BarFilter.Filter
	{
		protected ByteBitmap image;

		public NearestCandidateFilter(ByteBitmap image)
		{
			this.image = image;
		}

		@Override
		public List<DetailedResult> filter(List<DetailedResult> b)
		{
			List<DetailedResult> result = new ArrayList<DetailedResult>();

			// An empty input gives an empty list, and a single result is returned as it is,
			// without working out an orientation.
			if (b.size() <= 0)
			{
				return result;
			}
			if (b.size() == 1)
			{
				result.addAll(b);
				return result;
			}

			int side = chooseOrientation(b, image);

			DetailedResult nearest = b.get(0);
			// The starting value is large, so the first computed angle below it becomes the
			// current best.
			double nearestAngle = 6.746518849119416E9;

			for (int i = 0; i < b.size(); i++)
			{
				DetailedResult location = b.get(i);
				IntPoint p1 = location.location.topLeft.copy();
				IntPoint p2 = location.location.topRight.copy();
				IntPoint dummy = IntPoint.origin.copy();

				switch (side)
				{
				case Side.TOP:
					// The reference point sits 100 pixels from topLeft, moving away from the
					// chosen side into the image. The angle at topLeft between topRight and this
					// point is what the candidates are ranked by.
					dummy = new IntPoint(p1.getX(), p1.getY() + 100);
					break;
				case Side.LEFT:
					dummy = new IntPoint(p1.getX() + 100, p1.getY());
					break;
				case Side.RIGHT:
					dummy = new IntPoint(p1.getX() - 100, p1.getY());
					break;
				case Side.BOTTOM:
					dummy = new IntPoint(p1.getX(), p1.getY() - 100);
					break;
				}

				double angle = GeometryUtil.angleAt(p1, p2, dummy);
				// A strict comparison keeps the earliest candidate when two angles are equal.
				if (angle < nearestAngle)
				{
					nearest = location;
					nearestAngle = angle;
				}
			}


			result.add(nearest);
			return result;
		
		}
	
	}

}
