/*
 * Shared machinery for line-based barcode scanning that subclasses reuse without cloning. The
 * scanLines family hands segments to BarcodeTracer.traceBarcodes with a quality factor taken from
 * the options. Decoder lists are tried on candidate patterns. The list helpers build new candidate
 * lists. The neighbor methods repeat one step: build a quad beside a candidate, sample line pairs
 * across it, run encodeWithFilter, sort the hits by orientation, then filter and group them to
 * pick the next block. traceChain and traceFromChain repeat that step to grow a chain in one
 * direction. The nested tasks copy the strategy and run per-line work through ParallelRunner,
 * collecting DetailedResult lists.
 */
package com.aspose.python.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.BarcodeQualityMode;
import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DeconvolutionMode;
import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.decode3.PatternHelper;
import com.aspose.python.barcode.internal.decoderesult.DetailedResult;
import com.aspose.python.barcode.internal.geometry2.GeometryUtil;
import com.aspose.python.barcode.internal.geometry2.Line;
import com.aspose.python.barcode.internal.geometry2.Quad;
import com.aspose.python.barcode.internal.parallel.ItemTask;
import com.aspose.python.barcode.internal.parallel.ParallelRunner;
import com.aspose.python.barcode.internal.parallel.ValueHolder;
import com.aspose.python.barcode.internal.parallel.ValueTask;
import com.aspose.python.barcode.internal.parallel.WorkItem;
import com.aspose.python.barcode.internal.symbology3.BarcodeTask;
import com.aspose.python.barcode.internal.symbology3.SymbologyVariants;
import com.aspose.python.barcode.internal.timing.BoolCheck;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Common scanning operations, reusable without strategy cloning
 * Subclass and override workhorse method with strategy-specific algorithm variants
 */
abstract class ScanStrategy extends BarcodeDecoder {
	/**
	 * Strategy-specific decoder building
	 */
	protected abstract List<SymbologyDecoder> buildDecoders(BaseDecodeType decodeType);

	// === Reusable scan operations (no clone needed) ===
	protected final List<BarcodeCandidate> scanLines(List<ScanResult2> segments, ByteBitmap pic,
			BarcodeDecoder decoder, DecodeOptions options) {
		return scanLinesWithLimits(segments, pic, decoder, options, 0, 0, 0);
	}

	protected final List<BarcodeCandidate> scanLinesFrom(List<ScanResult2> segments, ByteBitmap pic,
			BarcodeDecoder decoder, DecodeOptions options, int index) {
		return scanLinesWithLimits(segments, pic, decoder, options, index, 0, 0);
	}

	protected final List<BarcodeCandidate> scanLinesBounded(List<ScanResult2> segments, ByteBitmap pic,
			BarcodeDecoder decoder, DecodeOptions options, int start, int end) {
		return scanLinesWithLimits(segments, pic, decoder, options, start, end, 0);
	}

	/**
	 * scanLines, scanLinesFrom and scanLinesBounded all end here, leaving zero in whichever of
	 * start, end and limit they do not set; the quality factor is recomputed from the options on
	 * every call.
	 */
	protected final List<BarcodeCandidate> scanLinesWithLimits(List<ScanResult2> segments, ByteBitmap pic,
			BarcodeDecoder decoder, DecodeOptions options, int start, int end, int limit) {
		return BarcodeTracer.traceBarcodes(segments, pic, decoder, options, qualityFactor(options), start, end, limit);
	}

	/**
	 * preferSpeed is checked first and forces 0 whatever the other modes are. For example, HIGH
	 * quality with SLOW deconvolution fails the FAST test, then matches SLOW and gives 0; NORMAL
	 * quality with FAST deconvolution matches nothing and falls through to 1.
	 */
	protected float qualityFactor(DecodeOptions options) {
		if (options.preferSpeed)
			return 0f;
		else if (options.qualityMode == BarcodeQualityMode.HIGH
				&& options.deconvolutionMode == DeconvolutionMode.FAST)
			return 2f;
		else if (options.qualityMode == BarcodeQualityMode.LOW
				|| options.deconvolutionMode == DeconvolutionMode.SLOW)
			return 0f;
		return 1f;
	}

	// === Decoder-based analysis (strategy-specific decoders passed as args) ===
	protected static SymbologyDecoder.DecodeResult decodeFirst(List<SymbologyDecoder> decoders, Integer[] pattern, BaseDecodeType decodeType, DecodeOptions options) {
		// Walks the list from the last decoder to the first, so later entries take priority. It
		// returns the first non-null result, and null when the list is empty or no decoder
		// matches.
		for (int i = decoders.size() - 1; 0 <= i; i--) {
			var r2 = decoders.get(i).decode(pattern, decodeType, options);
			if (null != r2)
				return r2;
		}
		return null;
	}

	protected final List<SymbologyDecoder.DecodeResult> decodeAll(List<CandidateSelector.DecodeResult> a,
			List<SymbologyDecoder> decoders, BaseDecodeType bt, DecodeOptions options) {
		List<SymbologyDecoder.DecodeResult> results = new ArrayList<SymbologyDecoder.DecodeResult>();
		// Candidates that no decoder accepts are dropped, so the output keeps input order but may
		// be shorter, and indices no longer line up with the input.
		for (int x = 0; x < a.size(); x++) {
			var r2 = decodeCandidate(a.get(x), decoders, bt, options);
			if (null != r2)
				results.add(r2);
		}
		return results;
	}

	protected final SymbologyDecoder.DecodeResult decodeCandidate(
			CandidateSelector.DecodeResult r, List<SymbologyDecoder> decoders, BaseDecodeType bt, DecodeOptions options) {
		var r2 = decodeFirst(decoders, r.values, bt, options);
		if (null == r2)
			return null;
		// Copies the selector's confidence into threshold and its quality into quality, and marks
		// every successful decode with checksum status 1, whichever decoder produced it.
		r2.threshold = r.confidence;
		r2.quality = r.quality;
		r2.checksumStatus = 1;
		return r2;
	}

	// === Candidate list helpers (shared logic) ===
	protected static List<BarcodeCandidate> replaceEnd(
			List<BarcodeCandidate> a, BarcodeCandidate b, boolean lend) {
		// Always returns a fresh list and never changes a. When b is non-null, a must not be
		// empty, or the remove call throws IndexOutOfBoundsException; lend replaces the last
		// element, otherwise the first.
		List<BarcodeCandidate> results = new ArrayList<BarcodeCandidate>(a.size());
		if (null == b)
			results.addAll(a);
		else if (lend) {
			results.addAll(a);
			results.remove(results.size() - 1);
			results.add(b);
		} else {
			results.addAll(a);
			results.remove(0);
			results.add(0, b);
		}
		return results;
	}

	protected static List<BarcodeCandidate> concatLines(
			List<BarcodeCandidate> a, List<BarcodeCandidate> b, boolean lleft) {
		// The whole of b goes before a when lleft is set and after it otherwise; a null b yields a
		// plain copy of a. The capacity is only an initial hint.
		List<BarcodeCandidate> results = new ArrayList<BarcodeCandidate>(a.size() + 1);
		if (null == b)
			results.addAll(a);
		else if (lleft) {
			results.addAll(b);
			results.addAll(a);
		} else {
			results.addAll(a);
			results.addAll(b);
		}
		return results;
	}

	protected static List<BarcodeCandidate> appendLine(
			List<BarcodeCandidate> a, BarcodeCandidate b, boolean lleft) {
		// Same placement rule as concatLines, but for a single candidate: lleft puts b at index 0.
		List<BarcodeCandidate> results = new ArrayList<BarcodeCandidate>(a.size() + 1);
		if (null == b)
			results.addAll(a);
		else if (lleft) {
			results.add(b);
			results.addAll(a);
		} else {
			results.addAll(a);
			results.add(b);
		}
		return results;
	}

	// === Neighbor search and tracing operations ===
	protected static BarcodeCandidate searchNeighbor(BarcodeCandidate a, ByteBitmap img,
			BarcodeDecoder decoder, BarcodeTask parser,
			boolean lend, float dir, int phase, boolean relaxed, BoolCheck token) {
		// The quad runs from -count to start, reversed by lend. For example, startX 100 and endX 3
		// give count = max(112, 108) = 112. With dir 2, start = max(6, 2) = 6. The width is
		// 0.1·startX, bounded by 5 and 40.
		final float padding = 10f;
		float size = QuadGeometry.clamp(0.1f * a.startX, 5f, 40f);
		float point1, point2;
		point1 = point2 = 0f;
		float start = MathHelper.max(dir * a.endX, dir);
		float count = MathHelper.max(a.startX + a.endX * 4f, a.startX + 8f);
		if (lend) {
			point1 = -count;
			point2 = start;
		} else {
			point1 = start;
			point2 = -count;
		}
		// The same padding of 10 is later handed to buildNeighbor as its dir argument, which
		// forwards it to the side filter and to findNextBlock.
		Quad quad = BarcodeLocator.createSegment(a, lend, size, point1, point2,
				padding);
		List<Line> a2 = QuadGeometry.samplePairs(quad, 1);
		// The token is tested between every expensive stage, here and in the methods below.
		token.test(true);
		List<ScanResult2> a3 = parser.encodeWithFilter(img, a2, decoder, true, false,
				false, token);
		token.test(true);
		a3 = ResultSorter.sortByOrientation(a3, quad);
		token.test(true);
		a = buildNeighbor(a, img, decoder, lend, a3, padding, phase, relaxed,
				token);
		token.test(true);
		return a;
	}

	protected static BarcodeCandidate buildNeighbor(BarcodeCandidate anchor, ByteBitmap w, BarcodeDecoder v,
			boolean lend, List<ScanResult2> list, float dir, int phase, boolean relaxed, BoolCheck token) {
		List<ScanResult2> a = list;
		// Filter by phase
		if (relaxed)
			a = BarcodeFilter.filterByPhase(a, anchor.length, phase);
		// The interval filter below keeps results whose spacing is near this anchor's startX/endX
		// ratio. Its upper bound is max(3·endX, 15), so endX 4 gives 15 and endX 6 gives 18.
		float ratio = anchor.startX / anchor.endX;
		// Filter by intervals
		a = BarcodeFilter.filterByIntervals(a, ratio, anchor.startX, 0.8f, 1.3f, 3f, MathHelper.max(anchor.endX * 3f, 15f));
		// Filter by side direction
		float size = MathHelper.max(anchor.endX * 0.25f, 0.5f);
		// The flags are passed as !lend then lend. The strip widths are max(0.25·endX, 0.5) and
		// max(1.5·endX, 3); for endX 4 these are 1 and 6.
		var a2 = BarcodeLocator.filterCandidatesBySide(
				anchor, a, !lend, lend, size, MathHelper.max(anchor.endX * 1.5f, 3f), dir);
		// Grow groups
		var a4 = BarcodeGrouper.growClusters(a2,
				new BarcodeGrouper.DefaultSettings(), token);
		// Filter acceptable
		a4 = BarcodeFilter.filterAcceptable(a4, new BarcodeFilter.FilterSettings());
		// Refine groups
		BarcodeGrouper.refineGroups(a4, w, 0, token);
		// Check groups
		if (a4.size() <= 0)
			return null;
		// Find next block
		token.test(true);
		// findNextBlock gets both the side-filtered raw results and the refined groups.
		// refineGroups's return value, if any, is not used, so the groups list is passed on as the
		// same object.
		return BarcodeLocator.findNextBlock(
				anchor, w, a2, a4, !lend, lend, size, dir, 0f);
	}

	protected static List<BarcodeCandidate> traceChain(BarcodeCandidate a, ByteBitmap w, BarcodeDecoder dec,
			boolean lend, float padding, float dir, boolean relaxed, Map<Integer, Integer> index, int max, BoolCheck token) {
		// The starting candidate is not part of the output; only neighbors found after it are.
		List<BarcodeCandidate> results = new ArrayList<BarcodeCandidate>();
		BarcodeCandidate b = a;
		while (null != b) {
			token.test(true);
			float capture;
			float size = 10f;
			if (relaxed)
				capture = QuadGeometry.clamp(b.endX * 2.4f, 5f, 40f);
			else
				capture = QuadGeometry.clamp(b.endX * 1.5f, 2f, 15f);
			float point1, point2;
			point1 = point2 = 0f;
			// The first step reaches padding·endX past startX, later steps dir·endX. For example,
			// startX 100, endX 2 and padding 5 give iter 110 and max(110, 105) = 110.
			float iter = (0 < results.size() ? dir : padding) * b.endX + b.startX;
			float max2 = MathHelper.max(b.endX * 1.5f, 2.5f);
			if (lend) {
				point1 = -max2;
				point2 = MathHelper.max(iter,b.startX + (0 < results.size() ? dir : padding));
			} else {
				point1 = MathHelper.max(iter, b.startX + (0 < results.size() ? dir : padding));
				point2 = -max2;
			}
			Quad quad = BarcodeLocator.createAdjustedSegment(
				b, lend, results, capture, point1, point2, size, 0.8f, 3);
			List<Line> lines = QuadGeometry.samplePairs(quad, 1);
			token.test(true);
			// A new TripleVariant parser is built on each step instead of using a caller-supplied
			// parser.
			List<ScanResult2> a2 = new SymbologyVariants.TripleVariant().encodeWithFilter(w, lines, dec,
					true, false, false, token);
			token.test(true);
			a2 = ResultSorter.sortByOrientation(a2, quad);
			token.test(true);
			BarcodeCandidate c = refineNeighbor(b, w, dec, lend, a2, size, relaxed, 0f, token);
			if (null == c)
				break;
			// Appending when lend is set and prepending otherwise keeps results in spatial order
			// along the chain.
			if (lend)
				results.add(c);
			else
				results.add(0, c);
			b = c;
			// The loop stops when the new candidate's length is already a key in index, or results
			// reach max (0 means no cap), or isRegularGrid(10, results) holds. It also stops when
			// no neighbor is found.
			if ((null != index && index.containsKey(b.length))
				|| (0 < max && max <= results.size())
				|| BarcodeFilter.isRegularGrid(10, results))
				break;
		}
		return results;
	}

	protected static BarcodeCandidate probeNext(
		BarcodeCandidate a, ByteBitmap w, BarcodeDecoder dec,
		BarcodeTask parser, boolean lend, float dir, boolean compact, float padding, BoolCheck token) {
		token.test(true);
		float size = 10f;
		float capture;
		if (compact)
			capture = QuadGeometry.clamp(a.endX * 2.4f, 5f, 40f);
		else
			capture = QuadGeometry.clamp(a.endX * 1.5f, 2f, 15f);
		// One step of the traceChain search, using the caller's parser. Here padding is passed on
		// as refineNeighbor's dir argument, and the fixed 10 as its padding.
		float iter = dir * a.endX + a.startX;
		float max = MathHelper.max(a.endX * 1.5f, 2.5f);
		float point1, point2;
		point1 = point2 = 0f;
		if (lend) {
			point1 = -max;
			point2 = MathHelper.max(iter, a.startX + dir);
		} else {
			point1 = MathHelper.max(iter, a.startX + dir);
			point2 = -max;
		}
		Quad quad = BarcodeLocator.createSegment(a, lend, capture,
			point1, point2, size);
		List<Line> lines = QuadGeometry.samplePairs(quad, 1);
		token.test(true);
		List<ScanResult2> a2 = parser.encodeWithFilter(w, lines, dec, true, false,
			false, token);
		a2 = ResultSorter.sortByOrientation(a2, quad);
		token.test(true);
		return refineNeighbor(a, w, dec, lend, a2, size,
			compact, padding, token);
	}

	protected static List<BarcodeCandidate> traceFromElement(
		BarcodeCandidate a, ByteBitmap w,
		BarcodeDecoder dec, BarcodeTask parser, boolean lend, float dir,
		float padding, boolean use2d, int max, float clean, double rat,
		DecodeOptions options, BoolCheck token) {
		// Wraps a single candidate so it can go through the chain tracer.
		ArrayList<BarcodeCandidate> lines = new ArrayList<BarcodeCandidate>();
		lines.add(a);
		return traceFromChain(lines, w, dec, parser, lend, dir, padding,
			use2d, max, clean, rat, options, token);
	}

	protected static List<BarcodeCandidate> traceFromChain(
		List<BarcodeCandidate> c, ByteBitmap w,
		BarcodeDecoder dec, BarcodeTask parser, boolean lend, float dir,
		float padding, boolean use2d, int max, float clean, double rat,
		DecodeOptions options, BoolCheck token) {
		ArrayList<BarcodeCandidate> results = new ArrayList<BarcodeCandidate>();
		// c must not be empty, because its last element seeds the search. size stays at three
		// times that element's endX for the whole trace.
		var b = c.get(c.size() - 1);
		float size = b.endX * 3f;
		// sum and count form a running mean of endX over the seed and every accepted candidate.
		// For example, a seed of 3 plus an accepted 3.2 gives 6.2 over 2, a mean of 3.1.
		double sum = b.endX;
		double count = 1;
		// saved holds the input chain plus new finds for segment adjustment, while results holds
		// only the new finds.
		ArrayList<BarcodeCandidate> saved = new ArrayList<BarcodeCandidate>();
		saved.addAll(c);
		while (null != b) {
			token.test(true);
			float capture;
			if (use2d)
				capture = QuadGeometry.clamp(b.endX * 2.4f, 5f, 40f);
			else
				capture = QuadGeometry.clamp(b.endX * 1.5f, 2f, 15f);
			float point1, point2;
			point1 = point2 = 0f;
			// The choice is the reverse of traceChain's: dir on the first step and padding
			// afterwards.
			float iter = b.endX * (0 < results.size() ? padding : dir) + b.startX;
			float max2 = MathHelper.max(b.endX * 1.5f, 2.5f);
			if (lend) {
				point1 = -max2;
				point2 = iter;
			} else {
				point1 = iter;
				point2 = -max2;
			}
			Quad quad = BarcodeLocator.createAdjustedSegment(b, lend, saved,
				capture, point1, point2, size, 0.8f, 3);
			// High-quality mode samples spaced pairs with the fixed arguments 45 and 4.5 instead
			// of plain one-step pairs.
			List<Line> lines = options.highQuality ? QuadGeometry.samplePairsSpaced(quad, 45, 4.5) :
				QuadGeometry.samplePairs(quad, 1);
			token.test(true);
			List<ScanResult2> a = parser.encodeWithFilter(w, lines, dec, true, false,
				false, token);
			// In 2D mode without high quality, extra hits from collectChildren are added.
			// filterConflicts first screens them against the main hits with a threshold of 2.1.
			if (use2d && options.highQuality == false) {
				token.test(true);
				var b2 = collectChildren(b, results, w, b, lend,
					parser, dec, 0.5f, 10f, 40f, point1, point2, size, token);
				if (0 < b2.size()) {
					b2 = PatternHelper.filterConflicts(a, b2, 2.1f);
					a.addAll(b2);
				}
			}
			a = ResultSorter.sortByOrientation(a, quad);
			token.test(true);
			BarcodeCandidate c2 = refineNeighbor(b, w, dec, lend, a, size,
				use2d, clean, token);
			// Outside 2D mode a missing neighbor ends the trace. In 2D mode a single retry
			// follows, using a wider strip of 8·endX bounded by 10 and 40, results instead of
			// saved, and a final argument of 2.
			if (null == c2) {
				if (use2d == false)
					return results;
				token.test(true);
				capture = QuadGeometry.clamp(b.endX * 8f, 10f, 40f);
				quad = BarcodeLocator.createAdjustedSegment(b, lend, results,
					capture, point1, point2, size, 0.8f, 2);
				lines = QuadGeometry.samplePairs(quad, 1);
				token.test(true);
				a = parser.encodeWithFilter(w, lines, dec, true, false,
					false, token);
				a = ResultSorter.sortByOrientation(a, quad);
				token.test(true);
				c2 = refineNeighbor(b, w, dec, lend, a, size, use2d,
					clean, token);
				if (null == c2)
					return results;
			}
			// With rat at zero or below, the ratio test and the running mean are skipped.
			// Otherwise the trace ends before adding c2 whenever isWithinRatio reports true
			// against the current mean.
			if (0.0 < rat) {
				if (BarcodeFilter.isWithinRatio(c2, sum / count, rat, 2))
					return results;
				sum += c2.endX;
				count++;
			}
			b = c2;
			if (lend) {
				results.add(b);
				saved.add(b);
			} else {
				results.add(0, b);
				saved.add(0, b);
			}
			// Growth is capped by max (0 means no cap) and by the same regular-grid test used in
			// traceChain.
			if ((0 < max && max <= results.size()) || BarcodeFilter.isRegularGrid(10, results))
				break;
		}
		return results;
	}

	protected static List<ScanResult2> collectChildren(BarcodeCandidate a, List<BarcodeCandidate> c,
		ByteBitmap w, BarcodeCandidate b, boolean lend, BarcodeTask parser,
		BarcodeDecoder dec, float rat, float capture, float clean, float point1, float point2,
		float size, BoolCheck token) {
		ArrayList<ScanResult2> results = new ArrayList<ScanResult2>();
		// Largest edge length over the start element and the chain
		double chsize = MathHelper.max(
			GeometryUtil.distance(a.leftEdge.start, a.leftEdge.end),
			GeometryUtil.distance(a.rightEdge.start, a.rightEdge.end));
		for (int x = 0; x < c.size(); x++) {
			var e = c.get(x);
			chsize = MathHelper.max(MathHelper.max(chsize,
				GeometryUtil.distance(e.leftEdge.start, e.leftEdge.end)),
				GeometryUtil.distance(e.rightEdge.start, e.rightEdge.end));
		}
		// chpad is the edge of b on the side being extended: the right edge when lend is set, the
		// left edge otherwise.
		double chpad = lend ? GeometryUtil.distance(b.rightEdge.start, b.rightEdge.end) : GeometryUtil.distance(b.leftEdge.start, b.leftEdge.end);
		// With rat 0.5, chpad 30 and chsize 50 give 0.6, so nothing is collected. A zero chsize
		// with a non-zero chpad gives infinity and also returns empty.
		if (rat < chpad / chsize)
			return results;
		if (capture < chpad)
			return results;
		float pad;
		// For example, clean 40 and chpad 8 give 32 / 2 + 0.9 = 16.9. A chpad of 25 gives max(15,
		// 20) = 20 and so a pad of 10.9.
		pad = MathHelper.max(clean - (float) chpad, 20f) / 2f + 0.9f;
		Quad quad = BarcodeLocator.createSegment(b, lend, pad, point1,
			point2, size);
		List<Line> lines = QuadGeometry.samplePairs(quad, 1);
		token.test(true);
		List<ScanResult2> a2 = parser.encodeWithFilter(w, lines, dec, true, false,
			false, token);
		token.test(true);
		// The hits come back unsorted; traceFromChain sorts them together with its own hits.
		return a2;
	}

	protected static BarcodeCandidate refineNeighbor(
		BarcodeCandidate a, ByteBitmap w, BarcodeDecoder dec, boolean lend,
		List<ScanResult2> c, float padding, boolean relaxed, float dir, BoolCheck token) {
		float ratio = a.startX / a.endX;
		// These bounds are looser than buildNeighbor's: 0.7 to 1.45, with an upper span of at
		// least 25.
		var a2 = BarcodeFilter.filterByIntervals(c, ratio, a.startX, 0.7f, 1.45f, 3f,
			MathHelper.max(a.endX * 3f, 25f));
		float size = MathHelper.max(a.endX * 0.25f, 0.5f);
		a2 = BarcodeLocator.filterCandidates(a, a2, lend, size,
			MathHelper.max(a.endX * 1.5f, 3f), padding);
		BarcodeGrouper.GroupSettings gs = null;
		// Relaxed mode grows clusters twice, with default and then wide settings. It merges the
		// two sets and removes duplicates, while strict mode uses only compact settings.
		if (relaxed)
			gs = new BarcodeGrouper.DefaultSettings();
		else
			gs = new BarcodeGrouper.CompactSettings();
		token.test(true);
		var saved = BarcodeGrouper.growClustersBasic(a2, gs, token);
		saved = BarcodeFilter.filterAcceptable(saved, new BarcodeFilter.FilterSettings());
		if (relaxed) {
			token.test(true);
			gs = new BarcodeGrouper.WideSettings();
			var saved2 = BarcodeGrouper.growClustersBasic(a2, gs, token);
			saved2 = BarcodeFilter.filterAcceptable(saved2, new BarcodeFilter.FilterSettings());
			saved.addAll(saved2);
			saved = BarcodeFilter.removeDuplicates(saved);
		}
		token.test(true);
		BarcodeGrouper.refineGroups(saved, w, 0, token);
		// Groups are kept by angle against a, using 10 as the threshold; an empty set means no
		// neighbor.
		var groups = BarcodeFilter.groupByAngle(a, saved, 10f);
		if (groups.size() <= 0)
			return null;
		token.test(true);
		// lend is passed for both side flags here, unlike buildNeighbor, which passes !lend and
		// lend.
		return BarcodeLocator.findNextBlock(a, w, a2, groups, lend, lend,
			size, padding, dir);
	}

	public ScanStrategy(DecodeOptions options) {
		super(options);
	}

	public ScanStrategy(ScanStrategy source) {
		super(source);
	}

	protected abstract static class ScanTask implements ItemTask {
		protected ScanStrategy scanner;
		protected List<BarcodeCandidate> lines;
		protected ByteBitmap imageContext;
		protected BaseDecodeType decodeType;
		protected DecodeOptions options;

		public ScanTask(ScanStrategy scanner,
			List<BarcodeCandidate> lines, ByteBitmap pic, BaseDecodeType decodeType,
			DecodeOptions options) {
			// The task keeps the result of scanner.copy() rather than the scanner passed in. It
			// also copies the lines list, so later changes to the caller's list do not reach the
			// task; the bitmap and options are shared references.
			this.scanner = (ScanStrategy)scanner.copy();
			this.lines = new ArrayList<BarcodeCandidate>();
			this.lines.addAll(lines);
			this.imageContext = pic;
			this.decodeType = decodeType;
			this.options = options;
		}

		/**
		 * The number of work items handed to the parallel runner, one per line.
		 */
		protected int count() {
			return lines.size();
		}

		@Override
		public abstract void execute(WorkItem i);
	}

	protected static class ResultCollector implements ValueTask {
		protected CollectingTask onResult;
		public List<DetailedResult> results = new ArrayList<DetailedResult>();

		public ResultCollector(CollectingTask r) {
			onResult = r;
		}

		@Override
		public final void execute(ValueHolder holder) {
			// The holder is ignored. Each execution runs the task's collect and replaces results
			// with its output.
			results = onResult.collect();
		}
	};

	protected abstract static class CollectingTask extends ScanTask {
		public List<DetailedResult> results = new ArrayList<DetailedResult>();

		public CollectingTask(ScanStrategy scanner,
			List<BarcodeCandidate> lines, ByteBitmap pic, BaseDecodeType decodeType,
			DecodeOptions options) {
			super(scanner, lines, pic, decodeType, options);
		}

		public List<DetailedResult> collect() {
			// results is reset on every call. Whatever execute adds to it during the run is what
			// gets returned, and an empty line list returns at once without starting the runner.
			results = new ArrayList<DetailedResult>();
			if (lines.size() <= 0)
				return results;
			int count = count();
			ParallelRunner.defaultRunner.runWithLimit(count, this);
			return results;
		}
	};
}
