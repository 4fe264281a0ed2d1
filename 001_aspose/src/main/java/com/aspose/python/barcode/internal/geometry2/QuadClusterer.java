/*
 * Merges groups of overlapping candidate quads. Each candidate is wrapped with its quad's area as
 * a score, the wrappers are sorted largest first, and they are placed in a spatial index. Each
 * unvisited candidate, in that order, gathers the unvisited candidates near it whose quads overlap
 * it within the given distance. A group of one is kept as the target alone; a larger group is
 * passed to the Refiner, whose output is added instead. The visited flags on the wrappers are
 * shared across iterations and stop a candidate from being claimed by two groups.
 */
package com.aspose.python.barcode.internal.geometry2;

public class QuadClusterer {
	protected static class ClusterEntry implements com.aspose.python.barcode.internal.spatial.Boundable, Comparable {
		public com.aspose.python.barcode.internal.geometry2.Candidate item;
		/**
		 * Holds the quad's area. compareTo orders by this score, so a natural sort puts small
		 * quads first, which the callers then reverse.
		 */
		protected float score;
		public boolean visited = false;

		public int compareScore(ClusterEntry candidate) {
			return com.aspose.python.barcode.internal.arrays.SingleUtil.compare(this.score, candidate.score);
		}

		@Override
		public com.aspose.python.barcode.internal.graphics.IntRect getBounds() {
			return this.item.getPoint().getBounds();
		}

		public ClusterEntry(com.aspose.python.barcode.internal.geometry2.Candidate item) {
			this.item = item;
			this.score = (float)GeometryUtil.area(this.item.getPoint());
		}
		
		@Override
		public int compareTo(Object obj)
		{
			return this.compareScore((ClusterEntry)obj);
		}
	}

	protected static java.util.List<com.aspose.python.barcode.internal.geometry2.Candidate> extractItems(java.util.List<ClusterEntry> list) {
		java.util.List<com.aspose.python.barcode.internal.geometry2.Candidate> result = new java.util.ArrayList<com.aspose.python.barcode.internal.geometry2.Candidate>();
		for (int i = 0; i < list.size(); i++) {
			result.add(list.get(i).item);
		}
		return result;
	}

	protected static com.aspose.python.barcode.internal.collections2.GenericList2<ClusterEntry> wrapCandidates(java.util.List<com.aspose.python.barcode.internal.geometry2.Candidate> list) {
		com.aspose.python.barcode.internal.collections2.GenericList2<ClusterEntry> result = new com.aspose.python.barcode.internal.collections2.GenericList2<ClusterEntry>();
		for (int i = 0; i < list.size(); i++) {
			result.add(new ClusterEntry(list.get(i)));
		}
		return result;
	}

	public static com.aspose.python.barcode.internal.collections2.GenericList2<com.aspose.python.barcode.internal.geometry2.Candidate> cluster(java.util.List<com.aspose.python.barcode.internal.geometry2.Candidate> targets, Refiner refiner, com.aspose.python.barcode.internal.timing.BoolCheck check) {
		return cluster(targets, refiner, 1.5, check);
	}

	public static com.aspose.python.barcode.internal.collections2.GenericList2<com.aspose.python.barcode.internal.geometry2.Candidate> cluster(java.util.List<com.aspose.python.barcode.internal.geometry2.Candidate> targets, Refiner refiner, double distance, com.aspose.python.barcode.internal.timing.BoolCheck check) {
		// check.test(true) is called at the start, around the sort, and at every loop iteration;
		// its return value is not used here.
		check.test(true); // cluster start
		com.aspose.python.barcode.internal.collections2.GenericList2<com.aspose.python.barcode.internal.geometry2.Candidate> matches = new com.aspose.python.barcode.internal.collections2.GenericList2<com.aspose.python.barcode.internal.geometry2.Candidate>();
		com.aspose.python.barcode.internal.collections2.GenericList2<ClusterEntry> targetList = wrapCandidates(targets);
		check.test(true); // sort start
		targetList.sortNatural();
		targetList.reverse();
		check.test(true); // sort end
		com.aspose.python.barcode.internal.spatial.SpatialIndex2<ClusterEntry> index = new com.aspose.python.barcode.internal.spatial.IndexedList<ClusterEntry>(targetList);
		for (int i = 0; i < targetList.size(); i++) {
			check.test(true); // iteration start
			if (!targetList.get(i).visited) {
				ClusterEntry target = targetList.get(i);
				java.util.List<ClusterEntry> cluster = new java.util.ArrayList<ClusterEntry>();
				// Neighbours are sorted largest area first, so the refiner receives each group in
				// descending area order.
				com.aspose.python.barcode.internal.collections2.GenericList2<ClusterEntry> nearby = index.query(target.getBounds(), 4);
				nearby.sortNatural();
				nearby.reverse();
				for (int n = 0; n < nearby.size(); n++) {
					ClusterEntry possible = nearby.getAt(n);
					if (!possible.visited &&
						GeometryUtil.overlaps(target.item.getPoint(), possible.item.getPoint(), distance)
						 ) {
						cluster.add(possible);
					}
				}
				// A group of size one is treated as the target alone: it is marked visited and
				// kept unrefined.
				if (cluster.size() == 1) {
					target.visited = true;
					matches.addItem(target.item);
				} else {
					java.util.List<com.aspose.python.barcode.internal.geometry2.Candidate> refinedCluster = refiner.refine(extractItems(cluster));
					// Every group member is marked visited after refining, even ones the refiner
					// dropped, so later iterations never reconsider them.
					for (int n = 0; n < cluster.size(); n++) {
						cluster.get(n).visited = true;
					}
					matches.addRange(refinedCluster);
				}
			}
		}
		return matches;
	}
}
