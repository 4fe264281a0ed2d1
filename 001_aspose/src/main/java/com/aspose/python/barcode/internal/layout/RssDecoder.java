/*
 * Turns detected row patterns into candidate ScanLines. groupConnected floods through nearby,
 * compatible Node2 wrappers to form segments, using findNeighbors. orderSegment then puts each
 * segment in cyclic index order, starting after its largest gap, and keeps only rows that follow
 * the overall direction. Type-1 segments are duplicated as type 3 and type 4 copies. RssHelper
 * scores each segment against the chosen layout's groups, and filterCandidates drops lines that
 * are flat relative to their width. The visited flags on the Node2 objects are the only state
 * shared between steps of one grouping pass.
 */
package com.aspose.python.barcode.internal.layout;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.collections2.HashDictionary;
import com.aspose.python.barcode.internal.geometry2.Direction;
import com.aspose.python.barcode.internal.geometry2.GeometryUtil;
import com.aspose.python.barcode.internal.geometry2.Line;
import com.aspose.python.barcode.internal.geometry2.Quad;
import com.aspose.python.barcode.internal.graphics.FloatPoint;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.spatial.GridIndex;
import com.aspose.python.barcode.internal.spatial.Locatable;
import com.aspose.python.barcode.internal.spatial.SpatialIndex;
import com.aspose.python.barcode.internal.scan.ScanResult;
import com.aspose.python.barcode.internal.timing.BoolCheck;
import com.aspose.python.barcode.internal.tuples.Pair;
import com.aspose.python.barcode.internal.tuples.Triple;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/// Groups detected row patterns into candidate lines and matches them against the layout tables.
public class RssDecoder {
	/**
	 * Shortcut that always uses the main layout.
	 */
	static List<ScanLine> decode(List<RssSymbol> rssSymbols, BoolCheck needStop) {
		return decodeByType(rssSymbols, Standard.ISO_24728_Main, needStop);
	}

	public static List<ScanLine> decodeByType(List<RssSymbol> rssSymbols, Standard codeType, BoolCheck needStop) {
		List<ScanLine> scanLines = new ArrayList<>();
		// ISO_24723_Composite selects the composite layout; every other standard falls through to
		// the main layout.
		switch (codeType) {
		case ISO_24723_Composite:
			scanLines = buildCandidates(rssSymbols, LayoutPresets.compositeLayout, needStop);
			break;
		default:
			scanLines = buildCandidates(rssSymbols, LayoutPresets.mainLayout, needStop);
			break;
		}

		return filterCandidates(scanLines);
	}

	private static List<ScanLine> filterCandidates(List<ScanLine> scanLines) {
		List<ScanLine> validLines = new ArrayList<>();
		for (int i = 0; i < scanLines.size(); i++) {
			// A line is dropped only when its average height is below 80% of its average width:
			// with width 100, height 79 is dropped and height 80 is kept.
			if (!(scanLines.get(i).averageHeight < scanLines.get(i).averageWidth * 0.8)) {
				validLines.add(scanLines.get(i));
			}
		}

		return validLines;
	}

	static List<ScanLine> buildCandidates(List<RssSymbol> symbols, RowGroupBuilder layout, BoolCheck needStop) {
		// The stop check is polled before grouping, after grouping and before scoring each
		// segment.
		needStop.test(true);
		List<List<RssSymbol>> segments = groupConnected(symbols, new RssDecoder.Settings(), needStop);
		needStop.test(true);
		List<List<RssSymbol>> expandedSegments = new ArrayList<>();
		for (int i = 0; i < segments.size(); i++) {
			List<RssSymbol> orderedSegment = orderSegment(segments.get(i));
			// A one-row segment always comes back empty from orderSegment, since it has no steps
			// to test.
			if (orderedSegment.size() < 1) {
				continue;
			}

			// Grouping only joins nodes of equal type, so the first row's type stands for the
			// segment; types outside 1 to 4 are dropped.
			switch (orderedSegment.get(0).pattern.type) {
			case 1: {
				Pair<List<RssSymbol>, List<RssSymbol>> duplicates = duplicateTypeOne(orderedSegment);
				expandedSegments.add(duplicates.first);
				expandedSegments.add(duplicates.second);
				break;
			}
			case 2:
			case 3:
			case 4: {
				expandedSegments.add(orderedSegment);
				break;
			}
			default:
				break;
			}
		}

		List<ScanLine> candidateList = new ArrayList<>();
		for (int i = 0; i < expandedSegments.size(); i++) {
			needStop.test(true);
			List<RssSymbol> segment = expandedSegments.get(i);
			Pair<SymbolGroup, Integer> best = RssHelper.pickBestGroup(segment, layout);
			if (null == best) {
				continue;
			}

			// best.second is the mismatch score, where lower is closer; a line is kept when the
			// score does not exceed the group's weight, so weight 3 accepts a score of 3 but not
			// 4.
			if (!(best.first.weight < best.second)) {
				candidateList.add(new ScanLine(segment, best.first));
			}
		}

		return candidateList;
	}

	/// Sorts the symbols of one group by index, starting after the largest index gap,
	/// and keeps only those that follow the group's main direction.
	private static List<RssSymbol> orderSegment(List<RssSymbol> rows) {
		List<Integer> symbolIndexes = new ArrayList<>(rows.size());
		for (int i = 0; i < rows.size(); i++) {
			symbolIndexes.add(rows.get(i).pattern.symbolIndex);
		}

		// gap.first is the first index after the largest gap, and sorting by distance from it
		// keeps a run in order across the wrap. For example, indexes 50, 51, 1, 2 give sort keys
		// 0, 1, 3, 4. This sorts the caller's list in place.
		Triple<Integer, Integer, Integer> gap = findLargestGap(symbolIndexes);
		rows.sort(new Comparator<RssSymbol>() {
			@Override
			public int compare(RssSymbol a, RssSymbol b) {
				return compareRotated(a, b);
			}

			public int compareRotated(RssSymbol a, RssSymbol b) {
				return (a.pattern.symbolIndex - gap.first + 52) % 52 - (b.pattern.symbolIndex - gap.first + 52) % 52;
			}
		});

		// Each step runs from row i+1 to row i, so the sum is the first row's location minus the
		// last one's: the segment's overall direction.
		List<IntPoint> displacement = new ArrayList<>(rows.size() - 1);
		int offsetX = 0;
		int offsetY = 0;
		for (int i = 0; i < rows.size() - 1; i++) {
			int dx = rows.get(i).pattern.location.getX() - rows.get(i + 1).pattern.location.getX();
			int dy = rows.get(i).pattern.location.getY() - rows.get(i + 1).pattern.location.getY();
			displacement.add(new IntPoint(dx, dy));
			offsetX += dx;
			offsetY += dy;
		}

		float length = (float) MathHelper.sqrt(offsetX * offsetX + offsetY * offsetY);
		FloatPoint direction = new FloatPoint(offsetX / length, offsetY / length);
		List<RssSymbol> orderedRows = new ArrayList<>(rows.size());
		for (int i = 0; i < displacement.size(); i++) {
			// A step is accepted when its dot product with the overall direction is positive. Each
			// accepted step adds its end row, and the first accepted step also adds its start row.
			if (!(displacement.get(i).getX() * direction.getX() + displacement.get(i).getY() * direction.getY() <= 0)) {
				if (orderedRows.size() == 0) {
					orderedRows.add(rows.get(i));
				}

				orderedRows.add(rows.get(i + 1));
			}
		}

		return orderedRows;
	}

	/// Returns index range of the largest gap for the provided scan results.
	public static Triple<Integer, Integer, Integer> gapFromSymbols(List<ScanResult> symbols) {
		List<Integer> symbolIndexes = new ArrayList<>(symbols.size());
		for (int i = 0; i < symbols.size(); i++) {
			symbolIndexes.add(symbols.get(i).startIndex);
		}

		return findLargestGap(symbolIndexes);
	}

	/// Detects the largest gap between the distinct symbol indexes, counted cyclically over 52 values.
	public static Triple<Integer, Integer, Integer> findLargestGap(List<Integer> symbolIndexes) {
		// The offset is decided by the first index alone: at 1000 or more, 1000 is removed before
		// the search and added back to both returned indexes.
		int startIndex = 0;
		if (symbolIndexes.get(0) >= 1000) {
			startIndex = 1000;
		}

		HashDictionary<Integer, Integer> distinct = new HashDictionary<>();
		for (int i = 0; i < symbolIndexes.size(); i++) {
			if (!distinct.containsKey(symbolIndexes.get(i) - startIndex)) {
				distinct.add(symbolIndexes.get(i) - startIndex, symbolIndexes.get(i) - startIndex);
			}
		}

		GenericList2<Integer> keys = new GenericList2<>(distinct.getValues());
		keys.sortNatural();
		int largestGap = 0;
		int gapEnd = -1;
		int gapStart = -1;
		// A gap is the number of missing values between neighboring distinct keys, and the last
		// key wraps to the first plus 52. For keys 1, 2, 50, 51 the gaps are 0, 47, 0 and 1,
		// giving (50, 2, 5).
		for (int i = 0; i < keys.size(); i++) {
			int first = keys.get(i);
			int second;
			if (i + 1 < keys.size()) {
				second = keys.get(i + 1);
			} else {
				second = keys.get(0) + 52;
			}

			int candidateGap = (second - first) - 1;
			// Strictly greater, so the first of equal gaps wins. If no gap exceeds zero, as when
			// all 52 values are present, both indexes stay -1 before the offset and the third
			// value is 52.
			if (candidateGap > largestGap) {
				gapEnd = second % 52;
				gapStart = first;
				largestGap = candidateGap;
			}
		}

		return new Triple<Integer, Integer, Integer>(gapEnd + startIndex, gapStart + startIndex, 52 - largestGap);
	}

	/**
	 * Breadth-first flood fill: each unvisited node starts a segment, and whatever findNeighbors
	 * returns for a frontier node joins it, round by round, until nothing new is found.
	 * findNeighbors skips visited nodes, so each symbol ends up in exactly one segment. Its tests
	 * are measured from the node being expanded, so the grouping can depend on input order.
	 */
	protected static List<List<RssSymbol>> groupConnected(List<RssSymbol> rssSymbols, RssDecoder.Settings settings,
			BoolCheck needStop) {
		List<List<RssSymbol>> segments = new ArrayList<>();
		List<RssDecoder.Node2> nodes = RssDecoder.Node2.toNodes(rssSymbols);
		needStop.test(true);
		GridIndex<RssDecoder.Node2> index = new GridIndex<>(nodes);
		for (int i = 0; i < nodes.size(); i++) {
			needStop.test(true);
			List<RssSymbol> segment = new ArrayList<>();
			RssDecoder.Node2 current = nodes.get(i);
			if (current.visited) {
				continue;
			}

			current.visited = true;
			segment.add(current.symbol);
			List<RssDecoder.Node2> frontier = new ArrayList<>();
			List<RssDecoder.Node2> nextFrontier = new ArrayList<>();
			frontier.add(current);
			while (0 < frontier.size()) {
				for (int j = 0; j < frontier.size(); j++) {
					Pair<List<RssDecoder.Node2>, List<RssDecoder.Node2>> directionalNeighbors =
							findNeighbors(frontier.get(j), index, settings);
					List<RssDecoder.Node2> mergedNeighbors = new ArrayList<>();
					mergedNeighbors.addAll(directionalNeighbors.first);
					mergedNeighbors.addAll(directionalNeighbors.second);
					for (int k = 0; k < mergedNeighbors.size(); k++) {
						RssDecoder.Node2 neighbor = mergedNeighbors.get(k);
						// Marking before the next frontier node is queried keeps a node that lies
						// near two frontier nodes from being added twice.
						neighbor.visited = true;
						segment.add(neighbor.symbol);
						nextFrontier.add(neighbor);
					}
				}

				frontier = nextFrontier;
				nextFrontier = new ArrayList<>();
			}

			segments.add(segment);
		}

		return segments;
	}

	/// Finds candidate neighbor nodes near the current symbol.
	protected static Pair<List<RssDecoder.Node2>, List<RssDecoder.Node2>> findNeighbors(RssDecoder.Node2 current,
			SpatialIndex<RssDecoder.Node2> index, RssDecoder.Settings settings) {
		RssPattern currentPattern = current.symbol.pattern;
		// Reference height is the measured height clamped between minSpacing and maxSpacing times
		// the pattern height. With pattern height 4 and measured 10, the bounds 12 and 20 give 12;
		// maxDistance 5 makes the radius 60.
		double averageCharHeight = MathHelper.max(MathHelper.min(current.height, currentPattern.height * settings.maxSpacing), currentPattern.height * settings.minSpacing);
		double radius = averageCharHeight * settings.maxDistance;
		Pair<List<Integer>, List<Integer>> neighborValues = RssHelper.neighborValues(currentPattern.index, settings.maxCount);
		List<RssDecoder.Node2> nearbyNeighbors = index.query(current.direction, radius + 1);
		List<RssDecoder.Node2> leftNeighbors = new ArrayList<>();
		List<RssDecoder.Node2> rightNeighbors = new ArrayList<>();
		for (int i = 0; i < nearbyNeighbors.size(); i++) {
			RssDecoder.Node2 candidate = nearbyNeighbors.get(i);
			RssPattern pattern2 = candidate.symbol.pattern;
			// The allowed center distance grows with the difference of the symbols' index fields:
			// reference 12 with difference 1 allows 48.
			double candidateCharHeight = averageCharHeight * (MathHelper.abs(current.symbol.index - candidate.symbol.index) + 1) * 2;
			if (candidate.visited
					|| pattern2.decodeType != currentPattern.decodeType
					|| pattern2.valid != currentPattern.valid
					|| pattern2.type != currentPattern.type
					|| candidateCharHeight < GeometryUtil.distance(current.direction, candidate.direction)
					|| currentPattern == pattern2
					|| (!settings.allowCrossRow && currentPattern.index == pattern2.index)) {
				continue;
			}

			double deltaLength = MathHelper.abs(current.length - candidate.length);
			double normalizedDelta = deltaLength / current.length;
			// A length difference above lengthTolerance is rejected only if it also exceeds 10% of
			// the current length or maxGap: lengths 100 and 105 pass, while 100 and 112 fail.
			if (settings.lengthTolerance < deltaLength && (settings.distanceTolerance < normalizedDelta || settings.maxGap < deltaLength)) {
				continue;
			}

			double angleDelta = MathHelper.abs(GeometryUtil.angleBetweenSegments(
					current.center.start, current.center.end,
					candidate.center.start, candidate.center.end));
			// Center lines must agree within maxAngle, and the decoded pattern angles must agree
			// within 30 degrees.
			if (settings.maxAngle < angleDelta || GeometryUtil.angleDifference(currentPattern.angle, pattern2.angle) > Math.PI / 6) {
				continue;
			}

			double heightDelta = MathHelper.abs(current.height - candidate.height) / currentPattern.height;
			if (settings.widthRatio < heightDelta) {
				continue;
			}

			double projectedDistance = GeometryUtil.projectedDistance(candidate.direction, current.position);
			// Dropped only when the projected distance exceeds both heightRatio and sideTolerance
			// times the pattern height.
			if (settings.heightRatio < projectedDistance && settings.sideTolerance * currentPattern.height < projectedDistance) {
				continue;
			}

			// A candidate not on the same side as the current center line's end point is filed as
			// a left neighbor.
			boolean isLeftNeighbor = !GeometryUtil.isSameSide(current.direction, current.center.end, candidate.direction);
			if (currentPattern.index == pattern2.index) {
				if (!settings.allowCrossRow) {
					continue;
				}

				if (isLeftNeighbor) {
					leftNeighbors.add(candidate);
				} else {
					rightNeighbors.add(candidate);
				}
				continue;
			}

			// Other indexes must be among the maxCount cyclic values on the matching side.
			if (isLeftNeighbor) {
				if (0 <= neighborValues.first.indexOf(pattern2.index)) {
					leftNeighbors.add(candidate);
				}
			} else if (0 <= neighborValues.second.indexOf(pattern2.index)) {
				rightNeighbors.add(candidate);
			}
		}

		return new Pair<List<RssDecoder.Node2>, List<RssDecoder.Node2>>(leftNeighbors, rightNeighbors);
	}

	/// Copies every side symbol of a segment once as a left and once as a right symbol.
	protected static Pair<List<RssSymbol>, List<RssSymbol>> duplicateTypeOne(List<RssSymbol> rows) {
		List<RssSymbol> leftVariants = new ArrayList<>();
		List<RssSymbol> rightVariants = new ArrayList<>();
		for (int i = 0; i < rows.size(); i++) {
			RssSymbol candidate = rows.get(i);
			if (candidate.pattern.type != 1) {
				continue;
			}

			// The copies leave the original symbol at type 1. RssHelper.pickBestGroup matches type
			// 3 against leftRows and type 4 against centralRows; symbols not of type 1 are left
			// out of both lists.
			leftVariants.add(new RssSymbol(candidate));
			leftVariants.get(leftVariants.size() - 1).pattern.type = 3;
			rightVariants.add(new RssSymbol(candidate));
			rightVariants.get(rightVariants.size() - 1).pattern.type = 4;
		}

		return new Pair<List<RssSymbol>, List<RssSymbol>>(leftVariants, rightVariants);
	}

	/**
	 * Wraps one symbol with geometry taken from its boundary quad, plus the visited flag that
	 * groupConnected uses. The grid index locates it by the quad's center point.
	 */
	protected static class Node2 implements Locatable {
		public RssSymbol symbol;
		public boolean visited = false;
		public double height = 0;
		public Line center = null;
		public double length = 0.0f;
		/**
		 * direction holds the quad's center point, not an angle; position is built by directionOf
		 * from the center line's angle and that point.
		 */
		public IntPoint direction = IntPoint.EMPTY.copy();
		public Direction position = null;

		public Node2(RssSymbol symbol) {
			this.symbol = symbol;
			computeGeometry();
		}

		protected final void computeGeometry() {
			Quad quad = this.symbol.pattern.boundary;
			// Height is the mean of the quad's left and right edge lengths.
			this.height = (GeometryUtil.distance(quad.topLeft, quad.bottomLeft)
					+ GeometryUtil.distance(quad.topRight, quad.bottomRight)) / 2.0;
			this.center = GeometryUtil.centerLine(quad);
			this.length = GeometryUtil.distance(this.center.start, this.center.end);
			this.direction = GeometryUtil.centerOf(quad);
			this.position = new Direction(this.center.start, this.center.end);
			this.position = GeometryUtil.directionOf(this.position.getAngle(), this.direction);
		}

		@Override
		public IntPoint getLocation() {
			return this.direction.copy();
		}

		public static List<RssDecoder.Node2> toNodes(List<RssSymbol> symbols) {
			List<RssDecoder.Node2> nodes = new ArrayList<>(symbols.size());
			for (int i = 0; i < symbols.size(); i++) {
				nodes.add(new RssDecoder.Node2(symbols.get(i)));
			}

			return nodes;
		}

		public static List<RssSymbol> toSymbols(List<RssDecoder.Node2> nodes) {
			List<RssSymbol> symbols = new ArrayList<>(nodes.size());
			for (int i = 0; i < nodes.size(); i++) {
				symbols.add(nodes.get(i).symbol);
			}

			return symbols;
		}
	}

	/**
	 * Tolerances for findNeighbors; buildCandidates always passes defaults. The copy constructor
	 * copies all twelve fields.
	 */
	static class Settings {
		double minSpacing = 3.0;
		double maxSpacing = 5.0;
		double maxDistance = 5.0;
		boolean allowCrossRow = true;
		/**
		 * Number of cyclic index steps on each side that are accepted as neighbor indexes.
		 */
		int maxCount = 4;
	    public float distanceTolerance = 0.1f;
        public float maxGap = 10f;
        public float lengthTolerance = 2.5f;
        public float maxAngle = (float) (Math.PI / 4);
        public float sideTolerance = 2.5f;
        public float heightRatio = 3f;
        public float widthRatio = 3f;

        Settings() {
		}

		Settings(RssDecoder.Settings other) {
			this.minSpacing = other.minSpacing;
			this.maxSpacing = other.maxSpacing;
			this.maxDistance = other.maxDistance;
			this.allowCrossRow = other.allowCrossRow;
			this.maxCount = other.maxCount;
			this.distanceTolerance = other.distanceTolerance;
			this.maxGap = other.maxGap;
			this.lengthTolerance = other.lengthTolerance;
			this.maxAngle = other.maxAngle;
			this.sideTolerance = other.sideTolerance;
			this.heightRatio = other.heightRatio;
			this.widthRatio = other.widthRatio;
		}
	}

}
