/*
 * Chooses a symbol value for each barcode position from scored candidates, and picks one best
 * finished decode from a set. decodeBest and decodeAll turn each BarcodeCandidate into a list
 * headed by the candidate itself (isStart) and followed by its summaries, drop entries the
 * Acceptor rejects, and stop when any list is empty. decodeBest builds one result from the
 * preferred entries. decodeAll adds the highest-weight combination, then every combination of the
 * pruned, score-ordered lists that total allows. The DetailedResult and
 * SymbologyDecoder.DecodeResult helpers keep the longest decodes, prefer valid text and pick one
 * by score.
 */
package com.aspose.python.barcode.internal.decoding2;

import com.aspose.python.barcode.internal.arrays.CharHelper;
import com.aspose.python.barcode.internal.arrays.DoubleUtils;
import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.collections2.KeyValuePair;
import com.aspose.python.barcode.internal.decoderesult.DetailedResult;
import com.aspose.python.barcode.internal.collections3.MapWrapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CandidateSelector {

	/**
	 * The value is negative, so topQualityCand.weight + EPSILON lies just under the best weight.
	 * With find set, an entry whose weight is within 0.001 of the best is kept even when it fails
	 * the count and quality thresholds.
	 */
	private static final float EPSILON = -0.001f;

	/**
	 * List k belongs to candidates.get(k). Entry 0 is the candidate itself with isStart set, and
	 * the summaries follow, so every list is non-empty before filtering.
	 */
	protected static List<ScoredCandidate>[] buildLists(List<BarcodeCandidate> candidates) {
		List<ScoredCandidate>[] result = new List[candidates.size()];
		for (int k = 0; k < candidates.size(); k++) {
			BarcodeCandidate c = candidates.get(k);
			List<ScoredCandidate> list = new ArrayList<ScoredCandidate>();
			result[k] = list;
			list.add(new ScoredCandidate(c));
			for (int v = 0; v < c.summaries.size(); v++) {
				list.add(new ScoredCandidate(c.summaries.get(v)));
			}
		}
		return result;
	}

	/**
	 * Builds new lists and leaves the input lists unchanged. Each entry is offered to the Acceptor
	 * with its value, its list index and the number of lists; a null Acceptor keeps every entry.
	 */
	protected static List<ScoredCandidate>[] filterLists(List<ScoredCandidate>[] lists, Acceptor acceptor) {
		ArrayList<ScoredCandidate>[] result = new ArrayList[lists.length];
		for (int n = 0; n < lists.length; n++) {
			List<ScoredCandidate> src = lists[n];
			ArrayList<ScoredCandidate> dst = new ArrayList<ScoredCandidate>();
			result[n] = dst;
			if (null == acceptor) {
				dst.addAll(src);
			} else {
				for (int m = 0; m < src.size(); m++) {
					if (acceptor.accept(src.get(m).value, n, lists.length))
						dst.add(src.get(m));
				}
			}
		}
		return result;
	}

	/**
	 * Also returns true when there are no lists. Callers stop on true because the later steps call
	 * get(0) on every list and buildResult divides by the number of lists.
	 */
	protected static boolean hasEmptyList(List<ScoredCandidate>[] lists) {
		if (lists.length <= 0) return true;
		for (int n = 0; n < lists.length; n++) {
			if (lists[n].size() <= 0) return true;
		}
		return false;
	}

	protected static List<ScoredCandidate>[] pruneLists(List<ScoredCandidate>[] lists, boolean find) {
		List<ScoredCandidate>[] result = new List[lists.length];
		for (int n = 0; n < lists.length; n++) {
			result[n] = pruneList(lists[n], find);
		}
		return result;
	}

	/**
	 * Scores how much a list offers beyond its preferred entry; 0 means there is nothing worth
	 * enumerating, and a list of one entry scores 0 at once. Every other entry that passes the
	 * thresholds adds max(weight - pref.weight + 0.07, 0). Example: with pref at weight 0.8 and
	 * count 10, an entry with weight 0.78 and count 9 passes (9 >= 7, 0.78 >= 0.73) and adds 0.05.
	 */
	protected static double scoreList(List<ScoredCandidate> list, boolean find) {
		if (list.size() <= 1) return 0.0;
		double sr = 1.0;  // ratio
		double sq = 1.0;  // quality
		double sc = 0.75; // count
		double tc = 0.07;
		float tq = -0.07f; // quality
		double result = 0.0;
		ScoredCandidate pref = null;
		ScoredCandidate topCountCand = list.get(0);
		ScoredCandidate topQualityCand = list.get(0);
		for (int n = 0; n < list.size(); n++) {
			ScoredCandidate cand = list.get(n);
			// The loop has no break, so a later isStart entry replaces an earlier one.
			// topCountCand and topQualityCand keep the first entry among equal maxima because the
			// comparisons are strict.
			if (cand.isStart)
				pref = cand;
			if (topCountCand.count < cand.count)
				topCountCand = cand;
			if (topQualityCand.weight < cand.weight)
				topQualityCand = cand;
		}
		if (null == pref)
			pref = topCountCand;
		int count = topCountCand.count;
		if (null != pref)
			count = pref.count;
		float weight = topQualityCand.weight;
		if (null != pref)
			weight = pref.weight;
		// An entry needs at least 75% of the preferred count, truncated, and a weight no more than
		// 0.07 below the preferred weight. For example, count 10 gives tc_count 7.
		int tc_count = (int) (count * sc);
		float tq_weight = weight + tq;
		List<ScoredCandidate> suggestions = new ArrayList<ScoredCandidate>();
		suggestions.add(pref);
		if (!containsCandidate(suggestions, topCountCand))
			suggestions.add(topCountCand);
		for (int n = 0; n < list.size(); n++) {
			ScoredCandidate cand = list.get(n);
			// Entries are matched by value, so an entry sharing a value with pref or topCountCand
			// is never counted twice.
			if (containsCandidate(suggestions, cand))
				continue;
			if (tc_count <= cand.count && tq_weight <= cand.weight) {
				suggestions.add(cand);
			} else if (find && (topQualityCand.weight + EPSILON) <= cand.weight) {
				suggestions.add(cand);
			}
		}
		// pref sits at index 0 and is removed by reference, so only the alternatives contribute in
		// the loop below.
		suggestions.remove(pref);
		// This term rewards a list whose highest-weight entry differs from its highest-count
		// entry, by the weight gap between the two.
		result = result + MathHelper.max(topQualityCand.weight - topCountCand.weight, 0.0) * sq;
		for (int n = 0; n < suggestions.size(); n++) {
			ScoredCandidate cand = suggestions.get(n);
			result = result + MathHelper.max(cand.weight - pref.weight + tc, 0.0) * sq;
		}
		return result;
	}

	/**
	 * Returns a non-empty list for non-empty input. The order is the preferred entry, the
	 * top-count entry, the top-quality entry, then every entry passing the same thresholds as
	 * scoreList, with each value appearing at most once.
	 */
	protected static List<ScoredCandidate> pruneList(List<ScoredCandidate> list, boolean find) {
		double sc = 0.75; // count
		float tq = -0.07f; // quality
		List<ScoredCandidate> result = new ArrayList<ScoredCandidate>();
		if (list.size() == 0)
			return result;
		if (list.size() == 1) {
			result.addAll(list);
			return result;
		}
		ScoredCandidate pref = null;
		ScoredCandidate topCountCand = list.get(0);
		ScoredCandidate topQualityCand = list.get(0);
		for (int n = 0; n < list.size(); n++) {
			ScoredCandidate cand = list.get(n);
			if (cand.isStart) pref = cand;
			if (topCountCand.count < cand.count) topCountCand = cand;
			if (topQualityCand.weight < cand.weight) topQualityCand = cand;
		}
		// Without a start entry, the thresholds come from the highest count and the highest
		// weight, which may belong to different entries.
		int count = topCountCand.count;
		if (null != pref)
			count = pref.count;
		float weight = topQualityCand.weight;
		if (null != pref)
			weight = pref.weight;
		int tc_count = (int) (count * sc);
		float tq_weight = weight + tq;
		List<ScoredCandidate> suggestions = new ArrayList<ScoredCandidate>();
		for (int n = 0; n < list.size(); n++) {
			ScoredCandidate cand = list.get(n);
			if (tc_count <= cand.count && tq_weight <= cand.weight) {
				suggestions.add(cand);
			} else if (find && (topQualityCand.weight + EPSILON) <= cand.weight) {
				suggestions.add(cand);
			}
		}
		// containsCandidate reports true for null, so a missing pref is skipped and topCountCand
		// becomes the first entry.
		if (!containsCandidate(result, pref))
			result.add(pref);
		if (!containsCandidate(result, topCountCand))
			result.add(topCountCand);
		if (!containsCandidate(result, topQualityCand))
			result.add(topQualityCand);
		for (int n = 0; n < suggestions.size(); n++) {
			ScoredCandidate cand = suggestions.get(n);
			if (containsCandidate(result, cand))
				continue;
			result.add(cand);
		}
		return result;
	}

	/**
	 * Matches by value, not by reference, so two entries with the same symbol value count as one.
	 * A null candidate reports true, so it is never added.
	 */
	protected static boolean containsCandidate(List<ScoredCandidate> result, ScoredCandidate candidate) {
		if (null == candidate) return true;
		for (int n = 0; n < result.size(); n++) {
			if (result.get(n).value == candidate.value) return true;
		}
		return false;
	}

	/**
	 * Starts every list as just its preferred entry. Then, in descending scoreList order, it swaps
	 * in the full list while the product of expanded sizes stays within total. Example: total 8
	 * with scored sizes 2, 3, 2 expands the first two (1*2, then 2*3 = 6) and stops at the third
	 * because 12 > 8; any later lists stay single even if they are smaller.
	 */
	protected static List<ScoredCandidate>[] selectLists(List<ScoredCandidate>[] lists, int total, boolean find) {
		List<ScoredCandidate>[] result = new List[lists.length];
		for (int n = 0; n < lists.length; n++) {
			List<ScoredCandidate> src = lists[n];
			ScoredCandidate pref = null;
			ScoredCandidate topCountCand = src.get(0);
			for (int v = 0; v < src.size(); v++) {
				ScoredCandidate cand = src.get(v);
				// Unlike scoreList and pruneList, this takes the first isStart entry, and
				// topCountCand only covers the entries before it.
				if (cand.isStart) { pref = cand; break; }
				if (topCountCand.count < cand.count) topCountCand = cand;
			}
			if (null == pref)
				pref = topCountCand;
			List<ScoredCandidate> dst = new ArrayList<ScoredCandidate>();
			result[n] = dst;
			dst.add(pref);
		}
		List<ScoredIndex> order = new ArrayList<ScoredIndex>();
		for (int n = 0; n < lists.length; n++) {
			double score = scoreList(lists[n], find);
			// Lists scoring 0 are never expanded, so a position with no plausible alternative
			// keeps one entry.
			if (0.0 < score)
				order.add(new ScoredIndex(score, n));
		}
		// ScoredIndex sorts ascending by score, so the reverse puts the highest score first, and
		// tied lists end up in reverse index order.
		Collections.sort(order);
		Collections.reverse(order);
		int count = 1;
		for (int v = 0; v < order.size(); v++) {
			ScoredIndex info = order.get(v);
			List<ScoredCandidate> src = lists[info.index];
			int size = src.size();
			if (total < count * size)
				break;
			count = count * size;
			List<ScoredCandidate> dst = new ArrayList<ScoredCandidate>();
			result[info.index] = dst;
			dst.addAll(src);
		}
		return result;
	}

	/**
	 * Returns, for each list, the count of its preferred entry: the first isStart entry, otherwise
	 * the first entry with the highest count. buildResult divides by the log of this value.
	 */
	protected static int[] topCounts(List<ScoredCandidate>[] lists) {
		int[] result = new int[lists.length];
		for (int n = 0; n < lists.length; n++) {
			List<ScoredCandidate> src = lists[n];
			ScoredCandidate pref = null;
			ScoredCandidate topCountCand = src.get(0);
			for (int v = 0; v < src.size(); v++) {
				ScoredCandidate cand = src.get(v);
				if (cand.isStart) { pref = cand; break; }
				if (topCountCand.count < cand.count) topCountCand = cand;
			}
			if (null == pref)
				pref = topCountCand;
			result[n] = pref.count;
		}
		return result;
	}

	/**
	 * Tries every combination of one entry per list, using an odometer over indices in which list
	 * 0 turns fastest. For sizes 2 and 3 the order is (0,0), (1,0), (0,1), (1,1), (0,2), (1,2).
	 * Combinations the Validator rejects are left out, and the rest are returned in that order.
	 */
	protected static List<DecodeResult> enumerateResults(List<ScoredCandidate>[] lists, Validator validator, Extractor extractor) {
		List<DecodeResult> result = new ArrayList<DecodeResult>();
		int[] count_stats = topCounts(lists);
		int[] indices = new int[lists.length];
		int total = 1;
		for (int n = 0; n < lists.length; n++) {
			total = total * lists[n].size();
		}
		for (int e = 0; e < total; e++) {
			ScoredCandidate[] candidates = new ScoredCandidate[lists.length];
			for (int n = 0; n < indices.length; n++) {
				candidates[n] = lists[n].get(indices[n]);
			}
			DecodeResult value = buildResult(candidates, validator, count_stats, extractor);
			if (null != value) {
				result.add(value);
			}
			// When a digit reaches its list size it resets to 0 and carries into the next. A carry
			// past the last list means every combination has been built.
			int c = 0;
			boolean go = true;
			while (true) {
				indices[c] = indices[c] + 1;
				if (indices[c] < lists[c].size())
					break;
				indices[c] = 0;
				c = c + 1;
				if (indices.length <= c) {
					go = false;
					break;
				}
			}
			if (!go)
				break;
		}
		return result;
	}

	/**
	 * Averages, over the positions, weight * log(count) / max(log(count_stats[n]), 1). An entry
	 * whose count equals its list's preferred count, with a log of at least 1, contributes its
	 * whole weight; an entry with count 1 contributes 0. The lowest weight, capped at 1.0, is
	 * tracked separately.
	 */
	protected static DecodeResult buildResult(ScoredCandidate[] candidates, Validator validator, int[] count_stats, Extractor extractor) {
		Integer[] items = extractValues(candidates, extractor);
		double value = 0.0;
		double confidence = 1.0;
		for (int n = 0; n < candidates.length; n++) {
			ScoredCandidate c = candidates[n];
			value = value + (c.weight * (float) (MathHelper.log(c.count) / MathHelper.max(MathHelper.log(count_stats[n]), 1.0)));
			confidence = MathHelper.min(confidence, c.weight);
		}
		value = value / candidates.length;
		// The Validator sees the extracted values rather than the entries, and a rejection
		// discards the whole combination.
		if (null != validator && !validator.validate(items)) return null;
		// The constructor order is values, quality, confidence, so the lowest weight is stored as
		// quality and the averaged score as confidence.
		return new DecodeResult(items, (float) confidence, (float) value);
	}

	/**
	 * An Extractor, when one is given, replaces the default of taking each entry's value in list
	 * order.
	 */
	protected static Integer[] extractValues(ScoredCandidate[] candidates, Extractor extractor) {
		if (null != extractor) return extractor.extract(candidates);
		Integer[] items = new Integer[candidates.length];
		for (int n = 0; n < candidates.length; n++) {
			items[n] = candidates[n].value;
		}
		return items;
	}

	/**
	 * Builds the single combination of each list's preferred entry: the first isStart entry,
	 * otherwise the first entry with the highest count. Returns null when the Validator rejects
	 * it.
	 */
	protected static DecodeResult selectFirstResult(List<ScoredCandidate>[] lists, Validator validator, Extractor extractor) {
		ScoredCandidate[] candidates = new ScoredCandidate[lists.length];
		int[] count_stats = topCounts(lists);
		for (int n = 0; n < lists.length; n++) {
			List<ScoredCandidate> src = lists[n];
			ScoredCandidate pref = null;
			ScoredCandidate topCountCand = src.get(0);
			for (int v = 0; v < src.size(); v++) {
				ScoredCandidate cand = src.get(v);
				if (cand.isStart) { pref = cand; break; }
				if (topCountCand.count < cand.count) topCountCand = cand;
			}
			if (null == pref)
				pref = topCountCand;
			candidates[n] = pref;
		}
		return buildResult(candidates, validator, count_stats, extractor);
	}

	/**
	 * Takes each list's first entry with the highest weight, regardless of isStart.
	 */
	protected static DecodeResult selectMaxScoreResult(List<ScoredCandidate>[] lists, Validator validator, Extractor extractor) {
		ScoredCandidate[] candidates = new ScoredCandidate[lists.length];
		int[] count_stats = topCounts(lists);
		for (int n = 0; n < lists.length; n++) {
			List<ScoredCandidate> src = lists[n];
			ScoredCandidate topQualityCand = src.get(0);
			for (int v = 0; v < src.size(); v++) {
				ScoredCandidate cand = src.get(v);
				if (topQualityCand.weight < cand.weight)
					topQualityCand = cand;
			}
			candidates[n] = topQualityCand;
		}
		return buildResult(candidates, validator, count_stats, extractor);
	}

	protected static boolean isSpace(char ch) {
		switch (ch) {
		case ' ':
			return true;
		default:
			return false;
		}
	}

	protected static int countSpaces(String text) {
		int result = 0;
		for (int n = 0; n < text.length(); n++) {
			if (isSpace(text.charAt(n)))
				result = result + 1;
		}
		return result;
	}

	/**
	 * Accepts text made only of characters that CharHelper reports as upper-case letters or
	 * digits, plus plain spaces, with at most two spaces. An empty string passes.
	 */
	protected static boolean isValidText(String text) {
		for (int n = 0; n < text.length(); n++) {
			char cs = text.charAt(n);
			if (!CharHelper.isUpper(cs) && !CharHelper.isDigit(cs) && !isSpace(cs))
				return false;
		}
		if (2 < countSpaces(text))
			return false;
		return true;
	}

	/**
	 * Text starting with <FNC1> passes when removing every <FNC1> leaves only digits, as in
	 * <FNC1>01<FNC1>23. Other text must hold only digits and parentheses and contain both '(' and
	 * ')', as in (01)123.
	 */
	protected static boolean isValidFnc1Text(String text) {
		if (0 == StringHelper.indexOfString(text, "<FNC1>")) {
			String dst = StringHelper.replaceString(text, "<FNC1>", "");
			for (int n = 0; n < dst.length(); n++) {
				char cs = dst.charAt(n);
				if (!CharHelper.isDigit(cs))
					return false;
			}
		} else {
			for (int n = 0; n < text.length(); n++) {
				char cs = text.charAt(n);
				if (!CharHelper.isDigit(cs) && cs != '(' && cs != ')')
					return false;
			}
			if (StringHelper.indexOfString(text, "(") < 0)
				return false;
			if (StringHelper.indexOfString(text, ")") < 0)
				return false;
		}
		return true;
	}

	protected static List<DetailedResult> filterValidBarcodes(List<DetailedResult> barcodes) {
		List<DetailedResult> result = new ArrayList<DetailedResult>();
		for (int n = 0; n < barcodes.size(); n++) {
			DetailedResult barcode = barcodes.get(n);
			if (isValidText(barcode.text) || isValidFnc1Text(barcode.text))
				result.add(barcode);
		}
		return result;
	}

	/**
	 * Keeps every barcode whose values array has the maximum length, so all ties survive. Empty
	 * input gives an empty list.
	 */
	public static List<DetailedResult> filterLongestBarcodes(List<DetailedResult> barcodes) {
		List<DetailedResult> result = new ArrayList<DetailedResult>();
		if (barcodes.size() <= 0)
			return result;
		int length = barcodes.get(0).values.length;
		for (int n = 0; n < barcodes.size(); n++) {
			length = MathHelper.max(length, barcodes.get(n).values.length);
		}
		for (int n = 0; n < barcodes.size(); n++) {
			if (length <= barcodes.get(n).values.length)
				result.add(barcodes.get(n));
		}
		return result;
	}

	/**
	 * Ranks by (quality - 0.5) * (ratio - 0.5) * weight, raised by 20% when count is 3 and by 10%
	 * when count is 2. Only a strictly higher score replaces the current pick. Example: quality
	 * 0.9, ratio 0.8, weight 1 and count 3 score 0.4 * 0.3 * 1.2 = 0.144.
	 */
	protected static DetailedResult bestByScore(List<DetailedResult> barcodes) {
		DetailedResult result = null;
		if (barcodes.size() <= 0)
			return result;
		DetailedResult r0 = barcodes.get(0);
		double c0 = (r0.quality - 0.5) * (r0.ratio - 0.5) * r0.weight;
		if (r0.count == 3) c0 *= 1.2;
		if (r0.count == 2) c0 *= 1.1;
		// When the first barcode wins, the result is a new DetailedResult built from it; a later
		// winner is returned as the list element itself.
		result = new DetailedResult(barcodes.get(0));
		for (int n = 0; n < barcodes.size(); n++) {
			DetailedResult r1 = barcodes.get(n);
			double c1 = (r1.quality - 0.5) * (r1.ratio - 0.5) * r1.weight;
			if (r1.count == 3) c1 *= 1.2;
			if (r1.count == 2) c1 *= 1.1;
			if (c0 < c1) {
				result = r1;
				c0 = c1;
			}
		}
		return result;
	}

	/**
	 * Starts from barcodes.get(0).copy() and raises quality, ratio, confidence and weight to their
	 * maxima across the whole group.
	 */
	protected static DetailedResult mergeBest(List<DetailedResult> barcodes) {
		DetailedResult result = null;
		if (barcodes.size() <= 0)
			return result;
		result = (DetailedResult) barcodes.get(0).copy();
		for (int n = 0; n < barcodes.size(); n++) {
			DetailedResult item = barcodes.get(n);
			result.quality = Math.max(result.quality, item.quality);
			result.ratio = Math.max(result.ratio, item.ratio);
			result.confidence = Math.max(result.confidence, item.confidence);
			result.weight = Math.max(result.weight, item.weight);
			if (result.quality + result.ratio < item.quality + item.ratio)
				result.location = item.location;
		}
		return result;
	}

	/**
	 * Applies the same length filter as filterLongestBarcodes to SymbologyDecoder results.
	 */
	protected static List<SymbologyDecoder.DecodeResult> filterLongestMatches(List<SymbologyDecoder.DecodeResult> results) {
		List<SymbologyDecoder.DecodeResult> result = new ArrayList<SymbologyDecoder.DecodeResult>();
		if (results.size() <= 0)
			return result;
		int length = results.get(0).values.length;
		for (int n = 0; n < results.size(); n++) {
			length = MathHelper.max(length, results.get(n).values.length);
		}
		for (int n = 0; n < results.size(); n++) {
			if (length <= results.get(n).values.length)
				result.add(results.get(n));
		}
		return result;
	}

	protected static List<SymbologyDecoder.DecodeResult> filterValidMatches(List<SymbologyDecoder.DecodeResult> results) {
		List<SymbologyDecoder.DecodeResult> result = new ArrayList<SymbologyDecoder.DecodeResult>();
		for (int n = 0; n < results.size(); n++) {
			SymbologyDecoder.DecodeResult barcode = results.get(n);
			if (isValidText(barcode.text) || isValidFnc1Text(barcode.text))
				result.add(barcode);
		}
		return result;
	}

	/**
	 * Moves to a later result only when both threshold + quality and threshold alone are strictly
	 * higher. Example: from threshold 0.5 and quality 0.5, a result with threshold 0.6 and quality
	 * 0.3 is skipped because 0.9 < 1.0. Returns null for an empty list.
	 */
	protected static SymbologyDecoder.DecodeResult selectBestMatch(List<SymbologyDecoder.DecodeResult> results) {
		SymbologyDecoder.DecodeResult result = null;
		if (results.size() <= 0)
			return result;
		SymbologyDecoder.DecodeResult r0 = results.get(0);
		for (int n = 0; n < results.size(); n++) {
			SymbologyDecoder.DecodeResult r1 = results.get(n);
			if ((r0.threshold + r0.quality < r1.threshold + r1.quality) && (r0.threshold < r1.threshold)) {
				r0 = r1;
			}
		}
		return r0;
	}

	/**
	 * Restricts the results to the longest matches and prefers those with valid text. When none is
	 * valid it falls back to all the longest matches, and empty input gives null.
	 */
	public static SymbologyDecoder.DecodeResult selectBestWithFilters(List<SymbologyDecoder.DecodeResult> results) {
		SymbologyDecoder.DecodeResult result = null;
		List<SymbologyDecoder.DecodeResult> preferredResults = filterLongestMatches(results);
		List<SymbologyDecoder.DecodeResult> validResults = filterValidMatches(preferredResults);
		if (0 < validResults.size())
			result = selectBestMatch(validResults);
		else
			result = selectBestMatch(preferredResults);
		return result;
	}

	/**
	 * Works like selectBestWithFilters but skips the text checks.
	 */
	public static SymbologyDecoder.DecodeResult selectBestFiltered(List<SymbologyDecoder.DecodeResult> results) {
		return selectBestMatch(filterLongestMatches(results));
	}

	public static DetailedResult selectBestBarcode(List<DetailedResult> barcodes) {
		DetailedResult result = null;
		List<DetailedResult> preferredBarcode = filterLongestBarcodes(barcodes);
		List<DetailedResult> validBarcodes = filterValidBarcodes(preferredBarcode);
		if (0 < validBarcodes.size())
			result = bestByScore(validBarcodes);
		else
			result = bestByScore(preferredBarcode);
		return result;
	}

	/**
	 * Groups barcodes by exact text and scores each group as the sum of quality + ratio over its
	 * members, halved for members with count 0. The highest-scoring group is merged with
	 * mergeBest. Example: members (0.9 + 0.8, count 2) and (0.6 + 0.6, count 0) score 1.7 + 0.6 =
	 * 2.3.
	 */
	public static DetailedResult mergeBestGroup(List<DetailedResult> barcodes) {
		if (barcodes.size() <= 0)
			return null;
		MapWrapper<String,List<DetailedResult>> groups = new MapWrapper<String, List<DetailedResult>>();
		for (DetailedResult barcode: barcodes) {
			if (groups.containsKey(barcode.text)) {
				groups.get(barcode.text).add(barcode);
			} else {
				List<DetailedResult> item = new ArrayList<DetailedResult>();
				item.add(barcode);
				groups.put(barcode.text, item);
			}
		}
		List<DetailedResult> selected = null;
		float best = 0;
		for (String key: groups.keys()) {
			KeyValuePair<String, List<DetailedResult>> group = new KeyValuePair<String, List<DetailedResult>>(key, groups.get(key));
			float score = 0;
			for (DetailedResult barcode: group.getValue()) {
				score += (barcode.quality + barcode.ratio) * (barcode.count == 0 ? 0.5f : 1.0f);
			}
			// The comparison is strict and starts from 0, so a group must score above 0 to be
			// chosen. On equal scores, the group met first in groups.keys() stays, and the method
			// returns null when no group exceeds 0.
			if (score > best) {
				best = score;
				selected = group.getValue();
			}
		}
		if (null == selected)
			return null;
		return mergeBest(selected);
	}

	public static DetailedResult selectLongestBest(List<DetailedResult> barcodes) {
		return bestByScore(filterLongestBarcodes(barcodes));
	}

	/**
	 * Returns 0 for an empty list.
	 */
	public static int maxLength(List<DetailedResult> barcodes) {
		int result = 0;
		for (int i = 0; i < barcodes.size(); i++) {
			result = MathHelper.max(result, barcodes.get(i).values.length);
		}
		return result;
	}

	/**
	 * initial is returned only for an empty list; it is never compared against the ratios.
	 */
	public static float maxHeight(List<DetailedResult> barcodes, float initial) {
		if (barcodes.size() <= 0)
			return initial;
		float result = barcodes.get(0).ratio;
		for (int i = 0; i < barcodes.size(); i++) {
			result = Math.max(result, barcodes.get(i).ratio);
		}
		return result;
	}

	/**
	 * Works like maxHeight but takes the maximum of quality.
	 */
	public static float maxWidth(List<DetailedResult> barcodes, float initial) {
		if (barcodes.size() <= 0)
			return initial;
		float result = barcodes.get(0).quality;
		for (int i = 0; i < barcodes.size(); i++) {
			result = Math.max(result, barcodes.get(i).quality);
		}
		return result;
	}

	/**
	 * Returns null when any list is empty after filtering or the Validator rejects the preferred
	 * combination.
	 */
	public static DecodeResult decodeBest(List<BarcodeCandidate> candidates, Acceptor acceptor, Validator validator, Extractor extractor) {
		DecodeResult result = null;
		List<ScoredCandidate>[] lists = filterLists(buildLists(candidates), acceptor);
		if (hasEmptyList(lists))
			return result;
		result = selectFirstResult(lists, validator, extractor);
		return result;
	}

	public static List<DecodeResult> decodeAll(List<BarcodeCandidate> candidates, int total, Acceptor acceptor, Validator validator, boolean find) {
		return decodeAll(candidates, total, acceptor, validator, null, find);
	}

	/**
	 * Results are appended in this order: the preferred combination, the highest-weight
	 * combination, then the enumeration. Duplicates are not removed, so the same values can appear
	 * more than once.
	 */
	public static List<DecodeResult> decodeAll(List<BarcodeCandidate> candidates, int total, Acceptor acceptor, Validator validator, Extractor extractor, boolean find) {
		List<DecodeResult> result = new ArrayList<DecodeResult>();
		List<ScoredCandidate>[] lists = filterLists(buildLists(candidates), acceptor);
		if (hasEmptyList(lists))
			return result;
		DecodeResult value = selectFirstResult(lists, validator, extractor);
		if (null != value) {
			result.add(value);
		}
		DecodeResult value1 = selectMaxScoreResult(lists, validator, extractor);
		if (null != value1) {
			result.add(value1);
		}
		// Lists are pruned first, so both the scores and the sizes counted against total refer to
		// the pruned lists.
		List<ScoredCandidate>[] suggestions = selectLists(pruneLists(lists, find), total, find);
		result.addAll(enumerateResults(suggestions, validator, extractor));
		return result;
	}

	/**
	 * filterLists calls this once per list entry with the entry value, the list index and the
	 * number of lists; returning false drops the entry.
	 */
	interface Acceptor {
		boolean accept(int value, int list, int length);
	}

	/**
	 * Receives the extracted values of one combination; returning false discards that combination.
	 */
	interface Validator {
		boolean validate(Integer[] values);
	}

	/**
	 * Replaces the default mapping of one combination of entries to values.
	 */
	interface Extractor {
		Integer[] extract(ScoredCandidate[] candidates);
	}

	/**
	 * Represents one entry of a position list. The BarcodeCandidate constructor maps length, width
	 * and the result count to value, weight and count, and it is the only constructor that sets
	 * isStart.
	 */
	static class ScoredCandidate {
		public int value = 0;
		public float weight = 0.0f;
		public int count = 0;
		public boolean isStart = false;

		public ScoredCandidate(ScoredCandidate other)
		{
			value = other.value;
			weight = other.weight;
			count = other.count;
		}

		public ScoredCandidate(BarcodeCandidate.Summary other)
		{
			value = other.index;
			weight = other.x;
			count = other.count;
		}

		public ScoredCandidate(BarcodeCandidate other)
		{
			value = other.length;
			weight = other.width;
			count = other.results.size();
			isStart = true;
		}

	}

	/**
	 * Orders by score through DoubleUtils.compare, which lets selectLists rank lists.
	 */
	protected static class ScoredIndex implements Comparable {
		public double score;
		public int index;

		public ScoredIndex(double score, int index)
		{
			this.score = score;
			this.index = index;
		}

		public int compareScore(ScoredIndex other)
		{
			return DoubleUtils.compare(this.score, other.score);
		}

		@Override
		public int compareTo(Object other) {
			return compareScore((ScoredIndex)other);
		}

	}

	/**
	 * Holds one combination's values together with the two scores buildResult computes for it.
	 */
	static class DecodeResult {
		public Integer[] values = null;
		public float quality = 0.0f;
		public float confidence = 0.0f;

		public DecodeResult(Integer[] values, float quality, float confidence)
		{
			this.values = values;
			this.quality = quality;
			this.confidence = confidence;
		}

	}

}
