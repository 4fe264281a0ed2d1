/*
 * Reads PDF417 codewords from binarized scan lines. Helpers turn a ByteBitmap row into bytes by
 * local-contrast, global or automatic thresholding, some after linear or nearest-neighbour
 * resampling. scanBytes converts bytes to runs, and scanRuns slides an eight-run window over them.
 * scanRunAt normalises each window to 17 modules, decodes it with decodeExact or decodeSymbol
 * (which falls back to the search in decodeAmbiguous), and maps its ends to image points along the
 * Line. pickBest then chooses among the results by grouping them on row.
 */
package com.aspose.python.barcode.internal.decoder2;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.geometry2.Convolution;
import com.aspose.python.barcode.internal.geometry2.Line;
import com.aspose.python.barcode.internal.geometry2.LineSampler;
import com.aspose.python.barcode.internal.geometry2.LineSampler2;
import com.aspose.python.barcode.internal.geometry2.RunLengthUtils;
import com.aspose.python.barcode.internal.geometry2.Thresholder;
import com.aspose.python.barcode.internal.graphics.IntPoint;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class CodewordPatterns {
	protected static final int START_PATTERN_WIDTH = 8;

	/**
	 * The eight element widths of one codeword sum to this many modules; readElementWidths
	 * normalises to it, decodeAmbiguous demands it exactly, and both decoders scale their error
	 * budget by it.
	 */
	protected static final int MODULES_PER_CODEWORD = 17;

	protected static final int CLUSTER_COUNT = 6;

	protected static final int MIN_MODULE_SIZE = 1;

	protected static byte[] thresholdImage(ByteBitmap bi) {
		// Passes the whole buffer length as the window, where thresholdRows takes the window from
		// the caller, and uses a fixed 0.05 contrast limit.
		return Thresholder.thresholdLocalContrast(bi.data, bi.data.length, 0.05f);
	}

	protected static byte[] thresholdRows(ByteBitmap line, int window_size, float lowContrastThreshold) {
		return Thresholder.thresholdLocalContrast(line.data, window_size, lowContrastThreshold);
	}

	protected static byte[] toBytes(ByteBitmap row) {
		return Thresholder.binarizeAuto(row.data);
	}

	/**
	 * Resamples only when the factor is not 1, to round-half-even(width × factor) samples, e.g.
	 * width 101 at 1.5 gives 152; a 3-tap box blur and a global threshold follow.
	 */
	protected static byte[] thresholdScaled(ByteBitmap bmp, double scalingFactor, byte threshold) {
		byte[] scaled = bmp.data;

		if (1 != scalingFactor) {
			scaled = Thresholder.resampleLinear(bmp.data, (int) MathHelper.roundHalfEven(bmp.width * scalingFactor));
		}

		byte[] buf = Convolution.convolve3(scaled, Convolution.boxBlur3);
		return Thresholder.thresholdGlobal(buf, threshold);
	}

	protected static byte[] scaleImage(ByteBitmap line, double scalingFactor) {
		byte[] buf = line.data;
		if (1 != scalingFactor) {
			buf = Thresholder.resampleLinear(line.data, (int) MathHelper.roundHalfEven(line.width * scalingFactor));
		}
		return Thresholder.binarizeAuto(buf);
	}

	protected static byte[] thresholdInverted(ByteBitmap line, double scalingFactor, boolean isBlack) {
		byte[] buf = line.data;
		if (1 != scalingFactor) {
			buf = Thresholder.resampleNearest(line.data, (int) MathHelper.roundHalfEven(line.width * scalingFactor));
		}

		return Thresholder.removeIsolatedPixels(Thresholder.binarizeAuto(buf), isBlack);
	}

	protected static byte[] fillImage(ByteBitmap bi, byte level) {
		return Thresholder.thresholdGlobal(bi.data, level);
	}

	/**
	 * Returns null for an out-of-range row; otherwise it copies one row, e.g. row 3 of a 200-wide
	 * bitmap starts at offset 600.
	 */
	protected static ByteBitmap extractRow(ByteBitmap data, int line) {
		if (line < 0 || data.height <= line) {
			return null;
		}

		ByteBitmap one = new ByteBitmap(data.width, 1);
		System.arraycopy(data.data, line * data.width, one.data, 0, one.width);
		return one;
	}

	/**
	 * Groups codewords by row, rates each group as mean score × (1 + log20 of its size), and
	 * returns the top-scoring codeword of the best group. Size is rewarded: one codeword at 0.8
	 * rates 0.8, while twenty with mean 0.5 rate 1.0 and win. Ties keep the group met first in
	 * HashMap order, and empty input gives null.
	 */
	protected static Codeword pickBest(List<Codeword> list) {
		if (list.size() <= 0) {
			return null;
		}

		Map<Integer, List<Codeword>> map = new HashMap<>();
		for (int i = 0; i < list.size(); i++) {
			if (!map.containsKey(list.get(i).row)) {
				List<Codeword> add = new ArrayList<>();
				add.add(list.get(i));
				map.put(list.get(i).row, add);
			} else {
				map.get(list.get(i).row).add(list.get(i));
			}
		}

		List<Codeword> best = new ArrayList<>();
		double bestScore = 0.0;
		for (Integer key : map.keySet()) {
			List<Codeword> codeWords = map.get(key);

			double sum = 0;
			for (int i = 0; i < codeWords.size(); i++) {
				sum += codeWords.get(i).score;
			}

			double averageScore = sum / codeWords.size();

			double score = averageScore * (1.0 + Math.log(codeWords.size()) / Math.log(20.0));
			if (score > bestScore) {
				bestScore = score;
				best = codeWords;
			}
		}

		Codeword bestWord = best.get(0);
		for (int k = 1; k < best.size(); k++) {
			if (bestWord.score < best.get(k).score) {
				bestWord = best.get(k);
			}
		}

		return bestWord;
	}

	protected static PatternCodeword pickBestCandidate(List<? extends Codeword> results) {
		List<Codeword> cws = new ArrayList<>();
		for (int i = 0; i < results.size(); i++) {
			cws.add(results.get(i));
		}

		return (PatternCodeword) pickBest(cws);
	}

	/**
	 * When trustBounds is set, the byte count is passed as trust, so scanRunAt maps positions with
	 * LineSampler2 instead of LineSampler. After the plain pass, each offset gives a smoothed run
	 * list that is scanned again. A smoothed list with as many runs as the original is skipped as
	 * unchanged.
	 */
	protected static List<PatternCodeword> scanBytes(Line line, byte[] bytes, boolean isReversed, int[] offsets, int clusterIdx, float maxElementError, float maxTotalError, int minModuleCount, int maxModuleCount, boolean trustBounds) {

		List<PatternCodeword> col = new ArrayList<>();
		List<RunLengthUtils.Run> seq = RunLengthUtils.runLengths(bytes);
		int trust = -1;
		if (trustBounds) {
			trust = bytes.length;
		}

		col.addAll(CodewordPatterns.scanRuns(line, seq, isReversed, clusterIdx, maxElementError, maxTotalError, minModuleCount, maxModuleCount, trust));

		if (null == offsets) {
			return col;
		}
		for (int x = 0; x < offsets.length; x++) {
			List<RunLengthUtils.Run> inc = RunLengthUtils.smoothRuns(seq, offsets[x], true);
			if (inc.size() == seq.size()) {
				continue;
			}
			col.addAll(CodewordPatterns.scanRuns(line, inc, isReversed, clusterIdx, maxElementError, maxTotalError, minModuleCount, maxModuleCount, trust));
		}

		return col;
	}

	protected static List<PatternCodeword> scanRuns(Line line, List<RunLengthUtils.Run> seq, boolean isReversed, int clusterIdx, float maxElementError, float maxTotalError, int minModuleCount, int maxModuleCount, int trust) {
		List<PatternCodeword> col = new ArrayList<>();
		// Every start index is tried, so windows overlap; a window starting on a nonzero run is
		// dropped by readElementWidths, and the loop stops once fewer than eight runs remain.
		for (int x = 0; x < seq.size() && 8 <= seq.size() - x; ++x) {
			PatternCodeword cw = CodewordPatterns.scanRunAt(line, seq, x, isReversed, clusterIdx, maxElementError, maxTotalError, minModuleCount, maxModuleCount, trust);
			if (null == cw) {
				continue;
			}
			col.add(cw);
		}

		return col;
	}

	protected static PatternCodeword scanRunAt(Line line, List<RunLengthUtils.Run> seq, int at, boolean isReversed, int clusterIdx, float maxElementError, float maxTotalError, int minModuleCount, int maxModuleCount, int trust) {
		if (8 > seq.size() - at) {
			return null;
		}

		float[] widths = CodewordPatterns.readElementWidths(seq, at, minModuleCount, maxModuleCount);
		if (null == widths) {
			return null;
		}

		Codeword cw = null;
		// isReversed selects decodeSymbol, which adds the ambiguous search; otherwise only the
		// exact decode is tried.
		if (isReversed) {
			cw = CodewordPatterns.decodeSymbol(widths, clusterIdx, maxElementError, maxTotalError);
		} else {
			cw = CodewordPatterns.decodeExact(widths, clusterIdx, maxElementError, maxTotalError);
		}

		if (null == cw) {
			return null;
		}

		// The span runs from the start of the first run to the end of the eighth, e.g. runs
		// starting at 10 with lengths summing to 34 give 10 to 44.
		int start = seq.get(at).start;
		int end = seq.get(at + 8 - 1).start + seq.get(at + 8 - 1).length;

		IntPoint l = new IntPoint();
		IntPoint r = new IntPoint();

		if (null != line) {
			if (0 < trust) {
				IntPoint[] pts = LineSampler2.pointsAlong(line.start, line.end, trust, new int[] { start, end });
				l = pts[0];
				r = pts[1];
			} else {
				IntPoint[] pts = LineSampler.pointsAlong(line.start, line.end, new int[] { start, end });
				l = pts[0];
				r = pts[1];
			}
		} else {
			// Without a line, the ends are reported as x positions on y 0.
			l = new IntPoint(start, 0);
			r = new IntPoint(end, 0);
		}

		return new PatternCodeword(cw, l, r);
	}

	/**
	 * Maps a row position to cluster 0, 3 or 6 by p mod 3, counting from the end when reversed:
	 * position 4 of 10 gives 3 forward and 6 reversed.
	 */
	protected static int patternOffset(int p, int size, boolean isReversed) {
		return isReversed ? (size - p - 1) % 3 * 3 : p % 3 * 3;
	}

	/**
	 * The window must begin on a run whose value is 0, and its total length must lie within the
	 * module-count bounds. The eight lengths are then scaled to sum to 17, e.g. 4,2,2,2,2,4,10,8
	 * (total 34) halve to 2,1,1,1,1,2,5,4.
	 */
	protected static float[] readElementWidths(List<RunLengthUtils.Run> seq, int at, int minModuleCount, int maxModuleCount) {
		if (8 > seq.size() - at) {
			return null;
		}

		if (0 < ((int) seq.get(at).value & 0xFF)) {
			return null;
		}

		int total = 0;
		float[] elements = new float[8];
		for (int e = 0; e < 8; ++e) {
			int length = seq.get(at + e).length;
			total += length;
			elements[e] = length;
		}

		if (total < minModuleCount || maxModuleCount < total || 0 == total) {
			return null;
		}

		float scale = (float) 17.0 / total;
		for (int e = 0; e < 8; ++e) {
			elements[e] *= scale;
		}

		return elements;
	}

	protected static Codeword decodeSymbol(float[] elements, int cluster, float maxElementError, float maxTotalError) {
		if (null == elements) {
			return null;
		}

		Codeword cw = CodewordPatterns.decodeExact(elements, cluster, maxElementError, maxTotalError);

		if (null == cw) {
			cw = CodewordPatterns.decodeAmbiguous(elements, cluster, maxElementError, maxTotalError);
		}

		return cw;
	}

	/**
	 * Rounds each width into 1..6 and fails if any element is off by more than maxElementError, or
	 * if the summed error exceeds (1 − maxTotalError) × 17, which is 1.7 modules at 0.9. The
	 * widths form a decimal code with the first element highest, so 2,1,1,1,1,2,5,4 gives
	 * 21111254.
	 */
	protected static Codeword decodeExact(float[] elements, int cluster, float maxElementError, float maxTotalError) {
		float maxError = (float) ((1.0 - maxTotalError) * MODULES_PER_CODEWORD);

		float total_error = 0;
		int code = 0;

		int[] key = new int[8];
		for (int e = 0; e < 8; ++e) {
			float v = elements[e];
			int w = (int) (v + 0.5f);

			if (w < 1) {
				w = 1;
			}

			if (6 < w) {
				w = 6;
			}

			float err = v - w;
			if (err < 0.0f) {
				err = -err;
			}

			if (maxElementError < err) {
				return null;
			}

			total_error += err;
			key[e] = w;
		}

		if (maxError < total_error) {
			return null;
		}

		int weight = 1;
		for (int i = 7; 0 <= i; --i, weight *= 10) {
			code += weight * key[i];
		}

		// A negative cluster searches tables 0, 1 and 2 and reports the first hit as 0, 3 or 6; a
		// given cluster checks only table cluster / 3, e.g. 6 uses table 2.
		int patternId = cluster;
		boolean found = false;

		if (patternId < 0) {
			if (PatternTables.tables[0].contains(code)) {
				patternId = 0;
				found = true;
			}
			if (!found && PatternTables.tables[1].contains(code)) {
				patternId = 3;
				found = true;
			}
			if (!found && PatternTables.tables[2].contains(code)) {
				patternId = 6;
				found = true;
			}
		} else {
			found = PatternTables.tables[patternId / 3].contains(code);
		}

		if (!found) {
			return null;
		}

		return new Codeword(code, patternId, total_error);
	}

	/**
	 * Tries every integer width within maxElementError of each element, clamped to 1..6, e.g. 2.5
	 * with error 0.6 allows 2 or 3. Only combinations that sum to exactly 17, fit the error budget
	 * and appear in the cluster's table compete, and Codeword.max picks between them. If an
	 * element allows no integer, e.g. 2.5 with error 0.2, the product is 0 and null is returned.
	 */
	protected static Codeword decodeAmbiguous(float[] elements, int cluster, float maxElementError, float maxTotalError) {
		float maxError = (float) ((1.0 - maxTotalError) * MODULES_PER_CODEWORD);

		int[] minW = new int[8];
		int[] maxW = new int[8];
		for (int i = 0; i < 8; ++i) {
			float v = elements[i];
			int minWidth = (int) MathHelper.ceiling(v - maxElementError);
			int maxWidth = (int) (v + maxElementError);

			if (minWidth < 1) {
				minWidth = 1;
			}

			if (6 < minWidth) {
				minWidth = 6;
			}

			if (maxWidth < 1) {
				maxWidth = 1;
			}

			if (6 < maxWidth) {
				maxWidth = 6;
			}

			minW[i] = minWidth;
			maxW[i] = maxWidth;
		}

		int[] opt = new int[8];
		int[] range = new int[8];
		int total = 1;
		for (int i = 0; i < 8; ++i) {
			int d = maxW[i] - minW[i] + 1;
			total *= d;
			range[i] = d;
		}

		int[] pow = new int[8];
		int weight = 1;
		for (int i = 7; 0 <= i; --i, weight *= 10) {
			pow[i] = weight;
		}

		// Try every combination of element widths within the allowed error range.
		Codeword best = null;
		for (int i = 0; i < total; ++i) {
			int mods = 0;
			int code = 0;
			float error = 0;

			for (int j = 0; j < 8; ++j) {
				int width = minW[j] + opt[j];
				mods += width;
				float err = MathHelper.abs(elements[j] - width);
				if (maxElementError < err) {
					error = Integer.MAX_VALUE;
					break;
				}

				error += err;
				code += pow[j] * width;
			}

			if (MODULES_PER_CODEWORD == mods) {
				if (error <= maxError) {
					int patternId = cluster;
					boolean found = false;

					if (patternId < 0) {
						if (PatternTables.tables[0].contains(code)) {
							patternId = 0;
							found = true;
						}
						if (!found && PatternTables.tables[1].contains(code)) {
							patternId = 3;
							found = true;
						}
						if (!found && PatternTables.tables[2].contains(code)) {
							patternId = 6;
							found = true;
						}
					} else {
						found = PatternTables.tables[patternId / 3].contains(code);
					}

					if (found) {
						best = Codeword.max(best, new Codeword(code, patternId, error));
					}
				}
			}

			// Advance the mixed-radix counter of width offsets.
			int x = 0;
			// opt[0] varies fastest; once the last digit wraps, every combination has been visited
			// and the best is returned.
			while (x < opt.length) {
				if (++opt[x] < range[x]) {
					break;
				}
				opt[x++] = 0;
				if (opt.length <= x) {
					return best;
				}
			}
		}

		return best;
	}
}
