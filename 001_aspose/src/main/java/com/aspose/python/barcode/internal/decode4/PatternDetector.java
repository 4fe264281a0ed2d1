/*
 * Finds the quad of a second symbol region next to an already found one, starting from the
 * boundary quad of an earlier DecodeResult. detect builds a SearchContext holding the corners and
 * a size measured across the quad. decodeFinder then reads a strip two such sizes beyond the right
 * edge. locateBoundary pushes the right edge out by columnCount + 1 sizes and aligns the far edge
 * with a light/dark transition search, and Detector is run on the result. detectSingle,
 * sampleModules and validate instead refine quads against an edge bitmap, warp them upright and
 * check them against a decoded configuration. The BoolCheck passed in is tested between steps.
 */
package com.aspose.python.barcode.internal.decode4;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.decoder2.Pdf417Config;
import com.aspose.python.barcode.internal.decoder2.ScanDecoder;
import com.aspose.python.barcode.internal.detection.CornerRefiner;
import com.aspose.python.barcode.internal.detection.DetectionResult;
import com.aspose.python.barcode.internal.detection.Detector;
import com.aspose.python.barcode.internal.detection.QuadFinder;
import com.aspose.python.barcode.internal.geometry2.Binarizer;
import com.aspose.python.barcode.internal.geometry2.Direction;
import com.aspose.python.barcode.internal.geometry2.FloatLine;
import com.aspose.python.barcode.internal.geometry2.GeometryUtil;
import com.aspose.python.barcode.internal.geometry2.ImageWarp;
import com.aspose.python.barcode.internal.geometry2.Line;
import com.aspose.python.barcode.internal.geometry2.LineSampler;
import com.aspose.python.barcode.internal.geometry2.Quad;
import com.aspose.python.barcode.internal.geometry2.Thresholder2;
import com.aspose.python.barcode.internal.graphics.FloatPoint;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.graphics.IntSize;
import com.aspose.python.barcode.internal.scan.DecodeResult;
import com.aspose.python.barcode.internal.scan2.ScanState;
import com.aspose.python.barcode.internal.scan2.ScanSummary;
import com.aspose.python.barcode.internal.scan2.StripDetector;
import com.aspose.python.barcode.internal.timing.BoolCheck;
import com.aspose.python.barcode.internal.tuples.Pair;
import com.aspose.python.barcode.internal.util3.NumberUtil;

import java.util.ArrayList;
import java.util.List;

class PatternDetector {
   /**
    * Returns null at the first failing stage: no finder configuration, a columnCount of zero or
    * less, another type-10 result at the expected midpoint, or no alignment line. The returned
    * configuration is the one decodeFinder stored in context.result.
    */
   public static Pair<DetectionResult, Pdf417Config> detect(ByteBitmap bitmap, DecodeResult decoded, List<DecodeResult> others, BoolCheck check) {
      check.test(true);
      PatternDetector.SearchContext context = new PatternDetector.SearchContext(decoded);
      check.test(true);
      context.result = decodeFinder(bitmap, context, check);
      check.test(true);
      if (null == context.result) {
         return null;
      } else if (context.result.columnCount <= 0) {
         return null;
      } else {
         Quad boundary = locateBoundary(bitmap, context, others);
         if (null == boundary) {
            return null;
         } else {
            // The sides quad spans from the original left edge to the right edge of the located
            // boundary, so it covers both regions, while boundary itself only covers the new one.
            Line leftSide = new Line(context.corners.topLeft, context.corners.bottomLeft);
            Line rightSide = new Line(boundary.topRight, boundary.bottomRight);
            Quad sides = GeometryUtil.quadFromLines(leftSide, rightSide);
            DetectionResult detection = Detector.detectFromSides(bitmap, boundary, sides, context.moduleSize, check);
            return null == detection ? null : new Pair<>(detection, context.result);
         }
      }
   }

   /**
    * Refines decoded.boundary against the edge bitmap, then warps the refined quad with nearest
    * sampling into a bitmap sized from its longer opposite sides, filling outside pixels with
    * 0xFF. The decoder2 PatternDetector signals failure with a columnCount of -1, which becomes
    * null here.
    */
   public static Pair<Quad, Pdf417Config> detectSingle(ByteBitmap source, ByteBitmap edges, DecodeResult decoded, BoolCheck check) {
      Quad refined = refineCorners(edges, decoded.boundary, check);
      if (refined == null) {
         return null;
      } else {
         check.test(true);
         IntSize size = estimateDimensions(refined);
         check.test(true);
         ByteBitmap warped = ImageWarp.warpNearest(source, size, refined, (byte)-1);
         check.test(true);
         Pdf417Config config = com.aspose.python.barcode.internal.decoder2.PatternDetector.detectPair(warped, null, 0.81F, 0.9F, check);
         return config.columnCount == -1 ? null : new Pair<>(refined, config);
      }
   }

   /**
    * Refines columnCount quads in a chain, each starting from the previous refined quad, and
    * stores each warped bitmap with its 1-based index in hits. If a refinement fails the summary
    * is returned at once, without states, score or width set, so callers detect an early stop by
    * comparing width to columnCount.
    */
   public static ScanSummary sampleModules(ByteBitmap source, ByteBitmap edges, Quad start, Pdf417Config config, float score, BoolCheck check) {
      ScanSummary summary = new ScanSummary();
      List states = new ArrayList();
      Quad previous = start;

      for (int column = 0; column < config.columnCount; column++) {
         Quad refined = refineCorners(edges, previous, check);
         if (refined == null) {
            return summary;
         }

         ByteBitmap warped = ImageWarp.warpNearest(source, estimateDimensions(refined), refined, (byte)-1);
         ScanState state = new ScanState();
         state.origin = warped;
         state.hits = column + 1;
         state.bits = refined;
         states.add(state);
         previous = refined;
      }

      summary.states = states;
      summary.score = score;
      summary.width = config.columnCount;
      summary.accepted = false;
      return summary;
   }

   /**
    * Rejects the summary when sampling stopped early, when decoding parameters leave it
    * non-uniform, or when its height differs from rowCount; only then is flipped copied from
    * compact.
    */
   public static ScanSummary validate(ByteBitmap source, ByteBitmap edges, Quad start, Pdf417Config config, float score, ReadOptions options) {
      ScanSummary summary = sampleModules(source, edges, start, config, score, options.bitmapFactory);
      if (summary.width != config.columnCount) {
         return null;
      } else {
         StripDetector.applyDecodeParams(summary, config, options);
         if (!ScanDecoder.isUniform(summary)) {
            return null;
         } else if (summary.height != config.rowCount) {
            return null;
         } else {
            summary.flipped = config.compact;
            return summary;
         }
      }
   }

   private static Quad locateBoundary(ByteBitmap bitmap, PatternDetector.SearchContext context, List<DecodeResult> others) {
      Direction rightDirection = new Direction(context.corners.topRight, context.corners.bottomRight);
      // The distance to the far edge is one more than the column count in size units; for
      // moduleSize 10 and 4 columns it is 50 pixels.
      double offset = context.moduleSize * (context.result.columnCount + 1);
      FloatPoint topRight = GeometryUtil.toFloatPoint(context.corners.topRight);
      FloatPoint topLeft = GeometryUtil.toFloatPoint(context.corners.topLeft);
      Direction topDirection = GeometryUtil.lineAtAngle(rightDirection.getAngle(), context.corners.topRight);
      // The top and bottom points are taken at that distance from the right corners along the top
      // and bottom edge lines, using lines at the right edge's angle. Their midpoint is then
      // tested for an already known type-10 result.
      FloatPoint topPoint = GeometryUtil.intersectLine(offset, topDirection, topRight, topLeft, true);
      FloatPoint bottomRight = GeometryUtil.toFloatPoint(context.corners.bottomRight);
      FloatPoint bottomLeft = GeometryUtil.toFloatPoint(context.corners.bottomLeft);
      Direction bottomDirection = GeometryUtil.lineAtAngle(rightDirection.getAngle(), context.corners.bottomRight);
      FloatPoint bottomPoint = GeometryUtil.intersectLine(offset, bottomDirection, bottomRight, bottomLeft, true);
      FloatPoint middle = new FloatPoint((topPoint.getX() + bottomPoint.getX()) / 2.0F, (topPoint.getY() + bottomPoint.getY()) / 2.0F);
      Direction middleDirection = GeometryUtil.lineAtAngle(rightDirection.getAngle(), middle);
      // A nearby type-10 result means the region beyond is already accounted for, so no boundary
      // is returned.
      if (hasNearbyPattern(middle, middleDirection, context.moduleSize, others)) {
         return null;
      } else {
         // spread is 3*moduleSize/17 plus 0.5, converted to int, with a floor of 3. For moduleSize
         // 10 the value is 2.26, giving 2, so spread becomes 3. Each side then gets shifts from -4
         // to 3, which is eight sample points.
         int rounded = NumberUtil.toInt32(Double.valueOf(3.0 * context.moduleSize / 17.0 + 0.5), 14);
         int spread = MathHelper.max(rounded, 3);
         Direction topSampleDirection = GeometryUtil.lineAtAngle(rightDirection.getAngle(), context.corners.topRight);
         List topSamples = sampleAlong(context.corners.topRight, context.corners.topLeft, topSampleDirection, offset, spread + 1, spread);
         Direction bottomSampleDirection = GeometryUtil.lineAtAngle(rightDirection.getAngle(), context.corners.bottomRight);
         List bottomSamples = sampleAlong(context.corners.bottomRight, context.corners.bottomLeft, bottomSampleDirection, offset, spread + 1, spread);
         // The threshold comes from an Otsu index over the histogram of the original quad, so both
         // regions are binarized with the first region's contrast.
         byte threshold = (byte)Thresholder2.otsuIndex(Binarizer.quadHistogram(bitmap, context.corners));
         FloatLine alignment = findAlignment(bitmap, topSamples, bottomSamples, 4, threshold, 0.6, 0.7);
         // The new quad runs from the original right edge to the best alignment line found, with
         // at most 4 index steps of skew between top and bottom.
         return null == alignment ? null : GeometryUtil.quadFromLines(new Line(context.corners.topRight, context.corners.bottomRight), new Line(alignment));
      }
   }

   // Checks whether another result of symbol type 10 lies near the given point and line.
   protected static boolean hasNearbyPattern(FloatPoint center, Direction direction, float moduleSize, List<DecodeResult> results) {
      // A candidate counts as near when its bounding-box center lies within half a size unit of
      // the line and within two units of the point. For moduleSize 10 that means under 5 pixels
      // from the line and under 20 from the middle.
      for (int i = 0; i < results.size(); i++) {
         DecodeResult candidate = results.get(i);
         if (candidate.symbolIndex == 10) {
            IntRect bounds = candidate.boundary.getBounds();
            FloatPoint candidateCenter = new FloatPoint(bounds.getLeft() + bounds.getWidth() / 2.0F, bounds.getTop() + bounds.getHeight() / 2.0F);
            double lineDistance = GeometryUtil.distanceToLine(candidateCenter, direction);
            double pointDistance = GeometryUtil.distance(center, candidateCenter);
            if (lineDistance < moduleSize / 2.0F && pointDistance < moduleSize * 2.0F) {
               return true;
            }
         }
      }

      return false;
   }

   /**
    * Builds a strip quad between the right edge and a parallel line two size units further out.
    * The same quad is passed as both quads to Detector, and the detection is then read as a finder
    * configuration. Null means either step failed.
    */
   protected static Pdf417Config decodeFinder(ByteBitmap bitmap, PatternDetector.SearchContext context, BoolCheck check) {
      Direction rightDirection = new Direction(context.corners.topRight, context.corners.bottomRight);
      double offset = 2.0F * context.moduleSize;
      IntPoint topPoint = GeometryUtil.intersectLine(offset, GeometryUtil.lineAtAngle(rightDirection.getAngle(), context.corners.topRight), context.corners.topRight, context.corners.topLeft, true);
      IntPoint bottomPoint = GeometryUtil.intersectLine(
         offset, GeometryUtil.lineAtAngle(rightDirection.getAngle(), context.corners.bottomRight), context.corners.bottomRight, context.corners.bottomLeft, true
      );
      Line rightSide = new Line(context.corners.topRight, context.corners.bottomRight);
      Line offsetSide = new Line(topPoint, bottomPoint);
      Quad finderQuad = GeometryUtil.quadFromLines(rightSide, offsetSide);
      check.test(true);
      DetectionResult detection = Detector.detectFromSides(bitmap, finderQuad, finderQuad, context.moduleSize, check);
      if (null == detection) {
         return null;
      } else {
         check.test(true);
         return com.aspose.python.barcode.internal.decoder2.PatternDetector.detect(detection, false, check);
      }
   }

   /**
    * Null when QuadFinder finds no line in the edge bitmap; otherwise CornerRefiner moves the
    * quad's corners using that line.
    */
   private static Quad refineCorners(ByteBitmap edges, Quad quad, BoolCheck check) {
      Line edge = QuadFinder.find(edges, quad);
      if (edge == null) {
         return null;
      } else {
         check.test(true);
         check.test(true);
         return CornerRefiner.refineQuad(edges, quad, edge);
      }
   }

   /**
    * Tries each top and bottom index pair whose difference is at most maxShift. before is the set
    * share on the line through the preceding pair, and after is the unset share on the current
    * line, so a good pair marks a set-to-unset change. Index 0 only serves as a preceding pair.
    * Both shares must reach minFraction and their mean minAverage, and the highest mean wins; on
    * ties the first pair is kept. Example: before 0.8 and after 0.65 give 0.725, which passes 0.6
    * and 0.7.
    */
   protected static FloatLine findAlignment(ByteBitmap bitmap, List<FloatPoint> topPoints, List<FloatPoint> bottomPoints, int maxShift, byte threshold, double minFraction, double minAverage) {
      double bestScore = -1.0;
      FloatLine best = null;

      for (int top = 1; top < topPoints.size(); top++) {
         for (int bottom = 1; bottom < bottomPoints.size(); bottom++) {
            if (maxShift >= MathHelper.abs(top - bottom)) {
               double before = darkFraction(bitmap, topPoints.get(top - 1), bottomPoints.get(bottom - 1), threshold);
               double after = 1.0 - darkFraction(bitmap, topPoints.get(top), bottomPoints.get(bottom), threshold);
               double average = (before + after) / 2.0;
               if (!(before < minFraction) && !(after < minFraction) && !(average < minAverage) && bestScore < average) {
                  bestScore = average;
                  best = new FloatLine(topPoints.get(top), bottomPoints.get(bottom));
               }
            }
         }
      }

      return best;
   }

   // Share of samples along the line that stay set after thresholding.
   protected static double darkFraction(ByteBitmap bitmap, FloatPoint from, FloatPoint to, byte threshold) {
      // Endpoints are converted to integer pixels before sampling, and samples use 0xFF as the
      // fill byte.
      IntPoint start = GeometryUtil.toIntPoint(from);
      IntPoint end = GeometryUtil.toIntPoint(to);
      ByteBitmap samples = LineSampler.sampleLine(bitmap, start, end, (byte)-1);
      ByteBitmap binary = Thresholder2.thresholdByValue(samples, threshold);
      byte[] data = binary.data;
      int count = 0;

      for (int i = 0; i < data.length; i++) {
         if (0 < (data[i] & 255)) {
            count++;
         }
      }

      // An empty sample yields 0.0 rather than dividing by zero.
      return 0 == data.length ? 0.0 : (double)count / data.length;
   }

   /**
    * Returns before + after + 1 points, with shifts from -before to after added to distance. For
    * distance 50, before 4 and after 3, the points are at 46 through 53.
    */
   protected static List<FloatPoint> sampleAlong(IntPoint from, IntPoint to, Direction direction, double distance, int before, int after) {
      List points = new ArrayList();

      for (int shift = -before; shift <= after; shift++) {
         FloatPoint point = GeometryUtil.intersectLine(distance + shift, direction, GeometryUtil.toFloatPoint(from), GeometryUtil.toFloatPoint(to), true);
         points.add(point);
      }

      return points;
   }

   /**
    * Uses the longer of each pair of opposite sides and adds 0.5 before the int conversion. Sides
    * of 99.6 and 100.2 give 100.7.
    */
   private static IntSize estimateDimensions(Quad quad) {
      double width = MathHelper.max(
         GeometryUtil.distance(quad.topLeft, quad.topRight),
         GeometryUtil.distance(quad.bottomLeft, quad.bottomRight)
      );
      double height = MathHelper.max(
         GeometryUtil.distance(quad.topLeft, quad.bottomLeft),
         GeometryUtil.distance(quad.topRight, quad.bottomRight)
      );
      return new IntSize(
         NumberUtil.toInt32(Double.valueOf(width + 0.5), 14),
         NumberUtil.toInt32(Double.valueOf(height + 0.5), 14)
      );
   }

   /**
    * Shared state for one detect call: the source result, a copy of its corners, the derived size,
    * and the configuration that detect stores after decodeFinder.
    */
   protected static class SearchContext {
      public DecodeResult decoded;
      public float moduleSize = 0.0F;
      public Quad corners = null;
      public Pdf417Config result = null;

      /**
       * moduleSize is the distance between the midpoints of the left and right edges plus 1.
       * Midpoints at (0,50) and (20,50) give 21. The constructor calls this at once, so
       * decoded.boundary must be non-null.
       */
      protected final void initialize() {
         this.corners = new Quad(this.decoded.boundary);
         this.moduleSize = (float)GeometryUtil.distance(
                 new FloatPoint((this.decoded.boundary.topLeft.getX() + this.decoded.boundary.bottomLeft.getX()) / 2.0F, (this.decoded.boundary.topLeft.getY() + this.decoded.boundary.bottomLeft.getY()) / 2.0F),
                 new FloatPoint((this.decoded.boundary.topRight.getX() + this.decoded.boundary.bottomRight.getX()) / 2.0F, (this.decoded.boundary.topRight.getY() + this.decoded.boundary.bottomRight.getY()) / 2.0F)
              ) + 1.0F;
      }

      public SearchContext(DecodeResult decoded) {
         this.decoded = decoded;
         this.initialize();
      }
   }
}
