/*
 * Splits scan results into groups in two ways. groupAll partitions them by exact keys: decodeType,
 * then startIndex within each type, then the reversed flag, so every final group agrees on all
 * three. chainElements instead grows chains through a GridIndex over the element centers. Each
 * chain starts from an unvisited element and adds neighbours within a radius whose angle to
 * columnIndex ratio stays close to both the chain's running ratio and the latest frontier's ratio.
 * trimChain narrows each round's additions before they become the next frontier, and
 * GroupingOptions carries the chaining thresholds.
 */
package com.aspose.python.barcode.internal.scan;

import com.aspose.python.barcode.internal.geometry2.Direction;
import com.aspose.python.barcode.internal.geometry2.GeometryUtil;
import com.aspose.python.barcode.internal.geometry2.Line;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.collections3.MapWrapper;
import com.aspose.python.barcode.internal.spatial.GridIndex;
import com.aspose.python.barcode.internal.spatial.Locatable;
import com.aspose.python.barcode.internal.spatial.SpatialIndex;
import com.aspose.python.barcode.internal.timing.BoolCheck;

import java.util.ArrayList;
import java.util.List;

public class ElementGrouper {
	public static List<List<ScanResult>> groupAll(List<ScanResult> results) {
		List<List<ScanResult>> groups = new ArrayList<List<ScanResult>>();
		List<List<ScanResult>> byType = ElementGrouper.groupByDecodeType(results);
		List<List<ScanResult>> byIndex = new ArrayList<List<ScanResult>>();
		for(int i = 0; i < byType.size(); ++i) {
			byIndex.addAll(ElementGrouper.groupByIndex(byType.get(i)));
		}

		for(int i = 0; i < byIndex.size(); ++i) {
			groups.addAll(ElementGrouper.splitByFlag(byIndex.get(i)));
		}

		return groups;
	}

	/**
	 * Groups the results by decodeType.
	 */
	public static List<List<ScanResult>> groupByDecodeType(List<ScanResult> results) {
		MapWrapper<Object, List<ScanResult>> map = new MapWrapper<Object, List<ScanResult>>();
		for(int i = 0; i < results.size(); ++i) {
			ScanResult result = results.get(i);
			// found is a one-slot holder that tryGet fills with the existing group when the key is
			// already present.
			List[] found = new List[]{null};
			boolean exists = map.tryGet(result.decodeType, found);
			List group = found[0];
			if(exists) {
				group.add(result);
			}
			else {
				group = new ArrayList();
				group.add(result);
				// Results join their group in input order; the order of the groups themselves
				// comes from map.values().
				map.put(result.decodeType, group);
			}
		}

		List<List<ScanResult>> groups = new ArrayList<List<ScanResult>>();
		groups.addAll(map.values());
		return groups;
	}

	public static List<List<ScanResult>> groupByIndex(List<ScanResult> results) {
		MapWrapper<Object, List<ScanResult>> map = new MapWrapper<Object, List<ScanResult>>();
		for(int i = 0; i < results.size(); ++i) {
			ScanResult result = results.get(i);
			List[] found = new List[]{null};
			boolean exists = map.tryGet(result.startIndex, found);
			List group = found[0];
			if(exists) {
				group.add(result);
			}
			else {
				group = new ArrayList();
				group.add(result);
				map.put(result.startIndex, group);
			}
		}

		List<List<ScanResult>> groups = new ArrayList<List<ScanResult>>();
		groups.addAll(map.values());
		return groups;
	}

	public static List<List<ScanResult>> splitByFlag(List<ScanResult> results) {
		List<ScanResult> reversed = new ArrayList<ScanResult>();
		List<ScanResult> forward = new ArrayList<ScanResult>();
		for(int i = 0; i < results.size(); ++i) {
			ScanResult result = results.get(i);
			if(result.reversed) {
				reversed.add(result);
			}
			else {
				forward.add(result);
			}
		}

		List<List<ScanResult>> groups = new ArrayList<List<ScanResult>>();
		// Empty halves are left out, so zero, one or two groups come back, with the reversed group
		// first when both exist.
		if(reversed.size() > 0) {
			groups.add(reversed);
		}

		if(forward.size() > 0) {
			groups.add(forward);
		}

		return groups;
	}

	/**
	 * Greedy flood fill: each unvisited entry seeds a new chain, and visited marks put every
	 * element in exactly one chain. ratio is the chain's running sum of angle divided by its sum of
	 * columnIndex.
	 */
	public static List<List<ScanResult>> chainElements(List<ScanResult> elements,
			GroupingOptions options, BoolCheck check) {
		List<List<ScanResult>> chains = new ArrayList<List<ScanResult>>();
		// The grid index is built over the wrappers, so query results are ChainEntry objects
		// located by element center and carrying the visited flag.
		List<ChainEntry> entries = ChainEntry.wrapAll(elements);
		// The boolean returned by check.test is not used here.
		check.test(true);
		SpatialIndex index = new GridIndex(entries);
		for(int i = 0; i < entries.size(); ++i) {
			check.test(true);
			ChainEntry seed = entries.get(i);
			if(!seed.visited) {
				List<ScanResult> chain = new ArrayList<ScanResult>();
				chains.add(chain);
				chain.add(seed.element);
				seed.visited = true;
				int columnSum = seed.element.columnIndex;
				float angleSum = seed.element.angle;
				float ratio = angleSum / columnSum;
				// frontier holds the entries added in the previous round, and added collects this
				// round's accepted entries.
				List<ChainEntry> frontier = new ArrayList<ChainEntry>();
				List<ChainEntry> added = new ArrayList<ChainEntry>();
				frontier.add(seed);
				// Grow the chain outwards from the entries added in the previous round.
				while(0 < frontier.size()) {
					float frontierAngleSum = 0f;
					int frontierColumnSum = 0;
					for(int j = 0; j < frontier.size(); ++j) {
						frontierAngleSum += frontier.get(j).element.angle;
						frontierColumnSum += frontier.get(j).element.columnIndex;
					}

					// frontierRatio is the same ratio taken over the current frontier only; it stays 0 when
					// the frontier's columnIndex sum is 0.
					float frontierRatio = 0f;
					if(0 < frontierColumnSum) {
						frontierRatio = frontierAngleSum / frontierColumnSum;
					}

					for(int j = 0; j < frontier.size(); ++j) {
						double measure;
						ScanResult current = frontier.get(j).element;
						// The search radius is ratio*scaleFactor clamped into [minSize, maxSize].
						// With the defaults, a ratio of 2 gives 6 and a ratio of 10 gives 30,
						// clamped to 20.
						float radius = ratio * options.scaleFactor;
						if(radius < options.minSize) {
							radius = options.minSize;
						}

						if(options.maxSize < radius) {
							radius = options.maxSize;
						}

						Direction alignLine = null;
						// The defaults set alignAngle to -1, which leaves alignLine null and skips the
						// alignment test.
						if(0f <= options.alignAngle) {
							alignLine = GeometryUtil.lineAtAngle(new Direction(current.startPoint,
									current.endPoint).getAngle(), current.center);
						}

						// The query radius is widened by 1; the exact distance test below then
						// rejects anything farther than radius.
						List nearby = index.query(current.center, radius + 1.0);
						for(int k = 0; k < nearby.size(); ++k) {
							ChainEntry candidate = (ChainEntry) nearby.get(k);
							ScanResult candidateElement = candidate.element;
							// The reversed flag must always match the seed, while decodeType and
							// startIndex are compared with the seed only when checkDecodeType or
							// checkStartIndex is set.
							if(candidate.visited) {
								continue;
							}

							if(candidateElement.decodeType != seed.element.decodeType && options.checkDecodeType) {
								continue;
							}

							if(candidateElement.startIndex != seed.element.startIndex && options.checkStartIndex) {
								continue;
							}

							if(candidateElement.reversed != seed.element.reversed) {
								continue;
							}

							if(radius < GeometryUtil.pointDistance(current.center, candidateElement.center)) {
								continue;
							}

							float candidateRatio = candidateElement.angle / candidateElement.columnIndex;
							float seedDeviation = Math.abs(candidateRatio - ratio);
							float relativeSeedDeviation = seedDeviation / ratio;
							float frontierDeviation = Math.abs(candidateRatio - frontierRatio);
							float relativeFrontierDeviation = frontierDeviation / frontierRatio;
							// For example, with ratio and frontierRatio both 2, a candidate ratio
							// of 2.1 gives deviation 0.1, within minOverlap 0.5, and is accepted.
							// A candidate ratio of 3 gives deviation 1, past minOverlap, and its
							// relative seed deviation of 0.5 exceeds tolerance 0.1, so it is
							// rejected.
							float deviation = Math.max(seedDeviation, frontierDeviation);
							// Accepted when the larger deviation is within minOverlap, or when
							// deviation is within maxGap and both relative deviations are within their
							// tolerances.
							if(!(options.minOverlap < deviation) || !(options.maxGap < deviation)
									&& !(options.tolerance < relativeSeedDeviation) && !(options.sizeTolerance < relativeFrontierDeviation)
									) {
								// A negative maxAngle skips this test; the default 1.5707964 is
								// pi/2 as a float.
								if(0f <= options.maxAngle) {
									measure = Math.abs(GeometryUtil.angleBetweenSegments(current.startPoint,
											current.endPoint, candidateElement.startPoint, candidateElement.endPoint));
									if(options.maxAngle < measure) {
										continue;
									}
								}

								if(null != alignLine) {
									measure = Math.min(current.angle / current.columnIndex, candidateElement.angle /
											candidateElement.columnIndex) * options.alignAngle;
									double distance = GeometryUtil.projectDistance(candidateElement.center,
											alignLine);
									// A candidate is dropped only when its distance from alignLine
									// exceeds both measure and maxDistance.
									if(measure < distance && options.maxDistance < distance) {
										continue;
									}
								}

								chain.add(candidate.element);
								candidate.visited = true;
								columnSum += candidate.element.columnIndex;
								angleSum += candidate.element.angle;
								// The running ratio updates at once, so later candidates in the
								// same round are measured against it. For example, a seed with
								// angle 20 and columnIndex 10 gives ratio 2; adding one with angle
								// 30 and columnIndex 10 makes it 50/20 = 2.5.
								ratio = angleSum / columnSum;
								added.add(candidate);
							}
						}
					}

					// Growth stops once a round accepts nothing, since the next frontier is then
					// empty.
					frontier = ElementGrouper.trimChain(added, options.mergeThreshold);
					// added is replaced rather than cleared because trimChain can return the same
					// list it was given, which is now frontier.
					added = new ArrayList<ChainEntry>();
				}
			}
		}

		return chains;
	}

	/**
	 * Sets of two or fewer entries are returned unchanged. If any entry lies farther than maxDistance
	 * from the fitted line, the whole set is kept.
	 */
	protected static List<ChainEntry> trimChain(List<ChainEntry> entries, double maxDistance) {
		List<ChainEntry> kept = new ArrayList<ChainEntry>();
		if(entries.size() <= 2) {
			return entries;
		}

		List<IntPoint> centers = new ArrayList<IntPoint>(entries.size());
		for(int i = 0; i < entries.size(); ++i) {
			centers.add(entries.get(i).element.center.copy());
		}

		// When all entries lie close to their fitted line, only its two ends are kept.
		Line fitted = GeometryUtil.lineFromPoints(centers);
		List<Double> distances = GeometryUtil.projectAll(centers, new Direction(fitted.start, fitted
				.end));
		for(int i = 0; i < distances.size(); ++i) {
			if(maxDistance < distances.get(i).doubleValue()) {
				return entries;
			}
		}

		// Only entries whose center equals an end of the fitted line are kept, so if neither end
		// matches a center, the result is empty and the chain stops growing from these entries.
		for(int i = 0; i < entries.size(); ++i) {
			if(IntPoint.equalPoints(entries.get(i).element.center, fitted.start)) {
				kept.add(entries.get(i));
				break;
			}
		}

		for(int i = 0; i < entries.size(); ++i) {
			// The indexOf check stops the same entry being added twice when both ends of the line
			// match it.
			if(IntPoint.equalPoints(entries.get(i).element.center, fitted.end) && kept.indexOf
					(entries.get(i)) < 0) {
				kept.add(entries.get(i));
				break;
			}
		}

		return kept;
	}

	/**
	 * Wraps a scan result for the spatial index; visited starts false and is only ever set to true
	 * by chainElements.
	 */
	protected static class ChainEntry implements Locatable {

		public ScanResult element;
		public boolean visited;
		public ChainEntry(ScanResult element) {
			super();
			this.visited = false;
			this.element = element;
		}

		@Override
		public IntPoint getLocation() {
			return this.element.center;
		}

		public static List<ChainEntry> wrapAll(List<ScanResult> elements) {
			List<ChainEntry> entries = new ArrayList<ChainEntry>(elements.size());
			for(int i = 0; i < elements.size(); ++i) {
				entries.add(new ChainEntry(elements.get(i)));
			}

			return entries;
		}
	}

	/**
	 * Thresholds for chainElements; the no-argument constructor sets the defaults.
	 */
	public static class GroupingOptions {

		public float scaleFactor;
		public float minSize;
		public float maxSize;
		public float tolerance;
		public float sizeTolerance;
		public float minOverlap;
		public float maxGap;
		public float maxAngle;
		public float alignAngle;
		public float maxDistance;
		/**
		 * When false, the comparison of decodeType or startIndex with the seed is skipped.
		 */
		public boolean checkDecodeType;
		public boolean checkStartIndex;
		/**
		 * Passed to trimChain as its maxDistance for each round's additions.
		 */
		public double mergeThreshold;
		public GroupingOptions() {
			super();
			this.scaleFactor = 3f;
			this.minSize = 5f;
			this.maxSize = 20f;
			this.tolerance = 0.1f;
			this.sizeTolerance = 0.07f;
			this.minOverlap = 0.5f;
			this.maxGap = 3f;
			this.maxAngle = 1.5707964f;
			this.alignAngle = -1f;
			this.maxDistance = 1.5f;
			this.checkDecodeType = true;
			this.checkStartIndex = true;
			this.mergeThreshold = 1.5;
		}

		/**
		 * Starts from the defaults, then overwrites every field from other.
		 */
		public GroupingOptions(GroupingOptions other) {
			super();
			this.scaleFactor = 3f;
			this.minSize = 5f;
			this.maxSize = 20f;
			this.tolerance = 0.1f;
			this.sizeTolerance = 0.07f;
			this.minOverlap = 0.5f;
			this.maxGap = 3f;
			this.maxAngle = 1.5707964f;
			this.alignAngle = -1f;
			this.maxDistance = 1.5f;
			this.checkDecodeType = true;
			this.checkStartIndex = true;
			this.mergeThreshold = 1.5;
			this.scaleFactor = other.scaleFactor;
			this.minSize = other.minSize;
			this.maxSize = other.maxSize;
			this.tolerance = other.tolerance;
			this.sizeTolerance = other.sizeTolerance;
			this.minOverlap = other.minOverlap;
			this.maxGap = other.maxGap;
			this.maxAngle = other.maxAngle;
			this.alignAngle = other.alignAngle;
			this.maxDistance = other.maxDistance;
			this.checkDecodeType = other.checkDecodeType;
			this.checkStartIndex = other.checkStartIndex;
			this.mergeThreshold = other.mergeThreshold;
		}

		/**
		 * All fields are primitives, so the copy shares no state with this instance.
		 */
		public GroupingOptions copy() {
			return new GroupingOptions(this);
		} }

}
