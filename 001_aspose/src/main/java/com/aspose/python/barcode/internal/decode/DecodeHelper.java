/*
 * Decodes candidate barcode regions in parallel and merges overlapping candidates before decoding.
 * groupByOrientation sorts blocks into four buckets by the direction nearest their score angle,
 * then merges overlapping blocks within each bucket into one bounding block. decodeSymbols hands
 * the candidates to a DecodeTask, whose workers each take every count-th region. Each worker picks
 * a scan step from the region's direction and size, builds scan lines and decodes them with a
 * variant chosen from the quality and deconvolution modes. Workers share one results list and
 * guard it with the slot lock.
 */
package com.aspose.python.barcode.internal.decode;

import com.aspose.barcode.barcoderecognition.BarcodeQualityMode;
import com.aspose.barcode.barcoderecognition.DeconvolutionMode;
import com.aspose.barcode.barcoderecognition.XDimensionMode;
import com.aspose.python.barcode.internal.decoding2.BarcodeDecoder;
import com.aspose.python.barcode.internal.decoding2.DecodeOptions;
import com.aspose.python.barcode.internal.decoding2.ScanResult2;
import com.aspose.python.barcode.internal.threshold.Block;
import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.geometry2.AngleUtils;
import com.aspose.python.barcode.internal.geometry2.GeometryUtil;
import com.aspose.python.barcode.internal.spatial.Boundable;
import com.aspose.python.barcode.internal.spatial.IndexedList;
import com.aspose.python.barcode.internal.spatial.SpatialIndex2;
import com.aspose.python.barcode.internal.scan.ScanLineBuilder;
import com.aspose.python.barcode.internal.timing.BoolCheck;
import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.grouping.ClusterItem;
import com.aspose.python.barcode.internal.symbology3.BarcodeTask;
import com.aspose.python.barcode.internal.symbology3.SymbologyVariants.ProportionalVariant;
import com.aspose.python.barcode.internal.symbology3.SymbologyVariants.SingleScaleVariant;
import com.aspose.python.barcode.internal.symbology3.SymbologyVariants.TripleScaleVariant;
import com.aspose.python.barcode.internal.parallel.ItemTask;
import com.aspose.python.barcode.internal.parallel.ParallelRunner;
import com.aspose.python.barcode.internal.parallel.WorkItem;

class DecodeHelper {
	public static java.util.List<ScanResult2> decodeSymbols(java.util.List<Block> cands, ByteBitmap img,
			java.util.List<BarcodeDecoder> decs, DecodeOptions opts) {
		opts.decodeHints.test(true);
		java.util.List<ScanResult2> decs2 = new DecodeTask(cands, img, decs, opts).decodeAll();
		opts.decodeHints.test(true);
		return decs2;
	}

	/**
	 * Returns the scan step that becomes passCount. Near ±90 degrees the height decides it, near 0
	 * the width, and near ±45 the shorter side; HIGH quality raises small steps and other modes
	 * cap at 3. A near-vertical block 250 high gives 5, capped to 3 in NORMAL mode, while one 150
	 * high gives 1, raised to 3 in HIGH mode.
	 */
	protected static int selectScanStep(Block cand, DecodeOptions opts) {
		final int minStep = 1;
		int step = minStep;
		int dIdx = nearestAngleIndex(cand.score);
		switch (dIdx) {
		case 0:
			step = ((cand.bounds.getHeight() < 200) ? 1 : 5);
			step = (opts.qualityMode == BarcodeQualityMode.HIGH) ? MathHelper.max(step, 3) : step;
			step = (opts.qualityMode != BarcodeQualityMode.HIGH) ? MathHelper.min(step, 3) : step;
			break;
		case 1:
			step = ((cand.bounds.getWidth() < 200) ? 1 : 5);
			step = (opts.qualityMode == BarcodeQualityMode.HIGH) ? MathHelper.max(step, 3) : step;
			step = (opts.qualityMode != BarcodeQualityMode.HIGH) ? MathHelper.min(step, 3) : step;
			break;
		case 2:
		case 3:
			step = ((MathHelper.min(cand.bounds.getWidth(), cand.bounds.getHeight()) < 300) ? 1 : 3);
			step = (opts.qualityMode == BarcodeQualityMode.HIGH) ? MathHelper.max(step, 2) : step;
			step = (opts.qualityMode != BarcodeQualityMode.HIGH) ? MathHelper.min(step, 3) : step;
			break;
		default:
			step = 1;
			break;
		}
		return step;
	}

	// 0: near +-90 degrees, 1: near 0 degrees, 2: near 45 degrees, 3: near -45 degrees
	protected static int nearestAngleIndex(double angle) {
		// Comparisons are strict, so on a tie the direction tested earlier keeps the index, in the
		// order 0, ±90, 45, -45 degrees. An angle of 0.3 radians is 0.3 from 0 and about 0.49 from
		// π/4, so it returns 1.
		double a0 = AngleUtils.principalAngleDouble(angle);
		int bestIdx = 0;
		double bestDist = (2 * Math.PI);
		double c = 0.0;
		double dist = GeometryUtil.angularDistance(a0, 0.0);
		if (dist < bestDist) {
			bestDist = dist;
			bestIdx = 1;
		}
		dist = MathHelper.min(GeometryUtil.angularDistance(a0, (Math.PI / 2)),
				GeometryUtil.angularDistance(a0, (-Math.PI / 2)));
		if (dist < bestDist) {
			bestDist = dist;
			bestIdx = 0;
		}
		dist = GeometryUtil.angularDistance(a0, (Math.PI / 4));
		if (dist < bestDist) {
			bestDist = dist;
			bestIdx = 2;
		}
		dist = GeometryUtil.angularDistance(a0, (-Math.PI / 4));
		if (dist < bestDist) {
			bestDist = dist;
			bestIdx = 3;
		}
		return bestIdx;
	}

	/**
	 * Scan lines are built from the candidate's bounds, its direction index and lopts.passCount,
	 * then decoded by the chosen variant with the prototype decoders.
	 */
	protected static java.util.List<ScanResult2> decodeRegion(Block cand, ByteBitmap img,
			java.util.List<BarcodeDecoder> proto, DecodeOptions lopts) {
		int dIdx = nearestAngleIndex(cand.score);
		java.util.List lines2 = ScanLineBuilder.scanByParams(img,
				new ClusterItem(cand.bounds, dIdx, lopts.passCount));
		return pickDecoder(lopts).encode(img, lines2, proto, true, true, true, lopts.decodeHints);
	}

	/**
	 * LOW quality or SLOW deconvolution selects the proportional variant. Otherwise, a quality
	 * other than NORMAL together with a deconvolution mode other than NORMAL selects single scale,
	 * and the rest use triple scale. HIGH with FAST gives single scale; HIGH with NORMAL
	 * deconvolution gives triple scale.
	 */
	private static BarcodeTask pickDecoder(DecodeOptions opts) {
		if ((opts.qualityMode == BarcodeQualityMode.LOW
				|| opts.deconvolutionMode == DeconvolutionMode.SLOW)) {
			return new ProportionalVariant();
		} else if ((opts.qualityMode != BarcodeQualityMode.NORMAL
				&& opts.deconvolutionMode != DeconvolutionMode.NORMAL)) {
			return new SingleScaleVariant();
		} else {
			return new TripleScaleVariant();
		}
	}

	/**
	 * Only blocks in the same bucket are merged, so blocks of different directions stay apart, and
	 * the output lists bucket 0 first, then 1, 2 and 3. A list of zero or one block is copied as
	 * is, and a cancel during bucketing returns an empty list.
	 */
	public static java.util.List<Block> groupByOrientation(java.util.List<Block> inp, BoolCheck pollCancel) {
		java.util.List<Block> res = new java.util.ArrayList<Block>();
		if (inp.size() <= 1) {
			res.addAll(inp);
			return res;
		}
		java.util.List<Block>[] buckets = new java.util.List[4];
		for (int i = 0; i < buckets.length; i++) {
			buckets[i] = new java.util.ArrayList<Block>();
		}
		for (int i = 0; i < inp.size(); i++) {
			if (pollCancel.test(false)) {
				return res;
			}
			Block b = inp.get(i);
			switch (nearestAngleIndex(b.score)) {
			case 1:
				buckets[1].add(b);
				break;
			case 2:
				buckets[2].add(b);
				break;
			case 3:
				buckets[3].add(b);
				break;
			default:
				buckets[0].add(b);
				break;
			}
		}
		for (int i = 0; i < buckets.length; i++) {
			res.addAll(clusterConnected(buckets[i], pollCancel));
		}
		return res;
	}

	/**
	 * Groups blocks by breadth-first search: two blocks join when their intersection covers at
	 * least 30 percent of the smaller one's area. Joining is transitive, so a chain can merge
	 * blocks that do not overlap each other. A 100×20 and a 50×20 block sharing 20×20 pixels
	 * overlap 400 against a limit of 0.3×1000 = 300, so they merge. A cancel returns the groups
	 * merged so far.
	 */
	protected static java.util.List<Block> clusterConnected(java.util.List<Block> inp, BoolCheck pollCancel) {
		double minOv = 0.3;
		java.util.List<Block> res = new java.util.ArrayList<Block>();
		if (inp.size() <= 1) {
			res.addAll(inp);
			return res;
		}
		java.util.List<Region> regs = Region.wrapAll(inp);
		SpatialIndex2 index = new IndexedList(regs);
		for (int i = 0; i < regs.size(); i++) {
			if (pollCancel.test(false)) {
				return res;
			}
			Region reg = regs.get(i);
			// The visited flags live on fresh Region wrappers, so the caller's blocks are not
			// marked and each call starts clean.
			if (reg.visited) {
				continue;
			}
			reg.visited = true;
			java.util.List<Region> grp = new java.util.ArrayList<Region>();
			java.util.List<Region> nxt = new java.util.ArrayList<Region>();
			java.util.List<Region> active = new java.util.ArrayList<Region>();
			grp.add(reg);
			active.add(reg);
			while (0 < active.size()) {
				for (int j = 0; j < active.size(); j++) {
					Region act = active.get(j);
					double actA = act.region.bounds.getWidth() * act.region.bounds.getHeight();
					java.util.List<Region> near = index.query(act.region.bounds, 0);
					for (int k = 0; k < near.size(); k++) {
						Region cand = near.get(k);
						// Any region already visited, including act itself if the query returns
						// it, is skipped.
						if (cand.visited) {
							continue;
						}
						IntRect isec = IntRect.intersect(act.region.bounds, cand.region.bounds);
						double candA = cand.region.bounds.getWidth() * cand.region.bounds.getHeight();
						if (isec.getWidth() * isec.getHeight() < MathHelper.min(actA, candA) * minOv) {
							continue;
						}
						cand.visited = true;
						nxt.add(cand);
						grp.add(cand);
					}
				}
				// Each round expands only the regions added in the previous round; the loop ends
				// when a round adds none.
				active = nxt;
				nxt = new java.util.ArrayList<Region>();
			}
			if (grp.size() > 0) {
				res.add(mergeCluster(grp));
			}
		}
		return res;
	}

	/**
	 * Score, count and weight come only from the first region, the search seed, while bounds
	 * become the union of all of them. The +1 counts right and bottom as inclusive edges, so left
	 * 10 and right 19 give width 10.
	 */
	protected static Block mergeCluster(java.util.List<Region> grp) {
		Block combined = new Block();
		combined.score = grp.get(0).region.score;
		combined.count = grp.get(0).region.count;
		combined.weight = grp.get(0).region.weight;
		int top = grp.get(0).region.bounds.getTop();
		int left = grp.get(0).region.bounds.getLeft();
		int right = grp.get(0).region.bounds.getRight();
		int bottom = grp.get(0).region.bounds.getBottom();
		for (int i = 0; i < grp.size(); i++) {
			IntRect r = grp.get(i).region.bounds;
			top = MathHelper.min(top, r.getTop());
			left = MathHelper.min(left, r.getLeft());
			right = MathHelper.max(right, r.getRight());
			bottom = MathHelper.max(bottom, r.getBottom());
		}
		combined.bounds = new IntRect(left, top, (right - left) + 1, (bottom - top) + 1);
		return combined;
	}

	/**
	 * Wraps a Block so the spatial index can query it, and records whether clusterConnected has
	 * already placed it in a group.
	 */
	protected static class Region implements Boundable {
		public Block region;
		public boolean visited = false;

		@Override
		public IntRect getBounds() {
			return region.bounds;
		}

		public Region(Block r) {
			region = r;
		}

		public static java.util.List<Region> wrapAll(java.util.List<Block> bb) {
			java.util.List<Region> rr = new java.util.ArrayList<Region>();
			for (int i = 0; i < bb.size(); i++) {
				rr.add(new Region(bb.get(i)));
			}
			return rr;
		}
	}

	/**
	 * Runs execute once per worker slot. options is a private copy, but cancelToken is the
	 * caller's decodeHints, so a cancel from outside reaches the workers.
	 */
	protected static class DecodeTask implements ItemTask {
		protected java.util.List<Block> regions;
		protected ByteBitmap image;
		protected java.util.List<BarcodeDecoder> hints;
		protected DecodeOptions options;
		protected BoolCheck cancelToken;

		public DecodeTask(java.util.List<Block> regions, ByteBitmap image, java.util.List<BarcodeDecoder> hints,
				DecodeOptions options) {
			this.regions = regions;
			this.image = image;
			this.hints = hints;
			this.options = new DecodeOptions(options);
			this.cancelToken = options.decodeHints;
		}

		public java.util.List<ScanResult2> results = new java.util.ArrayList<ScanResult2>();

		/**
		 * One worker per region, with a minimum of one.
		 */
		protected int workerCount() {
			return MathHelper.max(regions.size(), 1);
		}

		public java.util.List<ScanResult2> decodeAll() {
			this.results = new java.util.ArrayList<ScanResult2>();
			if (regions.size() <= 0) {
				return results;
			}
			int pool = workerCount();
			ParallelRunner.defaultRunner.runWithLimit(pool, this);
			return this.results;
		}

		/**
		 * Only when this holds does a worker replace passCount with selectScanStep; with SMALL
		 * x-dimension, LOW quality or SLOW deconvolution, each region keeps the passCount from the
		 * options.
		 */
		protected static boolean canRunParallel(DecodeOptions op) {
			return (op.resolveXDimensionMode() != XDimensionMode.SMALL
					&& op.qualityMode != BarcodeQualityMode.LOW
					&& op.deconvolutionMode != DeconvolutionMode.SLOW);
		}

		@Override
		public void execute(WorkItem slot) {
			// Each worker takes its decoder list from copyAll while holding the lock, then decodes
			// without it.
			java.util.List<BarcodeDecoder> local = null;
			synchronized (slot.lock) {
				local = BarcodeDecoder.copyAll(this.hints);
			}
			if (cancelToken.test(false)) {
				return;
			}
			java.util.List<ScanResult2> chunk = new java.util.ArrayList<ScanResult2>();
			// Slots stride over the regions: with count 3, the slot at index 1 takes regions 1, 4,
			// 7 and so on, so no region is decoded twice.
			for (int i = slot.index; i < regions.size(); i += slot.count) {
				if (cancelToken.test(false)) {
					return;
				}
				Block c = regions.get(i);
				// A fresh copy per region keeps one region's passCount from carrying into the
				// next.
				DecodeOptions lo = new DecodeOptions(options);
				if (canRunParallel(options)) {
					lo.passCount = selectScanStep(c, lo);
				}
				chunk.addAll(decodeRegion(c, image, local, lo));
			}
			// A worker cancelled after its loop discards its whole chunk instead of adding part of
			// it.
			if (cancelToken.test(false)) {
				return;
			}
			synchronized (slot.lock) {
				results.addAll(chunk);
			}
		}
	}
}
