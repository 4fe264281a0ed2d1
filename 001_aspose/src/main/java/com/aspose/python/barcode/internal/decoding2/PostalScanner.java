/*
 * Finds and decodes four-state postal barcodes in a grayscale bitmap. decodeSegments passes
 * candidate segments through a chain of filters, scan passes and duplicate removal, then hands
 * each surviving candidate to DecodeTask, which calls decodeBarcode on a per-worker copy of the
 * scanner. decodeBarcode traces more bar rows with traceStripes, builds one scan line per bar and
 * tries four bar-state classifications through decodeCandidates, which retries with complemented,
 * reversed and single-position-altered state sequences. The scanner keeps mutable state (bar
 * widths, bar unit, current pattern, colour mode, two direction flags) that each entry point sets
 * before tracing and that extractSegments and extendRuns read, so the parallel tasks work on
 * copies. fillGeometry turns the bars used into a location quad and metrics on the result.
 */
package com.aspose.python.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.BarcodeQualityMode;
import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.DeconvolutionMode;
import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.decode3.PatternFinder;
import com.aspose.python.barcode.internal.decode3.SearchPattern;
import com.aspose.python.barcode.internal.decoderesult.DetailedResult;
import com.aspose.python.barcode.internal.geometry2.Binarizer;
import com.aspose.python.barcode.internal.geometry2.Direction;
import com.aspose.python.barcode.internal.geometry2.FloatLine;
import com.aspose.python.barcode.internal.geometry2.FloatQuad;
import com.aspose.python.barcode.internal.geometry2.GeometryUtil;
import com.aspose.python.barcode.internal.geometry2.Line;
import com.aspose.python.barcode.internal.geometry2.LineSampler;
import com.aspose.python.barcode.internal.geometry2.PointPair;
import com.aspose.python.barcode.internal.geometry2.Quad;
import com.aspose.python.barcode.internal.geometry2.RunLengthUtils;
import com.aspose.python.barcode.internal.graphics.FloatPoint;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.graphics.IntSize;
import com.aspose.python.barcode.internal.parallel.ItemTask;
import com.aspose.python.barcode.internal.parallel.ParallelRunner;
import com.aspose.python.barcode.internal.parallel.WorkItem;
import com.aspose.python.barcode.internal.scan.ColorMode;
import com.aspose.python.barcode.internal.spatial.Locatable;
import com.aspose.python.barcode.internal.spatial.PointGraph;
import com.aspose.python.barcode.internal.symbology3.BarcodeTask;
import com.aspose.python.barcode.internal.symbology3.SymbologyVariants;
import com.aspose.python.barcode.internal.tuples.Pair;
import com.aspose.python.barcode.internal.util3.NumberUtil;

import java.util.ArrayList;
import java.util.List;

class PostalScanner extends MultiPassDecoder2 {
   /**
    * Copied from the decoder's threshold before each scan. buildRuns uses it as the largest
    * allowed relative deviation from barUnit, and findPatternsAt receives it as its lower width
    * bound.
    */
   protected float minBarWidth;
   /**
    * Copied from the decoder's tolerance before each scan and passed to findPatternsAt as the
    * upper width bound.
    */
   protected float maxBarWidth;
   /**
    * Expected run length for single-entry patterns in buildRuns. traceStripes sets it to the last
    * traced bar's endX before each pass.
    */
   protected float barUnit;
   /**
    * When true, extendRuns widens a segment by moving its start point left; when false, it moves
    * its end point right. decodeSegments and decodeBarcode set it to true, and probeRow sets it to
    * false.
    */
   private boolean leftToRight;
   /**
    * Chooses whether extractSegments asks extendRuns to adjust geometry and indices, or only to
    * record sample points. It is false during decodeSegments and true during decodeBarcode.
    */
   private boolean forwardScan;

   /**
    * Turns one row of runs into segments. A pattern whose first entry has a single bit is matched
    * run by run against barUnit. Any other pattern is searched at every run index with
    * findPatternsAt, and each hit is then extended.
    */
   @Override
   public List<ScanResult2> extractSegments(List<RunLengthUtils.Run> runs) {
      List<ScanResult2> results = new ArrayList<>();
      if (this.pattern.patterns.get(0).bits.length == 1) {
         results = this.buildRuns(runs, this.minBarWidth, this.barUnit, this.pattern.pattern.get(0), this.colorMode);
      } else {
         for (int i = 0; i < runs.size(); i++) {
            List<ScanResult2> tempResults = PatternFinder.findPatternsAt(
               runs, i, this.pattern.pattern, this.colorMode, this.minBarWidth, this.maxBarWidth, 0.0F, 0
            );
            // The pattern's first entry and the current run index go to extendRuns, because the
            // sample positions are offsets from index i in the same run list.
            tempResults = this.extendRuns(tempResults, runs, this.pattern.pattern.get(0), i, this.forwardScan);
            results.addAll(tempResults);
         }
      }

      return results;
   }

   /**
    * Wraps each segment in a SampledRun that carries the centre x of every other run it covers.
    * When forward is set, it also pushes one end outward by an average gap, raises startIndex by
    * one and raises endIndex. pattern is read only in the forward branch, which is why extractRuns
    * can pass null with forward false.
    */
   private List<ScanResult2> extendRuns(
      List<ScanResult2> results, List<RunLengthUtils.Run> runs, SearchPattern pattern, int i, boolean forward
   ) {
      List<ScanResult2> result = new ArrayList<>();

      for (ScanResult2 ss : results) {
         PostalScanner.SampledRun res = new PostalScanner.SampledRun(ss);

         // Samples sit at runs i, i+2, i+4 and so on, below startIndex. With startIndex 5 and runs
         // starting at 10, 20 and 30 with lengths 4, 5 and 6, the samples are (12,0), (22,0) and
         // (33,0). Integer division floors each midpoint, and y stays 0 here.
         for (int j = 0; j < ss.startIndex; j += 2) {
            res.samples.add(new IntPoint(runs.get(i + j).start + runs.get(i + j).length / 2, 0));
         }

         if (forward) {
            int total = 0;
            int count = 0;

            // Averages the lengths of the runs between the sampled ones. With gaps of lengths 4
            // and 6 the total is 10 and count is 2, so the segment moves by 5 (integer division).
            for (int j = 1; j < ss.startIndex; j += 2) {
               total += runs.get(i + j).length;
               count++;
            }

            // With no gap to measure, as for the single-run segments from buildRuns, the first
            // run's own length is used, doubled when the pattern's first entry has a positive
            // count. A run of length 7 gives 14 or 7.
            if (count == 0) {
               total = pattern.entries.get(0).count > 0 ? runs.get(i).length * 2 : runs.get(i).length;
            } else {
               total /= count;
            }

            res.startIndex++;
            if (this.leftToRight) {
               res.startPoint.setX(res.startPoint.getX() - total);
            } else {
               res.endPoint.setX(res.endPoint.getX() + total);
            }

            // endIndex grows by the first bit of the first entry when no gap was found, doubled if
            // position is positive. Otherwise it grows by the second bit. Both bytes are masked to
            // read as 0..255.
            if (count == 0) {
               res.endIndex += (pattern.entries.get(0).bits[0] & 255) * (res.position > 0 ? 2 : 1);
            } else {
               res.endIndex += pattern.entries.get(0).bits[1] & 255;
            }
         }

         result.add(res);
      }

      return result;
   }

   /**
    * Keeps every second run whose length lies within maxDelta of barUnit in relative terms. Each
    * kept run becomes a one-run segment that is then extended forward. An empty run list yields an
    * empty result.
    */
   private List<ScanResult2> buildRuns(List<RunLengthUtils.Run> runs, float maxDelta, float barUnit, SearchPattern pattern, ColorMode colorMode) {
      List<ScanResult2> results = new ArrayList<>();
      if (runs.size() == 0) {
         return results;
      } else {
         // The start parity depends on whether the first run's value byte is zero, and the step of
         // 2 then visits runs of a single parity.
         for (int i = (runs.get(0).value & 255) == 0 ? 0 : 1; i < runs.size(); i += 2) {
            float delta = runs.get(i).length - barUnit;
            if (delta < 0.0F) {
               delta = -delta;
            }

            // Relative deviation: barUnit 10 with a run of 12 gives |12-10|/10 = 0.2, kept only if
            // maxDelta is above 0.2. width stores that deviation and height stores 1 minus it,
            // here 0.8.
            delta /= barUnit;
            if (delta < maxDelta) {
               ScanResult2 scanresult = new ScanResult2();
               scanresult.decodeType = pattern.decodeType;
               scanresult.position = pattern.entries.get(0).count;
               scanresult.spanCount = i;
               // startIndex 1 makes extendRuns record exactly one sample, at this run's midpoint,
               // and find no gaps, so the count==0 branch sets the shift.
               scanresult.startIndex = 1;
               scanresult.startPoint.setX(runs.get(i).start);
               scanresult.endPoint.setX(runs.get(i).start + runs.get(i).length - 1);
               scanresult.endIndex = pattern.moduleCount;
               scanresult.width = delta;
               scanresult.height = 1.0F - delta;
               // complete records whether this run's value byte is non-zero. decodeBarcode and
               // probeRow later turn that flag into ColorMode White or Black.
               scanresult.complete = (runs.get(i).value & 255) != 0;
               List<ScanResult2> single = new ArrayList<>();
               single.add(scanresult);
               List<ScanResult2> temp = this.extendRuns(single, runs, pattern, i, true);
               results.addAll(temp);
            }
         }

         return results;
      }
   }

   /**
    * Searches each run index where the decoder's primary pattern first entry matches (with
    * argument 3). findPatternsAt then runs at that index with the decoder's threshold and
    * tolerance. Hits are only given sample points, with no geometry change, because forward is
    * false.
    */
   @Override
   public List<ScanResult2> extractRuns(List<RunLengthUtils.Run> runs) {
      ((PostnetDecoder)this.decoder).getPrimaryPattern();
      List<ScanResult2> results = new ArrayList<>();

      for (int i = 0; i < runs.size(); i++) {
         if (PatternFinder.matchesAt(runs, i, ((PostnetDecoder)this.decoder).getPrimaryPattern().pattern.get(0).entries.get(0).bits, 3)) {
            results.addAll(this.extendRuns(
               PatternFinder.findPatternsAt(
                  runs, i, ((PostnetDecoder)this.decoder).getPrimaryPattern().pattern, this.colorMode,
                  ((PostnetDecoder)this.decoder).threshold, ((PostnetDecoder)this.decoder).tolerance, 0.0F, 3
               ),
               runs, null, i, false
            ));
         }
      }

      return results;
   }

   /**
    * Main entry for a bitmap. Each stage narrows or rescans the candidates from the one before:
    * ratio and distance, direction, limited scan lines, height and confidence, large confident
    * removal, strict line filtering, region scan, row probing, duplicate removal, score limit, and
    * finally parallel decoding with a KIX orientation check. The decode hints are polled between
    * stages.
    */
   @Override
   public List<DetailedResult> decodeSegments(List<ScanResult2> segments, ByteBitmap image, BaseDecodeType decodeTypes, DecodeOptions options) {
      List<DetailedResult> results = new ArrayList<>();
      List<SymbologyDecoder> decoders = this.buildDecoders(decodeTypes);
      options.decodeHints.test(true);
      // Non-relaxed decoding demands a ratio of 0.83 instead of 1.0. The same rule sets fillRatio
      // for the height filter below.
      float ratio = options.relaxed ? 1.0F : 0.83F;
      List<ScanResult2> stage1 = BarcodeFilter.filterByRatioAndDistance(segments, this.decoder.minScale, ratio);
      stage1 = this.filterByDirection(stage1, options);
      // These assignments must come before scanLinesWithLimits, which receives this scanner. Any
      // callback into extractSegments then sees the primary pattern, the decoder's width limits
      // and an extension that only records samples.
      this.minBarWidth = ((PostnetDecoder)this.decoder).threshold;
      this.maxBarWidth = ((PostnetDecoder)this.decoder).tolerance;
      this.pattern = this.decoder.getPrimaryPattern();
      this.leftToRight = true;
      this.forwardScan = false;
      List<BarcodeCandidate> stage2 = scanLinesWithLimits(stage1, image, this, options, 3, this.decoder.minRunLength, this.decoder.maxRunLength);
      options.decodeHints.test(true);
      float fillRatio = options.relaxed ? 1.0F : 0.83F;
      List<BarcodeCandidate> stage3 = BarcodeFilter.filterByHeightAndConfidence(stage2, this.decoder.minScale, fillRatio);
      options.decodeHints.test(true);
      List<BarcodeCandidate> stage5 = BarcodeFilter.removeLargeConfident(stage3, options);
      options.decodeHints.test(true);
      List<BarcodeCandidate> stage6 = BarcodeFilter.filterLinesStrict(image, stage5, options);
      options.decodeHints.test(true);
      List<BarcodeCandidate> finalStage = BarcodeFilter.scanRegions(stage6, image, this.decoder.minRunLength, this.decoder.maxRunLength, 3, 2, options.decodeHints);
      options.decodeHints.test(true);
      // Keeps only rows for which probeRow finds no further trace. Each worker probes on its own
      // copy of the scanner.
      List<BarcodeCandidate> residual = new PostalScanner.RowFilterTask(this, finalStage, image, options).collectResults();
      options.decodeHints.test(true);
      List<BarcodeCandidate> stage9 = this.removeDuplicates(residual);
      options.decodeHints.test(true);
      List<BarcodeCandidate> stage10 = BarcodeFilter.limitByScore(stage9, options);
      options.decodeHints.test(true);
      // Decoding runs in parallel over the candidates left after the score limit. The KIX
      // orientation check is applied to the combined results using options.scanRow as the
      // orientation code.
      return this.filterMisread(new PostalScanner.DecodeTask(this, stage10, image, decodeTypes, options, decoders).collect(), image, options.scanRow);
   }

   /**
    * Drops DUTCH_KIX results that isMisoriented rejects. Results of every other type pass
    * unchanged, in their original order.
    */
   private List<DetailedResult> filterMisread(List<DetailedResult> results, ByteBitmap image, int scanRow) {
      List<DetailedResult> filtered = new ArrayList<>();

      for (int i = 0; i < results.size(); i++) {
         if (results.get(i).type != DecodeType.DUTCH_KIX || !this.isMisoriented(results.get(i), image, scanRow)) {
            filtered.add(results.get(i));
         }
      }

      return filtered;
   }

   // Tries the bar states as read, with states 1 and 2 swapped, reversed, and reversed with states swapped.
   private DetailedResult decodeWithPatterns(List<SymbologyDecoder> decoders, List<BarcodeCandidate> barcodes, Integer[] tmpPattern, BaseDecodeType decodeTypes, DecodeOptions options) {
      // misread marks that a reversed order of states was tried. reversed is set as soon as any
      // complemented attempt has been made and is never cleared afterwards. Both travel into
      // fillGeometry to reorder the location corners.
      boolean misread = false;
      boolean reversed = false;
      // decodeFirst receives all decoders, and a null return means no decoder accepted this state
      // sequence.
      SymbologyDecoder.DecodeResult decodeResult = this.decodeFirst(decoders, tmpPattern, decodeTypes, options);
      if (decodeResult == null) {
         reversed = true;
         decodeResult = this.decodeFirst(decoders, this.complementPattern(tmpPattern), decodeTypes, options);
      }

      if (decodeResult == null) {
         misread = true;
         Integer[] misreadPattern = this.reversePattern(tmpPattern);
         decodeResult = this.decodeFirst(decoders, misreadPattern, decodeTypes, options);
         if (decodeResult == null) {
            reversed = true;
            decodeResult = this.decodeFirst(decoders, this.complementPattern(misreadPattern), decodeTypes, options);
         }
      }

      if (decodeResult == null) {
         return null;
      } else {
         // The two flags are stored in checksumEnabled and fullAscii, which fillGeometry reads as
         // orientation markers. label and count receive the checksum text and status.
         FlaggedDecodeResult postalDecodeResult = new FlaggedDecodeResult(decodeResult.decodeType, decodeResult.text);
         postalDecodeResult.values = decodeResult.values;
         postalDecodeResult.label = decodeResult.checksumText;
         postalDecodeResult.count = decodeResult.checksumStatus;
         postalDecodeResult.checksumEnabled = misread;
         postalDecodeResult.fullAscii = reversed;
         fillGeometry(postalDecodeResult, barcodes);
         return postalDecodeResult;
      }
   }

   /**
    * Returns at most one result when the states decode directly or through one of their
    * transforms. Otherwise, if ONE_CODE is requested, every single-position variant is tried with
    * ONE_CODE only, and each variant that decodes is added. This can yield several results.
    */
   private List<DetailedResult> decodeCandidates(List<SymbologyDecoder> decoders, List<BarcodeCandidate> barcodes, List<Integer> pattern, BaseDecodeType decodeType, DecodeOptions options) {
      List<DetailedResult> results = new ArrayList<>();
      Integer[] tmpPattern = this.toArray(pattern);
      DetailedResult firstPassResult = this.decodeWithPatterns(decoders, barcodes, tmpPattern, decodeType, options);
      if (firstPassResult != null) {
         List<DetailedResult> singleResult = new ArrayList<>();
         singleResult.add(firstPassResult);
         return singleResult;
      } else {
         if (decodeType.containsAny(DecodeType.ONE_CODE)) {
            // A sequence of n states gives 2n variants, and each can cost up to four decode
            // attempts in decodeWithPatterns.
            List<Integer[]> misreadPatterns = this.expandPatterns(tmpPattern);

            for (int i = 0; i < misreadPatterns.size(); i++) {
               firstPassResult = this.decodeWithPatterns(decoders, barcodes, misreadPatterns.get(i), DecodeType.ONE_CODE, options);
               if (firstPassResult != null) {
                  // Marks results recovered by altering one state, overwriting the checksum status
                  // that decodeWithPatterns stored in count.
                  firstPassResult.count = 1;
                  results.add(firstPassResult);
               }
            }
         }

         return results;
      }
   }

   /**
    * Maps the top-left and top-right corners into the frame given by orientation, then judges
    * direction. For a top edge that reads as horizontal, the result is misoriented when the mapped
    * left corner lies right of the right corner. Otherwise the expected vertical order of the two
    * corners depends on which half of the image holds the code.
    */
   private boolean isMisoriented(DetailedResult result, ByteBitmap image, int orientation) {
      IntSize imageSize = new IntSize(image.width, image.height);
      IntPoint tmp = transformPoint(result.location.topLeft.copy(), imageSize.copy(), orientation);
      IntPoint top = transformPoint(result.location.topRight.copy(), imageSize.copy(), orientation);
      if (this.hasSkewedOrientation(result, orientation)) {
         if (tmp.getX() > top.getX()) {
            return true;
         }
      } else {
         // In the first half, a top-left above the top-right counts as misoriented; in the second
         // half, the reverse does.
         if (this.isInQuietHalf(result, image, orientation)) {
            if (tmp.getY() < top.getY()) {
               return true;
            }
         } else if (tmp.getY() > top.getY()) {
            return true;
         }
      }

      return false;
   }

   /**
    * Orientation codes 1 to 7 apply a rotation, a mirror or both. Any other code, including 0,
    * returns the point unchanged. Every step uses the original image size, including the mirror
    * after a 90 or 270 degree turn.
    */
   private static IntPoint transformPoint(IntPoint p, IntSize size, int orientation) {
      switch(orientation) {
         case 1:
            p = rotate90(p.copy(), size.copy());
            break;
         case 2:
            p = rotate180(p.copy(), size.copy());
            break;
         case 3:
            p = rotate270(p.copy(), size.copy());
            break;
         // Rotating 180 and then mirroring in x leaves a vertical flip: (x, y) becomes (x, H-y-1).
         // With H=50, (10,5) maps to (10,44).
         case 4:
            p = rotate180(p.copy(), size.copy());
            p = mirrorX(p.copy(), size.copy());
            break;
         case 5:
            p = rotate270(p.copy(), size.copy());
            p = mirrorX(p.copy(), size.copy());
            break;
         case 6:
            p = mirrorX(p.copy(), size.copy());
            break;
         case 7:
            p = rotate90(p.copy(), size.copy());
            p = mirrorX(p.copy(), size.copy());
      }

      return p;
   }

   /**
    * Reflects x about the image width: with width 100, x=10 becomes 89.
    */
   private static IntPoint mirrorX(IntPoint p, IntSize size) {
      return new IntPoint(size.getWidth() - p.getX() - 1, p.getY());
   }

   private static IntPoint rotate180(IntPoint p, IntSize size) {
      return new IntPoint(size.getWidth() - p.getX() - 1, size.getHeight() - p.getY() - 1);
   }

   /**
    * With H=50, the point (10,5) becomes (44,10).
    */
   private static IntPoint rotate90(IntPoint p, IntSize size) {
      return new IntPoint(size.getHeight() - p.getY() - 1, p.getX());
   }

   /**
    * With W=100, the point (10,5) becomes (5,89).
    */
   private static IntPoint rotate270(IntPoint p, IntSize size) {
      return new IntPoint(p.getY(), size.getWidth() - p.getX() - 1);
   }

   /**
    * Tests whether the result's centre lies in the lower half of x, or of y for the odd
    * orientations. Integer halving means width 101 gives the threshold 50.
    */
   private boolean isInQuietHalf(DetailedResult result, ByteBitmap image, int orientation) {
      IntPoint center = GeometryUtil.centerOf(result.location);
      int maxCoord = image.width;
      int coord = center.getX();
      if (this.isReversedOrientation(orientation)) {
         maxCoord = image.height;
         coord = center.getY();
      }

      return coord < maxCoord / 2;
   }

   /**
    * These are the four codes whose transform includes a 90 or 270 degree turn, so x and y roles
    * swap.
    */
   private boolean isReversedOrientation(int orientation) {
      return orientation == 7 || orientation == 1 || orientation == 5 || orientation == 3;
   }

   // Builds single-position variants: states 1 and 2 become 0 and 3, states 0 and 3 become 1 and 2.
   private List<Integer[]> expandPatterns(Integer[] pattern) {
      List<Integer[]> misreadPatterns = new ArrayList<>();

      // Each position yields two copies that differ from the input only there. States 1 and 2
      // become 0 and 3, and every other value becomes 1 and 2. So [1,3] gives [0,3], [3,3], [1,1]
      // and [1,2].
      for (int j = 0; j < pattern.length; j++) {
         if (pattern[j] != 0 && pattern[j] != 3) {
            misreadPatterns.add(new Integer[pattern.length]);
            System.arraycopy(pattern, 0, misreadPatterns.get(misreadPatterns.size() - 1), 0, pattern.length);
            misreadPatterns.get(misreadPatterns.size() - 1)[j] = 0;
            misreadPatterns.add(new Integer[pattern.length]);
            System.arraycopy(pattern, 0, misreadPatterns.get(misreadPatterns.size() - 1), 0, pattern.length);
            misreadPatterns.get(misreadPatterns.size() - 1)[j] = 3;
         } else {
            misreadPatterns.add(new Integer[pattern.length]);
            System.arraycopy(pattern, 0, misreadPatterns.get(misreadPatterns.size() - 1), 0, pattern.length);
            misreadPatterns.get(misreadPatterns.size() - 1)[j] = 1;
            misreadPatterns.add(new Integer[pattern.length]);
            System.arraycopy(pattern, 0, misreadPatterns.get(misreadPatterns.size() - 1), 0, pattern.length);
            misreadPatterns.get(misreadPatterns.size() - 1)[j] = 2;
         }
      }

      return misreadPatterns;
   }

   /**
    * Copies the list into an array. A null element would fail on unboxing.
    */
   private Integer[] toArray(List<Integer> pattern) {
      Integer[] tmpPattern = new Integer[pattern.size()];

      for (int j = 0; j < pattern.size(); j++) {
         tmpPattern[j] = pattern.get(j).intValue();
      }

      return tmpPattern;
   }

   /**
    * Reverses the order and swaps states 1 and 2, while 0 and 3 keep their value. [0,1,2,3]
    * becomes [3,1,2,0]. Any value other than 0 and 3 is replaced by 3 minus itself.
    */
   private Integer[] reversePattern(Integer[] pattern) {
      Integer[] misreadPattern = new Integer[pattern.length];

      for (int j = 0; j < pattern.length; j++) {
         if (pattern[j] == 0 || pattern[j] == 3) {
            misreadPattern[pattern.length - 1 - j] = pattern[j];
         } else {
            misreadPattern[pattern.length - 1 - j] = 3 - pattern[j];
         }
      }

      return misreadPattern;
   }

   /**
    * Same swap without reversing: [0,1,2,3] becomes [0,2,1,3].
    */
   private Integer[] complementPattern(Integer[] pattern) {
      Integer[] misreadPattern = new Integer[pattern.length];

      for (int j = 0; j < pattern.length; j++) {
         if (pattern[j] == 0 || pattern[j] == 3) {
            misreadPattern[j] = pattern[j];
         } else {
            misreadPattern[j] = 3 - pattern[j];
         }
      }

      return misreadPattern;
   }

   /**
    * True when the top edge, from topLeft to topRight, lies within 45 degrees of the x axis. The
    * answer is inverted for the odd orientations, whose transform swaps axes.
    */
   private boolean hasSkewedOrientation(DetailedResult result, int orientation) {
      double angle = MathHelper.abs(new Direction(result.location.topLeft.copy(), result.location.topRight.copy()).getAngle());
      boolean horizontal = angle < 0.7853981633974483;

      if (this.isReversedOrientation(orientation)) {
         horizontal = !horizontal;
      }

      return horizontal;
   }

   /**
    * Returns 0 when speed is preferred. It returns 1 only for high quality with fast
    * deconvolution, 0 for low quality or slow deconvolution, and 0.5 otherwise. High quality with
    * slow deconvolution therefore gives 0.
    */
   @Override
   protected float qualityFactor(DecodeOptions options) {
      if (options.preferSpeed) {
         return 0.0F;
      } else {
         return options.qualityMode == BarcodeQualityMode.HIGH && options.deconvolutionMode == DeconvolutionMode.FAST
            ? 1.0F
            : (
               options.qualityMode == BarcodeQualityMode.LOW || options.deconvolutionMode == DeconvolutionMode.SLOW
                  ? 0.0F
                  : 0.5F
            );
      }
   }

   /**
    * Marks as redundant every neighbour that looks like the same bar row, and returns the unmarked
    * candidates in their original order. A node already marked still marks others when its turn
    * comes, so the outcome depends on list order.
    */
   private List<BarcodeCandidate> removeDuplicates(List<BarcodeCandidate> results) {
      List<PostalScanner.CandidateNode> nodeList = new ArrayList<>(results.size());

      for (int j = 0; j < results.size(); j++) {
         PostalScanner.CandidateNode node = new PostalScanner.CandidateNode();
         node.row = results.get(j);
         node.visited = false;
         nodeList.add(node);
      }

      List<BarcodeCandidate> finalResult = new ArrayList<>();
      PointGraph<PostalScanner.CandidateNode> graph = new PointGraph<>(nodeList);

      for (int j = 0; j < nodeList.size(); j++) {
         PostalScanner.CandidateNode node = nodeList.get(j);
         // The search radius scales with the bar's endX: endX 3 searches within 18 of the centre.
         List<PostalScanner.CandidateNode> nearby = graph.query(node.row.centerPoint.copy(), node.row.endX * 6.0F);

         for (int k = 0; k < nearby.size(); k++) {
            PostalScanner.CandidateNode candidate = nearby.get(k);
            // Pairs whose left and right edges both match are skipped, which excludes the node
            // itself and exact copies of it.
            if (!node.row.leftEdge.equals(candidate.row.leftEdge) || !node.row.rightEdge.equals(candidate.row.rightEdge)) {
               // A neighbour is marked only when it has the same complete flag and length and is
               // less than 0.063 wider. Its edge angle must also be within 45 degrees and its
               // bounds must touch. The width test is one-sided, so a much narrower neighbour
               // still qualifies.
               if (!candidate.visited
                  && node.row.complete == candidate.row.complete
                  && node.row.length == candidate.row.length
                  && !(candidate.row.width - node.row.width >= 0.063)
                  && !(GeometryUtil.angleBetween(node.row.angle, candidate.row.angle) > 0.7853981633974483)
                  && GeometryUtil.intersects(node.row.getBounds(), candidate.row.getBounds(), 0.0)) {
                  // Both branches mark the neighbour when the end of its left edge lies on the
                  // same side of this node's left edge line as this node's right edge start, that
                  // is, toward this bar's interior. Collinear points fall into the first branch.
                  if (!GeometryUtil.isCounterClockwise(
                        node.row.leftEdge.end.copy(), node.row.leftEdge.start.copy(), node.row.rightEdge.start.copy()
                     )) {
                     if (GeometryUtil.isCounterClockwise(
                        node.row.leftEdge.start.copy(), node.row.leftEdge.end.copy(), candidate.row.leftEdge.end.copy()
                     )) {
                        candidate.visited = true;
                     }
                  } else if (GeometryUtil.isCounterClockwise(
                     node.row.leftEdge.end.copy(), node.row.leftEdge.start.copy(), candidate.row.leftEdge.end.copy()
                  )) {
                     candidate.visited = true;
                  }
               }
            }
         }
      }

      for (int j = 0; j < nodeList.size(); j++) {
         if (!nodeList.get(j).visited) {
            finalResult.add(nodeList.get(j).row);
         }
      }

      return finalResult;
   }

   /**
    * For normal quality settings, keeps segments whose start lies left of the end, or directly
    * above it when x is equal. Segments with identical endpoints are dropped. Low quality or slow
    * deconvolution keeps everything.
    */
   private List<ScanResult2> filterByDirection(List<ScanResult2> results, DecodeOptions options) {
      if (options.qualityMode != BarcodeQualityMode.LOW && options.deconvolutionMode != DeconvolutionMode.SLOW) {
         List<ScanResult2> outList = new ArrayList<>();

         for (int j = 0; j < results.size(); j++) {
            if (results.get(j).startPoint.getX() < results.get(j).endPoint.getX()
               || results.get(j).startPoint.getX() == results.get(j).endPoint.getX()
                  && results.get(j).startPoint.getY() < results.get(j).endPoint.getY()) {
               outList.add(results.get(j));
            }
         }

         return outList;
      } else {
         return results;
      }
   }

   /**
    * Decodes one candidate. It sets the colour mode and extension state that extractSegments will
    * read during tracing, traces the remaining rows and decodes the gathered bars.
    */
   protected List<DetailedResult> decodeBarcode(
      BarcodeCandidate result,
      ByteBitmap image,
      BaseDecodeType decodeTypes,
      DecodeOptions options,
      List<SymbologyDecoder> symbologyDecoder
   ) {
      List<DetailedResult> results = new ArrayList<>();
      this.colorMode = result.complete ? ColorMode.White : ColorMode.Black;
      this.minBarWidth = ((PostnetDecoder)this.decoder).threshold;
      this.maxBarWidth = ((PostnetDecoder)this.decoder).tolerance;
      // With forward scanning on, found segments are widened to the left by an average gap and
      // their endIndex grows.
      this.forwardScan = true;
      this.leftToRight = true;
      options.decodeHints.test(true);
      List<BarcodeCandidate> candidateResults = this.traceStripes(result, image, decodeTypes, options, new SymbologyVariants.SimpleVariant(), symbologyDecoder);
      return this.decodeGroups(image, candidateResults, symbologyDecoder, decodeTypes, options);
   }

   /**
    * Returns nothing when tracing failed. Otherwise all four classifiers run on the same scan
    * lines and all their results are concatenated, so the list can hold several results.
    */
   private List<DetailedResult> decodeGroups(ByteBitmap image, List<BarcodeCandidate> candidateResults, List<SymbologyDecoder> symbologyDecoder, BaseDecodeType decodeTypes, DecodeOptions options) {
      List<DetailedResult> results = new ArrayList<>();
      if (candidateResults == null) {
         return results;
      } else {
         // The scan direction comes from all traced bars together, so every scan line crosses them
         // along one common line.
         List<ScanResult> scanLines = this.createScanLines(image, candidateResults, BarcodeLocator.computeDirection(candidateResults));
         results.addAll(this.decodeCandidates(symbologyDecoder, candidateResults, FourStateAnalyzer.classifyByAscender(scanLines, image), decodeTypes, options));
         results.addAll(this.decodeCandidates(symbologyDecoder, candidateResults, FourStateAnalyzer.classifyByDescender(scanLines, image), decodeTypes, options));
         results.addAll(this.decodeCandidates(symbologyDecoder, candidateResults, FourStateAnalyzer.classifyByFull(scanLines, image), decodeTypes, options));
         results.addAll(this.decodeCandidates(symbologyDecoder, candidateResults, FourStateAnalyzer.classifyByTracker(scanLines, image), decodeTypes, options));
         return results;
      }
   }

   // Traces further rows while the pattern length shrinks from 4 to 1; fewer than 24 bars means no barcode.
   private List<BarcodeCandidate> traceStripes(BarcodeCandidate result, ByteBitmap image, BaseDecodeType decodeTypes, DecodeOptions options, BarcodeTask dimension, List<SymbologyDecoder> symbologyDecoder) {
      // The pattern for each pass comes from the first candidate's length, while the deviation and
      // bar unit come from the last bar found so far.
      List<BarcodeCandidate> finalList = new ArrayList<>();
      finalList.add(result);
      int length = 4;

      // The pass with 4 searches in direction -1 and must reach 24 on its own. Passes 3 down to 1
      // search in direction 1, and the loop stops at the first of them that finds anything.
      for (int i = 4; i >= 1; i--) {
         BarcodeCandidate lastBar = finalList.get(finalList.size() - 1);
         options.decodeHints.test(true);
         this.pattern = PostnetDecoder.patternAt(result.length, i);
         // With endIndex 8, four samples and i=4, the first part is 8/8*10 = 10. Subtracting
         // startX/endX, for example 2/4, gives 9.5 as both deviation bounds.
         float dev = lastBar.results.get(0).endIndex / (((PostalScanner.SampledRun)lastBar.results.get(0)).samples.size() * 2.0F) * (i * 2 + 2);
         dev -= lastBar.startX / lastBar.endX;
         this.barUnit = lastBar.endX;
         BarcodeTask variantModel;
         // Only the final pass, with a one-entry pattern, traces with ArrayVariant. The others use
         // the variant passed in.
         if (i == 1) {
            variantModel = new SymbologyVariants.ArrayVariant();
         } else {
            variantModel = dimension;
         }

         List<BarcodeCandidate> traceResults = traceFromChain(
            finalList, image, this, variantModel, true, dev, dev, false, i == 4 ? -1 : 1, this.decoder.maxScore, 0.0, options, options.decodeHints
         );
         finalList.addAll(traceResults);
         // Each traced row counts as i entries on top of the starting 4. Five rows in the first
         // pass give 4+20 = 24, which passes the check. Four rows give 20 and abandon the
         // candidate.
         length += traceResults.size() * i;
         if (i == 4 && length < 6 * 4) {
            return null;
         }

         if (i != 4 && traceResults.size() > 0) {
            break;
         }
      }

      if (length < 6 * 4) {
         return null;
      } else {
         return finalList;
      }
   }

   /**
    * Sets the location and the measured fields of a decoded result from the bars used. barcodes
    * must be non-empty, and result must be a FlaggedDecodeResult for the orientation flags to be
    * read. A null result is ignored.
    */
   public static void fillGeometry(DetailedResult result, List<BarcodeCandidate> barcodes) {
      if (result == null) {
         return;
      }

      result.threshold = BarcodeGeometry.averageHeight(barcodes);
      List<BarcodeCandidate> allBars = new ArrayList<>();
      allBars.addAll(barcodes);
      Direction scanDir = BarcodeLocator.computeDirection(barcodes);
      // The scan line is intersected with the first bar's left edge and the last bar's right edge
      // to find the two ends of the code.
      Direction firstDir = new Direction(barcodes.get(0).leftEdge);
      PointPair intPointLeft = GeometryUtil.intersect(scanDir, firstDir);
      FloatPoint pointLeft = FloatPoint.origin.copy();
      // A missing intersection leaves the origin in place, and an intersection that lands exactly
      // on the origin is treated the same way.
      if (intPointLeft != null) {
         pointLeft = intPointLeft.getPoint();
      }

      Direction lastDir = new Direction(barcodes.get(barcodes.size() - 1).rightEdge);
      PointPair intPointRight = GeometryUtil.intersect(scanDir, lastDir);
      FloatPoint pointRight = FloatPoint.origin.copy();
      if (intPointRight != null) {
         pointRight = intPointRight.getPoint();
      }

      // The box grows along the bars, at right angles to the scan direction.
      double angle = GeometryUtil.perpendicularAngle(scanDir.getAngle());
      // The box extends 4.2 times the average bar height along one side. It extends 1.0 times on
      // the other side for PLANET and POSTNET and 4.2 times for every other type. Average height
      // 10 gives 42 and 10, or 42 and 42.
      float deltaX = result.threshold * 4.2F;
      float deltaY = result.threshold * 1.0F;
      // The extra edges are added only when both ends were found. Otherwise the quad is built from
      // the bars alone.
      if (!pointLeft.equals(FloatPoint.origin) && !pointRight.equals(FloatPoint.origin)) {
         FloatPoint pUp1 = GeometryUtil.moveAlongAngle(angle, (double)deltaX, pointLeft, barcodes.get(0).leftEdge.start.toFloatPoint(), true);
         FloatPoint pUp2 = GeometryUtil.moveAlongAngle(
            angle, (double)deltaX, pointRight, barcodes.get(barcodes.size() - 1).rightEdge.start.toFloatPoint(), true
         );
         FloatPoint pDown1 = GeometryUtil.moveAlongAngle(
            angle,
            result.type.equals(DecodeType.PLANET) || result.type.equals(DecodeType.POSTNET) ? (double)deltaY : (double)deltaX,
            pointRight.copy(),
            barcodes.get(barcodes.size() - 1).rightEdge.start.copy().toFloatPoint(),
            false
         );
         FloatPoint pDown2 = GeometryUtil.moveAlongAngle(
            angle, result.type.equals(DecodeType.PLANET) || result.type.equals(DecodeType.POSTNET) ? (double)deltaY : (double)deltaX, pointLeft.copy(), barcodes.get(0).leftEdge.start.copy().toFloatPoint(), false
         );
         BarcodeCandidate sup = new BarcodeCandidate();
         sup.leftEdge = new Line(new FloatLine(pUp1.copy(), pDown2.copy()));
         sup.rightEdge = new Line(new FloatLine(pUp2.copy(), pDown1.copy()));
         allBars.add(sup);
      }

      result.location = BarcodeGeometry.buildBoundingQuad(allBars);
      // The two flags reorder the quad's corners. When both are set, the second reordering is
      // applied to the result of the first.
      if (((FlaggedDecodeResult)result).checksumEnabled) {
         result.location = new Quad(result.location.bottomRight.copy(), result.location.bottomLeft.copy(), result.location.topLeft.copy(), result.location.topRight.copy());
      }

      if (((FlaggedDecodeResult)result).fullAscii) {
         result.location = new Quad(result.location.bottomLeft.copy(), result.location.bottomRight.copy(), result.location.topRight.copy(), result.location.topLeft.copy());
      }

      // Edge angle sum, skew, average and minimum widths, and average edge length are stored in
      // weight, score, quality, ratio and confidence.
      result.weight = BarcodeGeometry.sumEdgeAngles(barcodes);
      result.score = BarcodeGeometry.getSkewAngle(result.location);
      result.quality = BarcodeGeometry.averageWidth(barcodes);
      result.ratio = BarcodeGeometry.minWidth(barcodes);
      result.confidence = BarcodeGeometry.averageEdgeLength(barcodes);
   }

   /**
    * Builds the sampling geometry for one bar row. It clips the scan line to the row's edges,
    * snaps each sample column to a point on that line, and measures a threshold in a quad on each
    * side of the line.
    */
   private ScanResult createScanLine(ByteBitmap image, BarcodeCandidate c, Direction scanDir, boolean removeOutliers) {
      Direction leftDir = new Direction(c.leftEdge);
      Direction rightDir = new Direction(c.rightEdge);
      FloatPoint leftPoint = GeometryUtil.intersect(scanDir, leftDir).getPoint();
      FloatPoint rightPoint = GeometryUtil.intersect(scanDir, rightDir).getPoint();
      GeometryUtil.checkSegment(leftPoint.copy(), rightPoint.copy());
      // The right end is always pulled in along the scan direction, but the left end only for the
      // first row.
      double multiplier = c.startX / c.results.get(0).endIndex;
      if (removeOutliers) {
         leftPoint = GeometryUtil.pointAlong(scanDir, multiplier, leftPoint.copy(), rightPoint.copy(), false);
      }

      rightPoint = GeometryUtil.pointAlong(scanDir, multiplier, rightPoint.copy(), leftPoint.copy(), false);
      Pair<List<Integer>, Double> valPair = this.matchCorners(c, new Line(new FloatLine(leftPoint.copy(), rightPoint.copy())));
      double ang = valPair.second;
      // Each side region reaches 7 times endX from the base line, along the mean fitted column
      // angle.
      float delta = c.endX * 7.0F;
      FloatPoint rk1 = GeometryUtil.moveAlongAngle(ang, (double)delta, leftPoint.copy(), rightPoint.copy(), true);
      FloatPoint rk2 = GeometryUtil.moveAlongAngle(ang, (double)delta, rightPoint.copy(), leftPoint.copy(), false);
      FloatPoint rk3 = GeometryUtil.moveAlongAngle(ang, (double)delta, rightPoint.copy(), leftPoint.copy(), true);
      FloatPoint rk4 = GeometryUtil.moveAlongAngle(ang, (double)delta, leftPoint.copy(), rightPoint.copy(), false);
      Quad overallRegion1 = new Quad(new FloatQuad(rk1.copy(), rk2.copy(), rightPoint.copy(), leftPoint.copy()));
      Quad overallRegion2 = new Quad(new FloatQuad(rk3.copy(), rk4.copy(), leftPoint.copy(), rightPoint.copy()));
      byte min1 = Binarizer.quadThreshold(image, overallRegion1, 20);
      byte min2 = Binarizer.quadThreshold(image, overallRegion2, 20);
      // A region whose threshold exceeds 200 takes the other side's value. When both exceed 200,
      // both keep the second region's value.
      if ((min1 & 255) > 200) {
         min1 = min2;
      }

      if ((min2 & 255) > 200) {
         min2 = min1;
      }

      ScanResult scanLine = new ScanResult();
      scanLine.start = overallRegion1;
      scanLine.end = overallRegion2;
      scanLine.startType = min1;
      scanLine.endType = min2;
      scanLine.widths = valPair.first;
      scanLine.region = c;
      return scanLine;
   }

   /**
    * For every sample index, fits a direction through that sample in every traced row and
    * intersects it with the base line. It then picks the nearest Bresenham pixel on the line, so
    * corners holds one pixel index per column. Every row must be a SampledRun with at least as
    * many samples as the first.
    */
   private Pair<List<Integer>, Double> matchCorners(BarcodeCandidate c, Line baseLine) {
      List<IntPoint> baseLineRaster = LineSampler.bresenhamPoints(baseLine.start.copy(), baseLine.end.copy());
      List<Integer> corners = new ArrayList<>();
      List<Double> angs = new ArrayList<>();

      for (int j = 0; j < ((PostalScanner.SampledRun)c.results.get(0)).samples.size(); j++) {
         List<IntPoint> pointList = new ArrayList<>();

         for (int k = 0; k < c.results.size(); k++) {
            pointList.add(((PostalScanner.SampledRun)c.results.get(k)).samples.get(j).copy());
         }

         Direction dir = GeometryUtil.fitDirection(pointList);
         angs.add(dir.getAngle());
         FloatPoint anc = GeometryUtil.intersect(new Direction(baseLine), dir).getPoint();
         // The start value is the largest int. If the rasterised line were empty, the column would
         // get index -1.
         double minDelta = 2.147483647E9;
         int corner = -1;

         for (int q = 0; q < baseLineRaster.size(); q++) {
            double angleTmp = GeometryUtil.pointDistance(anc, baseLineRaster.get(q).toFloatPoint());
            if (angleTmp < minDelta) {
               minDelta = angleTmp;
               corner = q;
            }
         }

         corners.add(corner);
      }

      // The returned angle is the plain mean of the per-column angles. createScanLine uses it to
      // offset the threshold regions.
      double angle = GeometryUtil.mean(angs);
      return new Pair<>(corners, angle);
   }

   private List<ScanResult> createScanLines(ByteBitmap image, List<BarcodeCandidate> candidates, Direction centerDescDir) {
      List<ScanResult> scanLines = new ArrayList<>();

      for (int i = 0; i < candidates.size(); i++) {
         BarcodeCandidate c = candidates.get(i);
         // Only the first row has its left end pulled in.
         ScanResult scanLine = this.createScanLine(image, c, centerDescDir, i == 0);
         scanLines.add(scanLine);
      }

      return scanLines;
   }

   /**
    * Tries to trace one more row from this candidate, using the primary pattern with extension
    * toward the right end. It returns true when traceFromChain returns any candidate. The caller
    * mutates this scanner, so it must run on a private copy.
    */
   private boolean probeRow(BarcodeCandidate candidates, ByteBitmap image, DecodeOptions options) {
      this.colorMode = candidates.complete ? ColorMode.White : ColorMode.Black;
      this.minBarWidth = ((PostnetDecoder)this.decoder).threshold;
      this.maxBarWidth = ((PostnetDecoder)this.decoder).tolerance;
      this.pattern = this.decoder.getPrimaryPattern();
      this.leftToRight = false;
      options.decodeHints.test(true);
      // The deviation is 1.25 times the first segment's endIndex less startX/endX. For example
      // endIndex 8 and 2/4 give 9.5.
      float dev = candidates.results.get(0).endIndex * 1.25F;
      dev -= candidates.startX / candidates.endX;
      List<BarcodeCandidate> results = new ArrayList<>();
      results.add(candidates);
      BarcodeTask variantModel = new SymbologyVariants.SimpleVariant();
      results = traceFromChain(results, image, this, variantModel, false, dev, dev, false, 1, 0.0F, 0.0, options, options.decodeHints);
      return results.size() > 0;
   }

   /**
    * Adds one decoder for each requested postal type, in a fixed order that decodeFirst then
    * follows. With none requested, the list is empty.
    */
   @Override
   protected List<SymbologyDecoder> buildDecoders(BaseDecodeType decodeTypes) {
      List<SymbologyDecoder> decoders = new ArrayList<>();
      if (decodeTypes.containsAny(DecodeType.AUSTRALIA_POST)) {
         decoders.add(new AustraliaPostDecoder());
      }

      if (decodeTypes.containsAny(DecodeType.JAPAN_POST)) {
         decoders.add(new JapanPostDecoder());
      }

      if (decodeTypes.containsAny(DecodeType.DUTCH_KIX)) {
         decoders.add(new DutchKixProcessor());
      }

      if (decodeTypes.containsAny(DecodeType.MAILMARK)) {
         decoders.add(new MailmarkDecoder());
      }

      if (decodeTypes.containsAny(DecodeType.ONE_CODE)) {
         decoders.add(new OneCodeDecoder());
      }

      if (decodeTypes.containsAny(DecodeType.PLANET)) {
         decoders.add(new PlanetDecoder());
      }

      if (decodeTypes.containsAny(DecodeType.POSTNET)) {
         decoders.add(new PostnetDecoder2());
      }

      if (decodeTypes.containsAny(DecodeType.RM_4_SCC)) {
         decoders.add(new RM4SCCDecoder());
      }

      return decoders;
   }

   @Override
   public boolean supportsType(BaseDecodeType decodeTypes) {
      return DecodeType.isPostal(decodeTypes);
   }

   /**
    * The argument selects which pattern list the scanner searches with, replacing the current
    * pattern.
    */
   @Override
   public void setTolerance(int tolerance) {
      this.pattern = PostnetDecoder.listPatternAt(tolerance);
   }

   /**
    * Workers rely on this to get a scanner whose scalar state can change without affecting the
    * original.
    */
   @Override
   public BarcodeDecoder copy() {
      return new PostalScanner(this);
   }

   public PostalScanner(DecodeOptions options) {
      super(options);
      this.decoder = new PostnetDecoder(options);
   }

   /**
    * The pattern reference is shared with the source, not duplicated. The scalar fields are
    * copied.
    */
   public PostalScanner(PostalScanner other) {
      super(other);
      this.minBarWidth = other.minBarWidth;
      this.maxBarWidth = other.maxBarWidth;
      this.barUnit = other.barUnit;
      this.pattern = other.pattern;
      this.leftToRight = other.leftToRight;
      this.forwardScan = other.forwardScan;
   }

   /**
    * Probes rows in parallel and keeps those with no further trace. Each worker handles every
    * count-th row starting at its index, so with more than one worker the kept rows may not follow
    * input order.
    */
   protected static class RowFilterTask implements ItemTask {
      private List<BarcodeCandidate> selected;
      protected ScanStrategy decoder;
      protected List<BarcodeCandidate> rows;
      protected ByteBitmap source;
      protected DecodeOptions config;

      public RowFilterTask(ScanStrategy decoder, List<BarcodeCandidate> rows, ByteBitmap source, DecodeOptions config) {
         this.decoder = decoder;
         this.rows = rows;
         this.source = source;
         this.config = config;
      }

      /**
       * selected is reset on each call, so the task can be reused. Its contents are valid only
       * after the runner returns.
       */
      public final List<BarcodeCandidate> collectResults() {
         this.selected = new ArrayList<>();
         ParallelRunner.defaultRunner.runWithLimit(this.rows.size(), this);
         return this.selected;
      }

      @Override
      public final void execute(WorkItem workItem) {
         // A positive hint check skips the work. A worker that stops part-way discards its
         // accepted rows instead of merging them.
         if (!this.config.decodeHints.test(false)) {
            PostalScanner workerDecoder;
            // The copy is made under the shared lock, while probing itself runs unlocked on the
            // copy.
            synchronized (workItem.lock) {
               workerDecoder = (PostalScanner)this.decoder.copy();
            }

            List<BarcodeCandidate> accepted = new ArrayList<>();

            for (int i = workItem.index; i < this.rows.size(); i += workItem.count) {
               if (this.config.decodeHints.test(false)) {
                  return;
               }

               if (!workerDecoder.probeRow(this.rows.get(i), this.source, this.config)) {
                  accepted.add(this.rows.get(i));
               }
            }

            if (!this.config.decodeHints.test(false)) {
               synchronized (workItem.lock) {
                  this.selected.addAll(accepted);
               }
            }
         }
      }
   }

   /**
    * Decodes candidates in parallel. Each worker gets its own scanner copy and its own decoder
    * copies, since decodeBarcode changes scanner fields.
    */
   protected static class DecodeTask extends ScanStrategy.CollectingTask {
      protected List<SymbologyDecoder> decoders;

      public DecodeTask(ScanStrategy decoder, List<BarcodeCandidate> lines, ByteBitmap image, BaseDecodeType decodeTypes, DecodeOptions options, List<SymbologyDecoder> decoders) {
         super(decoder, lines, image, decodeTypes, options);
         // The decoders are copied once here and again for each worker inside execute.
         this.decoders = SymbologyDecoder.copyDecoders(decoders);
      }

      @Override
      public void execute(WorkItem workItem) {
         if (!this.options.decodeHints.test(false)) {
            PostalScanner workerDecoder;
            List<SymbologyDecoder> workerDecoders;
            synchronized (workItem.lock) {
               workerDecoder = (PostalScanner)this.scanner.copy();
               workerDecoders = SymbologyDecoder.copyDecoders(this.decoders);
            }

            List<DetailedResult> collected = new ArrayList<>();

            for (int i = workItem.index; i < this.lines.size(); i += workItem.count) {
               if (this.options.decodeHints.test(false)) {
                  return;
               }

               collected.addAll(workerDecoder.decodeBarcode(this.lines.get(i), this.imageContext, this.decodeType, this.options, workerDecoders));
            }

            // Merging happens under the shared lock, and only when the hints did not ask the
            // worker to stop.
            if (!this.options.decodeHints.test(false)) {
               synchronized (workItem.lock) {
                  this.results.addAll(collected);
               }
            }
         }
      }
   }

   /**
    * A segment plus the x midpoints of its sampled runs. matchCorners and traceStripes read the
    * sample count and positions.
    */
   public static class SampledRun extends ScanResult2 {
      public List<IntPoint> samples = new ArrayList<>();

      public SampledRun() {
      }

      public SampledRun(PostalScanner.SampledRun other) {
         super(other);
         this.samples.addAll(other.samples);
      }

      /**
       * Samples carry over only when the source is itself a SampledRun. The point objects are
       * shared, not copied.
       */
      public SampledRun(ScanResult2 other) {
         super(other);
         if (NumberUtil.isInstance(other, PostalScanner.SampledRun.class)) {
            this.samples.addAll(((PostalScanner.SampledRun)other).samples);
         }
      }
   }

   /**
    * Adapts a candidate for PointGraph, which locates it by its centre point. visited marks it for
    * removal in removeDuplicates.
    */
   private static class CandidateNode implements Locatable {
      public BarcodeCandidate row;
      public boolean visited;

      @Override
      public final IntPoint getLocation() {
         return this.row.centerPoint.copy();
      }
   }
}
