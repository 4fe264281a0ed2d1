/*
 * Groups interchangeable line-decoding strategies, each a nested subclass of BarcodeTask that
 * differs only in how it turns one scan line into candidate results. For each Line, decodeSegment
 * samples the inherited symbol bitmap between the line's start and end. It then builds one or more
 * byte sequences from that sample (thresholded at several factors, resampled, inverted, blurred or
 * reduced to run lengths) and hands each, with the decoders, to collectFromBytes,
 * collectFromBytesScaled or collectFromRuns. A variant's passes are gathered into one results
 * list, and most variants also pass that list into each later call, so a later pass receives what
 * earlier passes found. Each class pairs a public no-argument constructor with a private full
 * constructor reached only through createTask, and some also override scale() with their own
 * factor.
 */
package com.aspose.python.barcode.internal.symbology3;

import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.decoding2.BarcodeDecoder;
import com.aspose.python.barcode.internal.decoding2.ScanResult2;
import com.aspose.python.barcode.internal.geometry2.Convolution;
import com.aspose.python.barcode.internal.geometry2.Line;
import com.aspose.python.barcode.internal.geometry2.LineSampler;
import com.aspose.python.barcode.internal.geometry2.LineSampler2;
import com.aspose.python.barcode.internal.geometry2.RunLengthUtils;
import com.aspose.python.barcode.internal.geometry2.Thresholder;
import com.aspose.python.barcode.internal.timing.BoolCheck;

import java.util.ArrayList;
import java.util.List;

/**
 * Holder only: it declares no state of its own, and each variant is reached as a static nested
 * class, SymbologyVariants.Name.
 */
public class SymbologyVariants {
	/**
	 * Runs seven passes over one line: three thresholds of the raw sample at factors 0.95, 1.1 and
	 * 1.25, one blurred binarization, and three passes over a doubled copy thresholded at 0.95 of
	 * its mean, the last two with isolated pixels removed.
	 */
	public static class ScaledSymbolVariant extends BarcodeTask {
		/**
		 * Takes no bitmap, lines or decoders; a configured instance of this class comes only from
		 * createTask, because the full constructor below is private.
		 */
		public ScaledSymbolVariant() {
		}

		/**
		 * Passes every argument unchanged to BarcodeTask; being private, outside this class it is
		 * reachable only through createTask.
		 */
		private ScaledSymbolVariant(ByteBitmap bitmap, List<Line> lines, List<BarcodeDecoder> decoders, boolean a,
				boolean b, boolean c, BoolCheck stopFlag) {
			super(bitmap, lines, decoders, a, b, c, stopFlag);
		}

		/**
		 * Factory hook returning a new ScaledSymbolVariant, so a task built from this instance
		 * runs the same decodeSegment and scale as this one; every variant below repeats this
		 * pattern with its own class.
		 */
		@Override
		protected BarcodeTask createTask(ByteBitmap bitmap, List<Line> lines, List<BarcodeDecoder> decoders, boolean a,
				boolean b, boolean c, BoolCheck stopFlag) {
			return new ScaledSymbolVariant(bitmap, lines, decoders, a, b, c, stopFlag);
		}

		/**
		 * Replaces the inherited scale with 2.0; variants without this override use whatever
		 * BarcodeTask returns.
		 */
		@Override
		protected double scale() {
			return 2.0;
		}

		/**
		 * Each collect call receives results as it stands before that call's addAll runs, so
		 * moving a pass changes which earlier results it is given.
		 */
		@Override
		protected List<ScanResult2> decodeSegment(List<BarcodeDecoder> decoders, Line line) {
			// Nearest sample of symbol from line.start to line.end; the first four passes decode
			// this unscaled sample directly.
			ByteBitmap sampled = LineSampler.sampleLine(symbol, line.start, line.end, (byte) -1);
			// copyWithScale with factor 2; bin and its two cleaned forms come from this copy,
			// while the first four passes use the unscaled sample.
			ByteBitmap samplesd_s = copyWithScale(sampled, 2);
			// Threshold at 0.95 of the mean of the scaled copy's data, computed once and reused by
			// the last three passes.
			byte[] bin = Thresholder.thresholdByMean(samplesd_s.data, 0.95f);

			List<ScanResult2> results = new ArrayList<>();

			// This first pass goes through collectFromBytes while the 1.1 and 1.25 passes use
			// collectFromBytesScaled, even though all three threshold the same unscaled sample.
			results.addAll(
					collectFromBytes(line, binarizeRawFloat(sampled, 0.95f), decoders, results, 1, fuzzyStart, extendEnd,
							markAsMax));
			results.addAll(
					collectFromBytesScaled(line, binarizeRawFloat(sampled, 1.1f), decoders, results, 1, fuzzyStart, extendEnd,
							markAsMax));
			results.addAll(
					collectFromBytesScaled(line, binarizeRawFloat(sampled, 1.25f), decoders, results, 1, fuzzyStart, extendEnd,
							markAsMax));
			// Blurred binarization of the unscaled sample; this and the later passes give 0 as the
			// fifth argument where the first three give 1.
			results.addAll(collectFromBytes(line, binarizeBlur(sampled), decoders, results, 0, fuzzyStart, extendEnd,
					markAsMax));
			results.addAll(collectFromBytesScaled(line, bin, decoders, results, 0, fuzzyStart, extendEnd, markAsMax));
			// removeIsolatedPixels runs once with false and once with true on the same bin, so bin
			// is decoded in three forms: as is and with each cleanup.
			results.addAll(
					collectFromBytesScaled(line, Thresholder.removeIsolatedPixels(bin, false), decoders, results, 0, fuzzyStart, extendEnd,
							markAsMax));
			results.addAll(
					collectFromBytesScaled(line, Thresholder.removeIsolatedPixels(bin, true), decoders, results, 0, fuzzyStart, extendEnd,
							markAsMax));
			return results;
		}
	}

	/**
	 * Three passes: the nearest sample as raw bytes, a bilinear sample of the same line as raw
	 * bytes, and a linear binarization of the nearest sample.
	 */
	public static class TripleVariant extends BarcodeTask {
		public TripleVariant() {
		}

		private TripleVariant(ByteBitmap bitmap, List<Line> lines, List<BarcodeDecoder> decoders, boolean a, boolean b,
				boolean c, BoolCheck stopFlag) {
			super(bitmap, lines, decoders, a, b, c, stopFlag);
		}

		@Override
		protected BarcodeTask createTask(ByteBitmap bitmap, List<Line> lines, List<BarcodeDecoder> decoders, boolean a,
				boolean b, boolean c, BoolCheck stopFlag) {
			return new TripleVariant(bitmap, lines, decoders, a, b, c, stopFlag);
		}

		@Override
		protected double scale() {
			return 2.0;
		}

		@Override
		protected List<ScanResult2> decodeSegment(List<BarcodeDecoder> decoders, Line line) {
			ByteBitmap sampled = LineSampler.sampleLine(symbol, line.start, line.end, (byte) -1);
			// Bilinear sample taken with factor 2.0; only this sample goes through
			// collectFromBytesScaled, while both passes over the nearest sample use
			// collectFromBytes.
			ByteBitmap sambil = LineSampler2.sampleBilinear(symbol, line.start, line.end, 2.0, (byte) -1);

			List<ScanResult2> results = new ArrayList<>();
			// The first pass gives 1 as the fifth argument where the other two give 0.
			results.addAll(collectFromBytes(line, rawBytes(sampled), decoders, results, 1, fuzzyStart, extendEnd, markAsMax));
			results.addAll(collectFromBytesScaled(line, rawBytes(sambil), decoders, results, 0, fuzzyStart, extendEnd, markAsMax));
			results.addAll(collectFromBytes(line, binarizeLinear(sampled), decoders, results, 0, fuzzyStart, extendEnd,
					markAsMax));
			return results;
		}
	}

	/**
	 * Five passes over a nearest sample and its doubled copy with scale 5; the two passes over
	 * cleaned forms of bin reduce the height of results whose confidence is low relative to
	 * endIndex.
	 */
	public static class ProportionalVariant extends BarcodeTask {
		public ProportionalVariant() {
		}

		private ProportionalVariant(ByteBitmap bitmap, List<Line> lines, List<BarcodeDecoder> decoders, boolean a,
				boolean b, boolean c, BoolCheck stopFlag) {
			super(bitmap, lines, decoders, a, b, c, stopFlag);
		}

		@Override
		protected BarcodeTask createTask(ByteBitmap bitmap, List<Line> lines, List<BarcodeDecoder> decoders, boolean a,
				boolean b, boolean c, BoolCheck stopFlag) {
			return new ProportionalVariant(bitmap, lines, decoders, a, b, c, stopFlag);
		}

		@Override
		protected double scale() {
			// Factor 5, the largest scale override among these variants.
			return 5;
		}

		@Override
		protected List<ScanResult2> decodeSegment(List<BarcodeDecoder> decoders, Line line) {
			ByteBitmap sampled = LineSampler.sampleLine(symbol, line.start, line.end, (byte) -1);
			ByteBitmap samplesd_s = copyWithScale(sampled, 2);
			// binarizeRawScaled with 100 and 0.95 on the doubled copy; the last three passes all
			// start from this array.
			byte[] bin = binarizeRawScaled(samplesd_s, 100, 0.95f);

			List<ScanResult2> results = new ArrayList<>();
			results.addAll(collectFromBytes(line, binarizeRawScaled(sampled, 100, 0.95f), decoders, results, 1,
					fuzzyStart, extendEnd, markAsMax));
			// Linear binarization at 0.9 of the unscaled sample, rather than the raw 0.95
			// threshold of the pass above.
			results.addAll(collectFromBytes(line, binarizeLinearScaled(sampled, 100, 0.9f), decoders, results, 0,
					fuzzyStart, extendEnd, markAsMax));
			results.addAll(collectFromBytesScaled(line, bin, decoders, results, 1, fuzzyStart, extendEnd, markAsMax));

			// Results of this pass are kept apart in tmpResults so their heights can be adjusted
			// before they join results; the call still receives the results gathered so far.
			List<ScanResult2> tmpResults = collectFromBytesScaled(line, Thresholder.removeIsolatedPixels(bin, false), decoders, results, 0,
					fuzzyStart, extendEnd, markAsMax);
			for (int i = 0; i < tmpResults.size(); i++) {
				// Ratio of confidence to endIndex: with confidence 30 and endIndex 20 it is below
				// 2, so a height of 100 becomes 93, while confidence 50 over endIndex 20 reaches 2
				// or more and leaves the height unchanged.
				double resCurr = tmpResults.get(i).confidence / tmpResults.get(i).endIndex;
				if (resCurr < 2f) {
					// Shrinks the height by 7 percent in place on the ScanResult2 object itself,
					// before it is added to results.
					tmpResults.get(i).height *= 0.930000f;
				}

			}
			results.addAll(tmpResults);

			// Same damping for the pass over the second cleaned form; tmpResults is reassigned,
			// and the earlier list is already in results.
			tmpResults = collectFromBytesScaled(line, Thresholder.removeIsolatedPixels(bin, true), decoders, results, 0,
					fuzzyStart, extendEnd, markAsMax);
			for (int i = 0; i < tmpResults.size(); i++) {
				double resCurr = tmpResults.get(i).confidence / tmpResults.get(i).endIndex;
				if (resCurr < 2f) {
					tmpResults.get(i).height *= 0.930000f;
				}

			}
			results.addAll(tmpResults);
			return results;
		}
	}

	/**
	 * Same pass layout as ProportionalVariant but with scale 3, and the second pass is
	 * binarizeRawScaled at 0.88 instead of a linear binarization at 0.9.
	 */
	public static class TripleScaleVariant extends BarcodeTask {
		public TripleScaleVariant() {
		}

		private TripleScaleVariant(ByteBitmap bitmap, List<Line> lines, List<BarcodeDecoder> decoders, boolean a,
				boolean b, boolean c, BoolCheck stopFlag) {
			super(bitmap, lines, decoders, a, b, c, stopFlag);
		}

		@Override
		protected BarcodeTask createTask(ByteBitmap bitmap, List<Line> lines, List<BarcodeDecoder> decoders, boolean a,
				boolean b, boolean c, BoolCheck stopFlag) {
			return new TripleScaleVariant(bitmap, lines, decoders, a, b, c, stopFlag);
		}

		@Override
		protected double scale() {
			return 3;
		}

		@Override
		protected List<ScanResult2> decodeSegment(List<BarcodeDecoder> decoders, Line line) {
			ByteBitmap sampled = LineSampler.sampleLine(symbol, line.start, line.end, (byte) -1);
			ByteBitmap samplesd_s = copyWithScale(sampled, 2);
			byte[] bin = binarizeRawScaled(samplesd_s, 100, 0.95f);

			List<ScanResult2> results = new ArrayList<>();
			results.addAll(collectFromBytes(line, binarizeRawScaled(sampled, 100, 0.95f), decoders, results, 1,
					fuzzyStart, extendEnd, markAsMax));
			// A second threshold factor, 0.88, over the same unscaled sample; both unscaled passes
			// give 1 as the fifth argument.
			results.addAll(collectFromBytes(line, binarizeRawScaled(sampled, 100, 0.88f), decoders, results, 1,
					fuzzyStart, extendEnd, markAsMax));
			results.addAll(collectFromBytesScaled(line, bin, decoders, results, 1, fuzzyStart, extendEnd, markAsMax));

			// The height damping below follows the same rule as in ProportionalVariant: a
			// confidence-to-endIndex ratio under 2 multiplies height by 0.93.
			List<ScanResult2> tmpResults = collectFromBytesScaled(line, Thresholder.removeIsolatedPixels(bin, false), decoders, results, 0,
					fuzzyStart, extendEnd, markAsMax);
			for (int i = 0; i < tmpResults.size(); i++) {
				double resCurr = tmpResults.get(i).confidence / tmpResults.get(i).endIndex;
				if (resCurr < 2f) {
					tmpResults.get(i).height *= 0.930000f;
				}

			}
			results.addAll(tmpResults);

			tmpResults = collectFromBytesScaled(line, Thresholder.removeIsolatedPixels(bin, true), decoders, results, 0,
					fuzzyStart, extendEnd, markAsMax);
			for (int i = 0; i < tmpResults.size(); i++) {
				double resCurr = tmpResults.get(i).confidence / tmpResults.get(i).endIndex;
				if (resCurr < 2f) {
					tmpResults.get(i).height *= 0.930000f;
				}

			}
			results.addAll(tmpResults);

			return results;
		}
	}

	/**
	 * Three passes and no scale override: one binarizeRawScaled pass on the unscaled sample, then
	 * the two cleaned forms of the doubled copy's bin with height damping; bin itself is decoded
	 * only through those cleaned forms.
	 */
	public static class SingleScaleVariant extends BarcodeTask {
		public SingleScaleVariant() {
		}

		private SingleScaleVariant(ByteBitmap bitmap, List<Line> lines, List<BarcodeDecoder> decoders, boolean a,
				boolean b, boolean c, BoolCheck stopFlag) {
			super(bitmap, lines, decoders, a, b, c, stopFlag);
		}

		@Override
		protected BarcodeTask createTask(ByteBitmap bitmap, List<Line> lines, List<BarcodeDecoder> decoders, boolean a,
				boolean b, boolean c, BoolCheck stopFlag) {
			return new SingleScaleVariant(bitmap, lines, decoders, a, b, c, stopFlag);
		}

		@Override
		protected List<ScanResult2> decodeSegment(List<BarcodeDecoder> decoders, Line line) {
			ByteBitmap sampled = LineSampler.sampleLine(symbol, line.start, line.end, (byte) -1);
			ByteBitmap samplesd_s = copyWithScale(sampled, 2);
			byte[] bin = binarizeRawScaled(samplesd_s, 100, 0.95f);

			List<ScanResult2> results = new ArrayList<>();
			results.addAll(collectFromBytes(line, binarizeRawScaled(sampled, 100, 0.95f), decoders, results, 1,
					fuzzyStart, extendEnd, markAsMax));

			// The pass over the unscaled sample gives 1 as the fifth argument; both cleaned passes
			// give 0 and get their heights damped below.
			List<ScanResult2> tmpResults = collectFromBytesScaled(line, Thresholder.removeIsolatedPixels(bin, false), decoders, results, 0,
					fuzzyStart, extendEnd, markAsMax);
			for (int i = 0; i < tmpResults.size(); i++) {
				double resCurr = tmpResults.get(i).confidence / tmpResults.get(i).endIndex;

				if (resCurr < 2f) {
					tmpResults.get(i).height *= 0.930000f;
				}

			}
			results.addAll(tmpResults);

			tmpResults = collectFromBytesScaled(line, Thresholder.removeIsolatedPixels(bin, true), decoders, results, 0, fuzzyStart,
					extendEnd, markAsMax);
			for (int i = 0; i < tmpResults.size(); i++) {
				double resCurr = tmpResults.get(i).confidence / tmpResults.get(i).endIndex;
				if (resCurr < 2f) {
					tmpResults.get(i).height *= 0.930000f;
				}

			}
			results.addAll(tmpResults);
			return results;
		}
	}

	/**
	 * One pass over a bilinear sample at factor 2, transformed by encodeBytes and decoded through
	 * collectFromBytesScaled.
	 */
	public static class ByteVariant extends BarcodeTask {
		public ByteVariant() {
		}

		private ByteVariant(ByteBitmap bitmap, List<Line> lines, List<BarcodeDecoder> decoders, boolean a, boolean b,
				boolean c, BoolCheck stopFlag) {
			super(bitmap, lines, decoders, a, b, c, stopFlag);
		}

		/**
		 * Convolves the sample data with Convolution.logStrong, resamples by nearest neighbour to
		 * a target length twice the convolved array's length, binarizes with binarizeAuto and
		 * removes isolated pixels using false; static, so it depends only on its argument.
		 */
		protected static byte[] encodeBytes(ByteBitmap bitmap) {
			byte[] buffer = Convolution.convolve5(bitmap.data, Convolution.logStrong);
			byte[] result = Thresholder.resampleNearest(buffer, buffer.length * 2);
			byte[] binary = Thresholder.binarizeAuto(result);
			return Thresholder.removeIsolatedPixels(binary, false);
		}

		@Override
		protected BarcodeTask createTask(ByteBitmap bitmap, List<Line> lines, List<BarcodeDecoder> decoders, boolean a,
				boolean b, boolean c, BoolCheck stopFlag) {
			return new ByteVariant(bitmap, lines, decoders, a, b, c, stopFlag);
		}

		@Override
		protected double scale() {
			return 2;
		}

		@Override
		protected List<ScanResult2> decodeSegment(List<BarcodeDecoder> decoders, Line line) {
			// Factor 2 here matches this class's scale override.
			ByteBitmap sambil = LineSampler2.sampleBilinear(symbol, line.start, line.end, 2, (byte) -1);
			List<ScanResult2> results = new ArrayList<>();
			results.addAll(collectFromBytesScaled(line, encodeBytes(sambil), decoders, results, 0, fuzzyStart, extendEnd, markAsMax));
			return results;
		}
	}

	/**
	 * One pass over a bilinear sample at factor 2, transformed by encodeScaled with factor 0.9.
	 */
	public static class ScaledByteVariant extends BarcodeTask {
		public ScaledByteVariant() {
		}

		private ScaledByteVariant(ByteBitmap bitmap, List<Line> lines, List<BarcodeDecoder> decoders, boolean a,
				boolean b, boolean c, BoolCheck stopFlag) {
			super(bitmap, lines, decoders, a, b, c, stopFlag);
		}

		/**
		 * The returned array comes from thresholdByMean on bitmap.data with the given factor,
		 * followed by removeIsolatedPixels with false.
		 */
		protected static byte[] encodeScaled(ByteBitmap bitmap, float factor) {
			byte[] buffer = Convolution.convolve5(bitmap.data, Convolution.logStrong);
			Thresholder.resampleNearest(buffer, buffer.length * 2);
			return Thresholder.removeIsolatedPixels(Thresholder.thresholdByMean(bitmap.data, factor), false);
		}

		@Override
		protected BarcodeTask createTask(ByteBitmap bitmap, List<Line> lines, List<BarcodeDecoder> decoders, boolean a,
				boolean b, boolean c, BoolCheck stopFlag) {
			return new ScaledByteVariant(bitmap, lines, decoders, a, b, c, stopFlag);
		}

		@Override
		protected double scale() {
			return 2;
		}

		@Override
		protected List<ScanResult2> decodeSegment(List<BarcodeDecoder> decoders, Line line) {
			// Bilinear sampling at factor 2, as in ByteVariant; the two variants differ only in
			// the transform applied to this sample.
			ByteBitmap sambil = LineSampler2.sampleBilinear(symbol, line.start, line.end, 2, (byte) -1);
			List<ScanResult2> results = new ArrayList<>();
			results.addAll(collectFromBytesScaled(line, encodeScaled(sambil, 0.9f), decoders, results, 0, fuzzyStart, extendEnd,
					markAsMax));
			return results;
		}
	}

	/**
	 * Three passes, each binarizeRawFloat of the same unscaled sample at factors 0.95, 1.0 and
	 * 1.1, all through collectFromBytesScaled with 1 as the fifth argument.
	 */
	public static class ThreePassVariant extends BarcodeTask {
		public ThreePassVariant() {
		}

		private ThreePassVariant(ByteBitmap bitmap, List<Line> lines, List<BarcodeDecoder> decoders, boolean a,
				boolean b, boolean c, BoolCheck stopFlag) {
			super(bitmap, lines, decoders, a, b, c, stopFlag);
		}

		@Override
		protected BarcodeTask createTask(ByteBitmap bitmap, List<Line> lines, List<BarcodeDecoder> decoders, boolean a,
				boolean b, boolean c, BoolCheck stopFlag) {
			return new ThreePassVariant(bitmap, lines, decoders, a, b, c, stopFlag);
		}

		@Override
		protected double scale() {
			return 2;
		}

		@Override
		protected List<ScanResult2> decodeSegment(List<BarcodeDecoder> decoders, Line line) {
			ByteBitmap sampled = LineSampler.sampleLine(symbol, line.start, line.end, (byte) -1);
			List<ScanResult2> results = new ArrayList<>();
			// Factors step up by about 0.05 to 0.1, so the three passes see the same line
			// thresholded slightly below, at and slightly above the base level.
			results.addAll(
					collectFromBytesScaled(line, binarizeRawFloat(sampled, 0.95f), decoders, results, 1, fuzzyStart, extendEnd,
							markAsMax));
			results.addAll(collectFromBytesScaled(line, binarizeRawFloat(sampled, 1.0f), decoders, results, 1, fuzzyStart, extendEnd,
					markAsMax));
			results.addAll(collectFromBytesScaled(line, binarizeRawFloat(sampled, 1.1f), decoders, results, 1, fuzzyStart, extendEnd,
					markAsMax));
			return results;
		}
	}

	/**
	 * Five passes with the inherited scale: the default raw binarization of the sample, then four
	 * run-length forms of it.
	 */
	public static class QuadPassVariant extends BarcodeTask {
		public QuadPassVariant() {
		}

		private QuadPassVariant(ByteBitmap bitmap, List<Line> lines, List<BarcodeDecoder> decoders, boolean a,
				boolean b, boolean c, BoolCheck stopFlag) {
			super(bitmap, lines, decoders, a, b, c, stopFlag);
		}

		@Override
		protected BarcodeTask createTask(ByteBitmap bitmap, List<Line> lines, List<BarcodeDecoder> decoders, boolean a,
				boolean b, boolean c, BoolCheck stopFlag) {
			return new QuadPassVariant(bitmap, lines, decoders, a, b, c, stopFlag);
		}

		@Override
		protected List<ScanResult2> decodeSegment(List<BarcodeDecoder> decoders, Line line) {
			ByteBitmap sampled = LineSampler.sampleLine(symbol, line.start, line.end, (byte) -1);

			List<ScanResult2> results = new ArrayList<>();
			byte[] bin = binarizeRawDefault(sampled);
			results.addAll(collectFromBytes(line, bin, decoders, results, 1, fuzzyStart, extendEnd, markAsMax));
			// Run lengths of bin, computed once and shared by the four passes below.
			List runs = RunLengthUtils.runLengths(bin);
			// Each of the four passes gives mergeShortRuns a copyRuns of the same runs, with
			// (byte) -1 or (byte) 0 and 1 or 2, covering all four pairings; bin.length goes with
			// each as the length the runs came from.
			results.addAll(collectFromRuns(line, RunLengthUtils.mergeShortRuns(RunLengthUtils.copyRuns(runs), (byte) -1, 1),
					bin.length, decoders, results, fuzzyStart, extendEnd, markAsMax));
			results.addAll(collectFromRuns(line, RunLengthUtils.mergeShortRuns(RunLengthUtils.copyRuns(runs), (byte) -1, 2),
					bin.length, decoders, results, fuzzyStart, extendEnd, markAsMax));
			results.addAll(collectFromRuns(line, RunLengthUtils.mergeShortRuns(RunLengthUtils.copyRuns(runs), (byte) 0, 1),
					bin.length, decoders, results, fuzzyStart, extendEnd, markAsMax));
			results.addAll(collectFromRuns(line, RunLengthUtils.mergeShortRuns(RunLengthUtils.copyRuns(runs), (byte) 0, 2),
					bin.length, decoders, results, fuzzyStart, extendEnd, markAsMax));
			return results;
		}
	}

	/**
	 * Same five-pass layout as QuadPassVariant, with the inherited scale.
	 */
	public static class ByteBlockVariant extends BarcodeTask {
		public ByteBlockVariant() {
		}

		private ByteBlockVariant(ByteBitmap bitmap, List<Line> lines, List<BarcodeDecoder> decoders, boolean a,
				boolean b, boolean c, BoolCheck stopFlag) {
			super(bitmap, lines, decoders, a, b, c, stopFlag);
		}

		@Override
		protected BarcodeTask createTask(ByteBitmap bitmap, List<Line> lines, List<BarcodeDecoder> decoders, boolean a,
				boolean b, boolean c, BoolCheck stopFlag) {
			return new ByteBlockVariant(bitmap, lines, decoders, a, b, c, stopFlag);
		}

		@Override
		protected List<ScanResult2> decodeSegment(List<BarcodeDecoder> decoders, Line line) {
			ByteBitmap sampled = LineSampler.sampleLine(symbol, line.start, line.end, (byte) -1);

			List<ScanResult2> results = new ArrayList<>();
			// rawBytes replaces binarizeRawDefault, so the runs below come from the raw byte form
			// of the sample; this is the only difference from QuadPassVariant.
			byte[] bin = rawBytes(sampled);
			results.addAll(collectFromBytes(line, bin, decoders, results, 1, fuzzyStart, extendEnd, markAsMax));
			List runs = RunLengthUtils.runLengths(bin);
			results.addAll(collectFromRuns(line, RunLengthUtils.mergeShortRuns(RunLengthUtils.copyRuns(runs), (byte) -1, 1),
					bin.length, decoders, results, fuzzyStart, extendEnd, markAsMax));
			results.addAll(collectFromRuns(line, RunLengthUtils.mergeShortRuns(RunLengthUtils.copyRuns(runs), (byte) -1, 2),
					bin.length, decoders, results, fuzzyStart, extendEnd, markAsMax));
			results.addAll(collectFromRuns(line, RunLengthUtils.mergeShortRuns(RunLengthUtils.copyRuns(runs), (byte) 0, 1),
					bin.length, decoders, results, fuzzyStart, extendEnd, markAsMax));
			results.addAll(collectFromRuns(line, RunLengthUtils.mergeShortRuns(RunLengthUtils.copyRuns(runs), (byte) 0, 2),
					bin.length, decoders, results, fuzzyStart, extendEnd, markAsMax));
			return results;
		}
	}

	/**
	 * Three passes with scale 2: the raw bytes of the sample, then binarizeRawFloat at 0.90 and at
	 * 1.10, thresholds 0.1 either side of 1.0.
	 */
	public static class CoarseVariant extends BarcodeTask {
		public CoarseVariant() {
		}

		private CoarseVariant(ByteBitmap bitmap, List<Line> lines, List<BarcodeDecoder> decoders, boolean a, boolean b,
				boolean c, BoolCheck stopFlag) {
			super(bitmap, lines, decoders, a, b, c, stopFlag);
		}

		@Override
		protected BarcodeTask createTask(ByteBitmap bitmap, List<Line> lines, List<BarcodeDecoder> decoders, boolean a,
				boolean b, boolean c, BoolCheck stopFlag) {
			return new CoarseVariant(bitmap, lines, decoders, a, b, c, stopFlag);
		}

		@Override
		protected double scale() {
			return 2;
		}

		@Override
		protected List<ScanResult2> decodeSegment(List<BarcodeDecoder> decoders, Line line) {
			ByteBitmap sampled = LineSampler.sampleLine(symbol, line.start, line.end, (byte) -1);
			List<ScanResult2> results = new ArrayList<>();
			results.addAll(collectFromBytes(line, rawBytes(sampled), decoders, results, 1, fuzzyStart, extendEnd, markAsMax));
			// Both threshold passes go through collectFromBytesScaled with 1 as the fifth
			// argument, like the raw pass before them.
			results.addAll(
					collectFromBytesScaled(line, binarizeRawFloat(sampled, 0.90f), decoders, results, 1, fuzzyStart, extendEnd,
							markAsMax));
			results.addAll(
					collectFromBytesScaled(line, binarizeRawFloat(sampled, 1.10f), decoders, results, 1, fuzzyStart, extendEnd,
							markAsMax));
			return results;
		}
	}

	/**
	 * Two passes with the inherited scale: raw bytes, then binarizeScaled with 2, false and 0.95.
	 */
	public static class OffsetVariant extends BarcodeTask {
		public OffsetVariant() {
		}

		private OffsetVariant(ByteBitmap bitmap, List<Line> lines, List<BarcodeDecoder> decoders, boolean a, boolean b,
				boolean c, BoolCheck stopFlag) {
			super(bitmap, lines, decoders, a, b, c, stopFlag);
		}

		@Override
		protected BarcodeTask createTask(ByteBitmap bitmap, List<Line> lines, List<BarcodeDecoder> decoders, boolean a,
				boolean b, boolean c, BoolCheck stopFlag) {
			return new OffsetVariant(bitmap, lines, decoders, a, b, c, stopFlag);
		}

		@Override
		protected List<ScanResult2> decodeSegment(List<BarcodeDecoder> decoders, Line line) {
			ByteBitmap sampled = LineSampler.sampleLine(symbol, line.start, line.end, (byte) -1);
			List<ScanResult2> results = new ArrayList<>();
			results.addAll(collectFromBytes(line, rawBytes(sampled), decoders, results, 1, fuzzyStart, extendEnd, markAsMax));
			// Only this second pass uses collectFromBytesScaled and gives 0 as the fifth argument.
			results.addAll(
					collectFromBytesScaled(line, binarizeScaled(sampled, 2, false, 0.95f), decoders, results, 0, fuzzyStart, extendEnd,
							markAsMax));
			return results;
		}
	}

	/**
	 * Like OffsetVariant, but both passes use factor 1.0 and the first pass is binarizeRawFloat
	 * instead of raw bytes.
	 */
	public static class ShiftVariant extends BarcodeTask {
		public ShiftVariant() {
		}

		private ShiftVariant(ByteBitmap bitmap, List<Line> lines, List<BarcodeDecoder> decoders, boolean a, boolean b,
				boolean c, BoolCheck stopFlag) {
			super(bitmap, lines, decoders, a, b, c, stopFlag);
		}

		@Override
		protected BarcodeTask createTask(ByteBitmap bitmap, List<Line> lines, List<BarcodeDecoder> decoders, boolean a,
				boolean b, boolean c, BoolCheck stopFlag) {
			return new ShiftVariant(bitmap, lines, decoders, a, b, c, stopFlag);
		}

		@Override
		protected List<ScanResult2> decodeSegment(List<BarcodeDecoder> decoders, Line line) {
			ByteBitmap sampled = LineSampler.sampleLine(symbol, line.start, line.end, (byte) -1);

			List<ScanResult2> results = new ArrayList<>();
			results.addAll(collectFromBytes(line, binarizeRawFloat(sampled, 1.0f), decoders, results, 1, fuzzyStart, extendEnd,
					markAsMax));
			results.addAll(
					collectFromBytesScaled(line, binarizeScaled(sampled, 2, false, 1.0f), decoders, results, 0, fuzzyStart, extendEnd,
							markAsMax));
			return results;
		}
	}

	/**
	 * Same two binarizations as ShiftVariant, with true instead of false for binarizeScaled, run
	 * in reverse order.
	 */
	public static class LeadingVariant extends BarcodeTask {
		public LeadingVariant() {
		}

		private LeadingVariant(ByteBitmap bitmap, List<Line> lines, List<BarcodeDecoder> decoders, boolean a,
				boolean b, boolean c, BoolCheck stopFlag) {
			super(bitmap, lines, decoders, a, b, c, stopFlag);
		}

		@Override
		protected BarcodeTask createTask(ByteBitmap bitmap, List<Line> lines, List<BarcodeDecoder> decoders, boolean a,
				boolean b, boolean c, BoolCheck stopFlag) {
			return new LeadingVariant(bitmap, lines, decoders, a, b, c, stopFlag);
		}

		@Override
		protected List<ScanResult2> decodeSegment(List<BarcodeDecoder> decoders, Line line) {
			ByteBitmap sampled = LineSampler.sampleLine(symbol, line.start, line.end, (byte) -1);

			List<ScanResult2> results = new ArrayList<>();
			// The scaled pass comes first, so it is given an empty results list and the raw pass
			// after it is given its findings.
			results.addAll(
					collectFromBytesScaled(line, binarizeScaled(sampled, 2, true, 1.0f), decoders, results, 0, fuzzyStart, extendEnd,
							markAsMax));
			results.addAll(collectFromBytes(line, binarizeRawFloat(sampled, 1.0f), decoders, results, 1, fuzzyStart, extendEnd,
					markAsMax));
			return results;
		}
	}

	/**
	 * Four passes over one nearest sample, held in a variable named bin: raw bytes with 2 as the
	 * fifth argument, binarizeDefaultInverted with 3 and then 2, and binarizeRepeated.
	 */
	public static class DualVariant extends BarcodeTask {
		public DualVariant() {
		}

		private DualVariant(ByteBitmap bitmap, List<Line> lines, List<BarcodeDecoder> decoders, boolean a, boolean b,
				boolean c, BoolCheck stopFlag) {
			super(bitmap, lines, decoders, a, b, c, stopFlag);
		}

		@Override
		protected BarcodeTask createTask(ByteBitmap bitmap, List<Line> lines, List<BarcodeDecoder> decoders, boolean a,
				boolean b, boolean c, BoolCheck stopFlag) {
			return new DualVariant(bitmap, lines, decoders, a, b, c, stopFlag);
		}

		@Override
		protected List<ScanResult2> decodeSegment(List<BarcodeDecoder> decoders, Line line) {
			ByteBitmap bin = LineSampler.sampleLine(symbol, line.start, line.end, (byte) -1);

			List<ScanResult2> results = new ArrayList<>();
			// Only this raw pass uses collectFromBytes; the three inverted or repeated passes go
			// through collectFromBytesScaled with 0.
			results.addAll(collectFromBytes(line, rawBytes(bin), decoders, results, 2, fuzzyStart, extendEnd, markAsMax));
			results.addAll(collectFromBytesScaled(line, binarizeDefaultInverted(bin, 3, true), decoders, results, 0, fuzzyStart, extendEnd,
					markAsMax));
			results.addAll(collectFromBytesScaled(line, binarizeDefaultInverted(bin, 2, true), decoders, results, 0, fuzzyStart, extendEnd,
					markAsMax));
			results.addAll(collectFromBytesScaled(line, binarizeRepeated(bin, 1, true, 1), decoders, results, 0, fuzzyStart, extendEnd,
					markAsMax));
			return results;
		}
	}

	/**
	 * Two passes of invertedLinearScaled with 4, at factors 1.1 and 0.95, each giving 2 as the
	 * fifth argument; scale is 2.
	 */
	public static class WideVariant extends BarcodeTask {
		public WideVariant() {
		}

		private WideVariant(ByteBitmap bitmap, List<Line> lines, List<BarcodeDecoder> decoders, boolean a, boolean b,
				boolean c, BoolCheck stopFlag) {
			super(bitmap, lines, decoders, a, b, c, stopFlag);
		}

		@Override
		protected BarcodeTask createTask(ByteBitmap bitmap, List<Line> lines, List<BarcodeDecoder> decoders, boolean a,
				boolean b, boolean c, BoolCheck stopFlag) {
			return new WideVariant(bitmap, lines, decoders, a, b, c, stopFlag);
		}

		@Override
		protected double scale() {
			return 2;
		}

		@Override
		protected List<ScanResult2> decodeSegment(List<BarcodeDecoder> decoders, Line line) {
			ByteBitmap bin = LineSampler.sampleLine(symbol, line.start, line.end, (byte) -1);

			List<ScanResult2> inverted = new ArrayList<>();
			// The list named inverted serves as the ordinary results list and is passed into both
			// calls.
			inverted.addAll(collectFromBytesScaled(line, invertedLinearScaled(bin, 4, 1.1f), decoders, inverted, 2, fuzzyStart, extendEnd,
					markAsMax));
			inverted.addAll(collectFromBytesScaled(line, invertedLinearScaled(bin, 4, 0.95f), decoders, inverted, 2, fuzzyStart, extendEnd,
					markAsMax));
			return inverted;
		}
	}

	/**
	 * Two passes with scale 2: invertedScaled and then invertedLinear, both with 4 and with 2 as
	 * the fifth argument.
	 */
	public static class PairedVariant extends BarcodeTask {
		public PairedVariant() {
		}

		private PairedVariant(ByteBitmap bitmap, List<Line> lines, List<BarcodeDecoder> decoders, boolean a, boolean b,
				boolean c, BoolCheck stopFlag) {
			super(bitmap, lines, decoders, a, b, c, stopFlag);
		}

		@Override
		protected BarcodeTask createTask(ByteBitmap bitmap, List<Line> lines, List<BarcodeDecoder> decoders, boolean a,
				boolean b, boolean c, BoolCheck stopFlag) {
			return new PairedVariant(bitmap, lines, decoders, a, b, c, stopFlag);
		}

		@Override
		protected double scale() {
			return 2;
		}

		@Override
		protected List<ScanResult2> decodeSegment(List<BarcodeDecoder> decoders, Line line) {
			ByteBitmap sampled = LineSampler.sampleLine(symbol, line.start, line.end, (byte) -1);
			List<ScanResult2> results = new ArrayList<>();
			// null takes the place of results in both calls, so the second pass is not given what
			// the first found, though both outputs still end up in results.
			results.addAll(collectFromBytesScaled(line, invertedScaled(sampled, 4), decoders, null, 2, fuzzyStart, extendEnd, markAsMax));
			results.addAll(collectFromBytesScaled(line, invertedLinear(sampled, 4), decoders, null, 2, fuzzyStart, extendEnd, markAsMax));
			return results;
		}
	}

	/**
	 * Two passes at factor 1.0 with scale 2: binarizeLinearFloat through collectFromBytes, then
	 * invertedLinearScaled with 2 through collectFromBytesScaled.
	 */
	public static class PlainVariant extends BarcodeTask {
		public PlainVariant() {
		}

		private PlainVariant(ByteBitmap bitmap, List<Line> lines, List<BarcodeDecoder> decoders, boolean a, boolean b,
				boolean c, BoolCheck stopFlag) {
			super(bitmap, lines, decoders, a, b, c, stopFlag);
		}

		@Override
		protected BarcodeTask createTask(ByteBitmap bitmap, List<Line> lines, List<BarcodeDecoder> decoders, boolean a,
				boolean b, boolean c, BoolCheck stopFlag) {
			return new PlainVariant(bitmap, lines, decoders, a, b, c, stopFlag);
		}

		@Override
		protected double scale() {
			return 2;
		}

		@Override
		protected List<ScanResult2> decodeSegment(List<BarcodeDecoder> decoders, Line line) {
			ByteBitmap sampled = LineSampler.sampleLine(symbol, line.start, line.end, (byte) -1);

			List<ScanResult2> results = new ArrayList<>();
			// Both passes give 0 as the fifth argument.
			results.addAll(
					collectFromBytes(line, binarizeLinearFloat(sampled, 1.0f), decoders, results, 0, fuzzyStart, extendEnd, markAsMax));
			results.addAll(
					collectFromBytesScaled(line, invertedLinearScaled(sampled, 2, 1.0f), decoders, results, 0, fuzzyStart, extendEnd,
							markAsMax));
			return results;
		}
	}

	/**
	 * Two passes with scale 2: binarizeLinear, then invertedLinear with 2, mirroring PlainVariant
	 * without its float factors.
	 */
	public static class EdgeVariant extends BarcodeTask {
		public EdgeVariant() {
		}

		private EdgeVariant(ByteBitmap bitmap, List<Line> lines, List<BarcodeDecoder> decoders, boolean a, boolean b,
				boolean c, BoolCheck stopFlag) {
			super(bitmap, lines, decoders, a, b, c, stopFlag);
		}

		@Override
		protected BarcodeTask createTask(ByteBitmap bitmap, List<Line> lines, List<BarcodeDecoder> decoders, boolean a,
				boolean b, boolean c, BoolCheck stopFlag) {
			return new EdgeVariant(bitmap, lines, decoders, a, b, c, stopFlag);
		}

		@Override
		protected double scale() {
			return 2;
		}

		@Override
		protected List<ScanResult2> decodeSegment(List<BarcodeDecoder> decoders, Line line) {
			ByteBitmap sampled = LineSampler.sampleLine(symbol, line.start, line.end, (byte) -1);
			List<ScanResult2> results = new ArrayList<>();
			// The plain linear pass uses collectFromBytes and the inverted pass
			// collectFromBytesScaled, each with 0.
			results.addAll(collectFromBytes(line, binarizeLinear(sampled), decoders, results, 0, fuzzyStart, extendEnd, markAsMax));
			results.addAll(collectFromBytesScaled(line, invertedLinear(sampled, 2), decoders, results, 0, fuzzyStart, extendEnd,
					markAsMax));
			return results;
		}
	}

	/**
	 * Three passes over a bilinear sample taken at factor 1.0 rather than 2: rawBytesScaledFloat
	 * with 2 at 0.9, with 3 at 1.0, then binarizeRaw with 20.
	 */
	public static class StepVariant extends BarcodeTask {
		public StepVariant() {
		}

		private StepVariant(ByteBitmap bitmap, List<Line> lines, List<BarcodeDecoder> decoders, boolean a, boolean b,
				boolean c, BoolCheck stopFlag) {
			super(bitmap, lines, decoders, a, b, c, stopFlag);
		}

		@Override
		protected BarcodeTask createTask(ByteBitmap bitmap, List<Line> lines, List<BarcodeDecoder> decoders, boolean a,
				boolean b, boolean c, BoolCheck stopFlag) {
			return new StepVariant(bitmap, lines, decoders, a, b, c, stopFlag);
		}

		@Override
		protected double scale() {
			return 2;
		}

		@Override
		protected List<ScanResult2> decodeSegment(List<BarcodeDecoder> decoders, Line line) {
			// All three passes below start from this one bilinear sample and use
			// collectFromBytesScaled.
			ByteBitmap bin = LineSampler2.sampleBilinear(symbol, line.start, line.end, 1.0, (byte) -1);

			List<ScanResult2> results = new ArrayList<>();
			results.addAll(
					collectFromBytesScaled(line, rawBytesScaledFloat(bin, 2, 0.9f), decoders, results, 0, fuzzyStart, extendEnd,
							markAsMax));
			results.addAll(
					collectFromBytesScaled(line, rawBytesScaledFloat(bin, 3, 1.0f), decoders, results, 0, fuzzyStart, extendEnd,
							markAsMax));
			results.addAll(collectFromBytesScaled(line, binarizeRaw(bin, 20), decoders, results, 0, fuzzyStart, extendEnd, markAsMax));
			return results;
		}
	}

	/**
	 * StepVariant without the float factors: rawBytesScaled with 2 and with 3, then binarizeRaw
	 * with 20, over the same bilinear sample at factor 1.0.
	 */
	public static class CoarseStepVariant extends BarcodeTask {
		public CoarseStepVariant() {
		}

		private CoarseStepVariant(ByteBitmap bitmap, List<Line> lines, List<BarcodeDecoder> decoders, boolean a,
				boolean b, boolean c, BoolCheck stopFlag) {
			super(bitmap, lines, decoders, a, b, c, stopFlag);
		}

		@Override
		protected BarcodeTask createTask(ByteBitmap bitmap, List<Line> lines, List<BarcodeDecoder> decoders, boolean a,
				boolean b, boolean c, BoolCheck stopFlag) {
			return new CoarseStepVariant(bitmap, lines, decoders, a, b, c, stopFlag);
		}

		@Override
		protected double scale() {
			return 2;
		}

		@Override
		protected List<ScanResult2> decodeSegment(List<BarcodeDecoder> decoders, Line line) {
			// Bilinear sampling at factor 1.0, as in StepVariant.
			ByteBitmap bin = LineSampler2.sampleBilinear(symbol, line.start, line.end, 1.0, (byte) -1);

			List<ScanResult2> results = new ArrayList<>();
			results.addAll(collectFromBytesScaled(line, rawBytesScaled(bin, 2), decoders, results, 0, fuzzyStart, extendEnd, markAsMax));
			results.addAll(collectFromBytesScaled(line, rawBytesScaled(bin, 3), decoders, results, 0, fuzzyStart, extendEnd, markAsMax));
			results.addAll(collectFromBytesScaled(line, binarizeRaw(bin, 20), decoders, results, 0, fuzzyStart, extendEnd, markAsMax));
			return results;
		}
	}

	/**
	 * A single pass with the inherited scale.
	 */
	public static class ArrayVariant extends BarcodeTask {
		public ArrayVariant() {
		}

		private ArrayVariant(ByteBitmap bitmap, List<Line> lines, List<BarcodeDecoder> decoders, boolean a, boolean b,
				boolean c, BoolCheck stopFlag) {
			super(bitmap, lines, decoders, a, b, c, stopFlag);
		}

		@Override
		protected BarcodeTask createTask(ByteBitmap bitmap, List<Line> lines, List<BarcodeDecoder> decoders, boolean a,
				boolean b, boolean c, BoolCheck stopFlag) {
			return new ArrayVariant(bitmap, lines, decoders, a, b, c, stopFlag);
		}

		@Override
		protected List<ScanResult2> decodeSegment(List<BarcodeDecoder> decoders, Line line) {
			ByteBitmap bitmap1 = LineSampler.sampleLine(symbol, line.start, line.end, (byte) -1);
			ArrayList<ScanResult2> results = new ArrayList<>();
			// The list from collectFromBytes is returned as is, without an addAll into results,
			// and the results list it receives is still empty.
			return collectFromBytes(line, rawBytes(bitmap1), decoders, results, 1, fuzzyStart, extendEnd, markAsMax);
		}
	}

	/**
	 * A single pass with the inherited scale, thresholding the sample's data at 1.0 times its mean
	 * through Thresholder.
	 */
	public static class SimpleVariant extends BarcodeTask {
		public SimpleVariant() {
		}

		private SimpleVariant(ByteBitmap bitmap, List<Line> lines, List<BarcodeDecoder> decoders, boolean a, boolean b,
				boolean c, BoolCheck stopFlag) {
			super(bitmap, lines, decoders, a, b, c, stopFlag);
		}

		@Override
		protected BarcodeTask createTask(ByteBitmap bitmap, List<Line> lines, List<BarcodeDecoder> decoders, boolean a,
				boolean b, boolean c, BoolCheck stopFlag) {
			return new SimpleVariant(bitmap, lines, decoders, a, b, c, stopFlag);
		}

		@Override
		protected List<ScanResult2> decodeSegment(List<BarcodeDecoder> decoders, Line line) {
			ByteBitmap bitmap = LineSampler.sampleLine(symbol, line.start, line.end, (byte) -1);

			List<ScanResult2> results = new ArrayList<>();
			// Calls Thresholder directly instead of an inherited binarize helper, giving 1 as the
			// fifth argument.
			results.addAll(collectFromBytes(line, Thresholder.thresholdByMean(bitmap.data, 1.0f), decoders, results, 1,
					fuzzyStart, extendEnd, markAsMax));
			return results;
		}
	}
}
