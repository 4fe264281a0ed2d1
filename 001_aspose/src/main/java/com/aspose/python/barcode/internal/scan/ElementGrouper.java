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
	/**
	 * Partitions by decodeType, then startIndex, then the reversed flag, so every output group
	 * shares all three.
	 */
	public static List<List<ScanResult>> groupAll(List<ScanResult> arg1) {
		List<List<ScanResult>> lv = new ArrayList<List<ScanResult>>();
		List<List<ScanResult>> lv1 = ElementGrouper.groupByDecodeType(arg1);
		List<List<ScanResult>> lv2 = new ArrayList<List<ScanResult>>();
		for(int v = 0; v < lv1.size(); ++v) {
			lv2.addAll(ElementGrouper.groupByIndex(lv1.get(v)));
		}

		for(int v1 = 0; v1 < lv2.size(); ++v1) {
			lv.addAll(ElementGrouper.splitByFlag(lv2.get(v1)));
		}

		return lv;
	}

	/**
	 * Groups the results by decodeType.
	 */
	public static List<List<ScanResult>> groupByDecodeType(List<ScanResult> arg1) {
		MapWrapper<Object, List<ScanResult>> lv = new MapWrapper<Object, List<ScanResult>>();
		for(int v = 0; v < arg1.size(); ++v) {
			ScanResult lv1 = arg1.get(v);
			List[] arr_v = new List[]{null};
			boolean v1 = lv.tryGet(lv1.decodeType, arr_v);
			List lv2 = arr_v[0];
			if(v1) {
				lv2.add(lv1);
			}
			else {
				lv2 = new ArrayList();
				lv2.add(lv1);
				lv.put(lv1.decodeType, lv2);
			}
		}

		List<List<ScanResult>> lv3 = new ArrayList<List<ScanResult>>();
		lv3.addAll(lv.values());
		return lv3;
	}

	public static List<List<ScanResult>> groupByIndex(List<ScanResult> arg1) {
		MapWrapper<Object, List<ScanResult>> lv = new MapWrapper<Object, List<ScanResult>>();
		for(int v = 0; v < arg1.size(); ++v) {
			ScanResult lv1 = arg1.get(v);
			List[] arr_v = new List[]{null};
			boolean v1 = lv.tryGet(lv1.startIndex, arr_v);
			List lv2 = arr_v[0];
			if(v1) {
				lv2.add(lv1);
			}
			else {
				lv2 = new ArrayList();
				lv2.add(lv1);
				lv.put(lv1.startIndex, lv2);
			}
		}

		List<List<ScanResult>> lv3 = new ArrayList<List<ScanResult>>();
		lv3.addAll(lv.values());
		return lv3;
	}

	/**
	 * The reversed group comes first. An empty part is left out, so the result holds zero, one or
	 * two groups.
	 */
	public static List<List<ScanResult>> splitByFlag(List<ScanResult> arg1) {
		List<ScanResult> lv = new ArrayList<ScanResult>();
		List<ScanResult> lv1 = new ArrayList<ScanResult>();
		for(int v = 0; v < arg1.size(); ++v) {
			ScanResult lv2 = arg1.get(v);
			if(lv2.reversed) {
				lv.add(lv2);
			}
			else {
				lv1.add(lv2);
			}
		}

		List<List<ScanResult>> lv3 = new ArrayList<List<ScanResult>>();
		if(lv.size() > 0) {
			lv3.add(lv);
		}

		if(lv1.size() > 0) {
			lv3.add(lv1);
		}

		return lv3;
	}

	/**
	 * Greedy flood fill: each unvisited entry seeds a new chain, and visited marks put every
	 * element in exactly one chain. v4 is the chain's running sum of angle divided by its sum of
	 * columnIndex.
	 */
	public static List<List<ScanResult>> chainElements(List<ScanResult> arg16,
			GroupingOptions arg17, BoolCheck arg18) {
		List<List<ScanResult>> lv = new ArrayList<List<ScanResult>>();
		List<ChainEntry> lv1 = ChainEntry.wrapAll(arg16);
		arg18.test(true);
		SpatialIndex lv2 = new GridIndex(lv1);
		for(int v = 0; v < lv1.size(); ++v) {
			arg18.test(true);
			ChainEntry lv3 = lv1.get(v);
			if(!lv3.visited) {
				List<ScanResult> lv4 = new ArrayList<ScanResult>();
				lv.add(lv4);
				lv4.add(lv3.element);
				lv3.visited = true;
				int v2 = lv3.element.columnIndex;
				float v3 = lv3.element.angle;
				float v4 = v3 / v2;
				List<ChainEntry> lv5 = new ArrayList<ChainEntry>();
				List<ChainEntry> lv6 = new ArrayList<ChainEntry>();
				lv5.add(lv3);
				// Grow the chain outwards from the entries added in the previous round.
				while(0 < lv5.size()) {
					float v7 = 0f;
					int v8 = 0;
					for(int v9 = 0; v9 < lv5.size(); ++v9) {
						v7 += lv5.get(v9).element.angle;
						v8 += lv5.get(v9).element.columnIndex;
					}

					// v5 is the same ratio taken over the current frontier only; it stays 0 when
					// the frontier's columnIndex sum is 0.
					float v5 = 0f;
					if(0 < v8) {
						v5 = v7 / v8;
					}

					for(int v10 = 0; v10 < lv5.size(); ++v10) {
						double v11;
						ScanResult lv7 = lv5.get(v10).element;
						// The search radius is v4*scaleFactor clamped into [minSize, maxSize].
						// With the defaults, a ratio of 2 gives 6 and a ratio of 10 gives 30,
						// clamped to 20.
						float v6 = v4 * arg17.scaleFactor;
						if(v6 < arg17.minSize) {
							v6 = arg17.minSize;
						}

						if(arg17.maxSize < v6) {
							v6 = arg17.maxSize;
						}

						Direction lv8 = null;
						// The defaults set alignAngle to -1, which leaves lv8 null and skips the
						// alignment test.
						if(0f <= arg17.alignAngle) {
							lv8 = GeometryUtil.lineAtAngle(new Direction(lv7.startPoint,
									lv7.endPoint).getAngle(), lv7.center);
						}

						// The query uses the radius plus one; the exact distance check comes
						// below.
						List lv13 = lv2.query(lv7.center, v6 + 1.0);
						for(int v12 = 0; v12 < lv13.size(); ++v12) {
							ChainEntry lv14 = (ChainEntry) lv13.get(v12);
							ScanResult lv15 = lv14.element;
							if(lv14.visited) {
								continue;
							}

							// Type, index and reversed flag are compared with the seed entry, not
							// with the frontier entry.
							if(lv15.decodeType != lv3.element.decodeType && arg17.checkDecodeType) {
								continue;
							}

							if(lv15.startIndex != lv3.element.startIndex && arg17.checkStartIndex) {
								continue;
							}

							if(lv15.reversed != lv3.element.reversed) {
								continue;
							}

							if(v6 < GeometryUtil.pointDistance(lv7.center, lv15.center)) {
								continue;
							}

							float v19 = lv15.angle / lv15.columnIndex;
							float v20 = Math.abs(v19 - v4);
							float v21 = v20 / v4;
							float v22 = Math.abs(v19 - v5);
							float v23 = v22 / v5;
							float v24 = Math.max(v20, v22);
							// Accepted when the larger deviation v24 is within minOverlap, or when
							// v24 is within maxGap and both relative deviations are within their
							// tolerances.
							if(!(arg17.minOverlap < v24) || !(arg17.maxGap < v24)
									&& !(arg17.tolerance < v21) && !(arg17.sizeTolerance < v23)
									) {
								if(0f <= arg17.maxAngle) {
									v11 = Math.abs(GeometryUtil.angleBetweenSegments(lv7.startPoint,
											lv7.endPoint, lv15.startPoint, lv15.endPoint));
									if(arg17.maxAngle < v11) {
										continue;
									}
								}

								if(null != lv8) {
									v11 = Math.min(lv7.angle / lv7.columnIndex, lv15.angle /
											lv15.columnIndex) * arg17.alignAngle;
									double v25 = GeometryUtil.projectDistance(lv15.center,
											lv8);
									// Rejected only when the projected distance exceeds both the
									// scaled limit and maxDistance.
									if(v11 < v25 && arg17.maxDistance < v25) {
										continue;
									}
								}

								lv4.add(lv14.element);
								lv14.visited = true;
								v2 += lv14.element.columnIndex;
								v3 += lv14.element.angle;
								v4 = v3 / v2;
								lv6.add(lv14);
							}
						}
					}

					// Only the trimmed set of newly added entries is searched from in the next
					// round. The loop ends when a round adds nothing.
					lv5 = ElementGrouper.trimChain(lv6, arg17.mergeThreshold);
					lv6 = new ArrayList<ChainEntry>();
				}
			}
		}

		return lv;
	}

	/**
	 * Sets of two or fewer entries are returned unchanged. If any entry lies farther than arg8
	 * from the fitted line, the whole set is kept.
	 */
	protected static List<ChainEntry> trimChain(List<ChainEntry> arg7, double arg8) {
		List<ChainEntry> lv = new ArrayList<ChainEntry>();
		if(arg7.size() <= 2) {
			return arg7;
		}

		List<IntPoint> lv1 = new ArrayList<IntPoint>(arg7.size());
		for(int v = 0; v < arg7.size(); ++v) {
			lv1.add(arg7.get(v).element.center.copy());
		}

		// When all entries lie close to their fitted line, only its two ends are kept.
		Line lv2 = GeometryUtil.lineFromPoints(lv1);
		List<Double> lv3 = GeometryUtil.projectAll(lv1, new Direction(lv2.start, lv2
				.end));
		for(int v1 = 0; v1 < lv3.size(); ++v1) {
			if(arg8 < lv3.get(v1).doubleValue()) {
				return arg7;
			}
		}

		// Only entries whose center equals a fitted end are kept, without duplicates. If none
		// match, the result is empty and the chain stops growing.
		for(int v2 = 0; v2 < arg7.size(); ++v2) {
			if(IntPoint.equalPoints(arg7.get(v2).element.center, lv2.start)) {
				lv.add(arg7.get(v2));
				break;
			}
		}

		for(int v3 = 0; v3 < arg7.size(); ++v3) {
			if(IntPoint.equalPoints(arg7.get(v3).element.center, lv2.end) && lv.indexOf
					(arg7.get(v3)) < 0) {
				lv.add(arg7.get(v3));
				break;
			}
		}

		return lv;
	}

	/**
	 * Wraps a ScanResult with a visited mark. GridIndex locates it by the element's center.
	 */
	protected static class ChainEntry implements Locatable {

		public ScanResult element;
		public boolean visited;
		public ChainEntry(ScanResult arg1) {
			super();
			this.visited = false;
			this.element = arg1;
		}

		@Override
		public IntPoint getLocation() {
			return this.element.center;
		}

		public static List<ChainEntry> wrapAll(List<ScanResult> arg3) {
			List<ChainEntry> lv = new ArrayList<ChainEntry>(arg3.size());
			for(int v = 0; v < arg3.size(); ++v) {
				lv.add(new ChainEntry(arg3.get(v)));
			}

			return lv;
		}
	}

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
		public boolean checkDecodeType;
		public boolean checkStartIndex;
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
		 * Starts from the defaults, then overwrites every field from arg2.
		 */
		public GroupingOptions(GroupingOptions arg2) {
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
			this.scaleFactor = arg2.scaleFactor;
			this.minSize = arg2.minSize;
			this.maxSize = arg2.maxSize;
			this.tolerance = arg2.tolerance;
			this.sizeTolerance = arg2.sizeTolerance;
			this.minOverlap = arg2.minOverlap;
			this.maxGap = arg2.maxGap;
			this.maxAngle = arg2.maxAngle;
			this.alignAngle = arg2.alignAngle;
			this.maxDistance = arg2.maxDistance;
			this.checkDecodeType = arg2.checkDecodeType;
			this.checkStartIndex = arg2.checkStartIndex;
			this.mergeThreshold = arg2.mergeThreshold;
		}

		public GroupingOptions copy() {
			return new GroupingOptions(this);
		} }

}
