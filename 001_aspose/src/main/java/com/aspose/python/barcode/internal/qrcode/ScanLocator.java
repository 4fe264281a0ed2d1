/*
 * Locates corner points and edge coordinates near a cell center in a ByteBitmap. findTopCorner
 * crops and thresholds a square around cell.style, finds three-run segments along rows and
 * columns, groups them, and takes crossings of row-wise and column-wise groups. findBottomCorner
 * instead pairs small regions from the value 0 mask with larger regions from the value -1 mask and
 * takes their combined centroid. Both shift points back by the crop offset and return the
 * candidate nearest the cell center. The four measure methods scan a window reaching away from the
 * center in one direction, take at most one run sequence per line, keep hits near the median start
 * coordinates and return their mean coordinate. Every ScanLocator method is static, and the only
 * mutable state is the visited flag on GraphNode objects created fresh in each grouping pass.
 */
package com.aspose.python.barcode.internal.qrcode;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.bitmap.Cell;
import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.detector2.PatternFinder;
import com.aspose.python.barcode.internal.filter2.Tables;
import com.aspose.python.barcode.internal.geometry2.BitmapUtils;
import com.aspose.python.barcode.internal.geometry2.Binarizer;
import com.aspose.python.barcode.internal.geometry2.FloodFill;
import com.aspose.python.barcode.internal.geometry2.GeometryUtil;
import com.aspose.python.barcode.internal.geometry2.IntStats;
import com.aspose.python.barcode.internal.geometry2.Line;
import com.aspose.python.barcode.internal.geometry2.LineSampler;
import com.aspose.python.barcode.internal.geometry2.PointBounds;
import com.aspose.python.barcode.internal.geometry2.PointPair;
import com.aspose.python.barcode.internal.geometry2.RunLengthUtils;
import com.aspose.python.barcode.internal.geometry2.Thresholder2;
import com.aspose.python.barcode.internal.graphics.FloatPoint;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.spatial.GridIndex;
import com.aspose.python.barcode.internal.spatial.Locatable;
import com.aspose.python.barcode.internal.spatial.PointGraph;
import com.aspose.python.barcode.internal.spatial.SpatialIndex;
import com.aspose.python.barcode.internal.tuples.Holder;
import com.aspose.python.barcode.internal.tuples.Pair;

import java.util.ArrayList;
import java.util.List;

public class ScanLocator {
  /**
   * Run-matching limits for the measure methods; the constructor assigns version before
   * computeRunRange, which reads it.
   */
  protected static class ScanConfig {
    public double moduleSize;
    public int version;
    public double minLength;
    public double maxLength;
    public int maxRuns;
    public int minRuns;
    public int requiredRuns;
    public byte startColor;

    protected void computeTolerances() {
      // Example: moduleSize 4 gives minLength max(2.4, 2.5) = 2.5 and maxLength max(6, 4.5) = 6;
      // the floors keep tiny modules from getting near-zero tolerances.
      minLength = MathHelper.max(moduleSize * .6d, 2.5d);
      maxLength = MathHelper.max(moduleSize * 1.5d, 4.5d);
    }

    protected void computeRunRange() {
      // version indexes Tables.versionSizes at version - 1, so version 0 throws
      // ArrayIndexOutOfBoundsException; the count is capped at 8, and if it comes out zero or
      // negative matchPattern never returns a hit.
      this.maxRuns = MathHelper.min(Tables.versionSizes[this.version - 1] - 14, 8);
      // A hit may be one run short of maxRuns, so maxRuns 8 accepts 7 or 8 runs.
      this.minRuns = this.maxRuns - 1;
    }

    public ScanConfig(int version, double moduleSize) {
      this.moduleSize = moduleSize;
      this.version = version;
      computeTolerances();
      computeRunRange();
      // detectPattern tries requiredRuns start positions (run indices 0, 1, 2); startColor (byte)
      // -1 matches runs whose value masked with 255 is 255.
      this.requiredRuns = 3;
      this.startColor = (byte) -1;
    }
  }

  /**
   * Limits for the two-pass median filtering in estimateWidth and estimateHeight.
   */
  protected static class Thresholds {
    public double moduleSize;
    public double minDistance;
    public double maxDistance;
    public int minCount;

    protected void computeDistances() {
      // Example moduleSize 4: the first pass keeps hits within 4 of the median, the second within
      // max(2, 3) = 3, and at least minCount 2 hits must remain.
      minDistance = moduleSize * 1.0d;
      maxDistance = MathHelper.max(moduleSize / 2.0d, 3.0d);
      minCount = 2;
    }

    public Thresholds(double moduleSize) {
      this.moduleSize = moduleSize;
      computeDistances();
    }
  }

  /**
   * One accepted run sequence on a scan line: image points of its first and last pixel and the
   * number of runs it spans, as passed by matchPattern.
   */
  protected static class PatternHit {
    public IntPoint start = IntPoint.EMPTY.copy();
    public IntPoint end = IntPoint.EMPTY.copy();
    public int runLength = -1;
    public double length = 0.0d;
    public double density = 0.0d;

    protected void computeMetrics() {
      // Adding 1 counts both end pixels; for example, ends 31 pixels apart over 8 runs give length
      // 32 and density 4 pixels per run, and density stays 0 when runLength is 0.
      length = GeometryUtil.distance(start, end) + 1.0d;
      if (0 != runLength) {
        density = length / runLength;
      }
    }

    public PatternHit(IntPoint start, IntPoint end, int runLength) {
      this.start = start.copy();
      this.end = end.copy();
      this.runLength = runLength;
      computeMetrics();
    }
  }

  /**
   * A three-run match from matchSegment in image coordinates; grouping and spatial indexing use
   * its midpoint.
   */
  protected static class Segment {
    public IntPoint start = IntPoint.EMPTY.copy();
    public IntPoint end = IntPoint.EMPTY.copy();
    public FloatPoint midpoint = FloatPoint.EMPTY.copy();
    public float length = 0.0f;

    public Segment(IntPoint start, IntPoint end) {
      this.start = start.copy();
      this.end = end.copy();
      this.midpoint = new com.aspose.python.barcode.internal.graphics.FloatPoint((this.start.getX() + this.end.getX()) / 2.0f,
          (this.start.getY() + this.end.getY()) / 2.0f);
      // Adding 1 counts both end pixels, so a segment from x 10 to x 21 has length 12.
      this.length = (float) GeometryUtil.distance(this.start, this.end) + 1.0f;
    }
  }

  /**
   * A cluster of segments built by groupSegments; pointSet bounds all segment endpoints and feeds
   * isLongEnough.
   */
  protected static class PointGroup implements Locatable {
    public List<ScanLocator.Segment> segments = null;
    public FloatPoint center = FloatPoint.EMPTY.copy();
    public PointBounds pointSet = null;

    protected void computeCenter() {
      List<FloatPoint> pointSet = new ArrayList<FloatPoint>(segments.size());
      List<IntPoint> points = new ArrayList<IntPoint>(segments.size() * 2);
      for (int i = 0; i < segments.size(); i++) {
        ScanLocator.Segment segment = segments.get(i);
        pointSet.add(segment.midpoint.copy());
        points.add(segment.start.copy());
        points.add(segment.end.copy());
      }

      // The center is the centroid of midpoints only, so each segment counts equally whatever its
      // length.
      center = GeometryUtil.centroid(pointSet).getPoint();
      this.pointSet = new PointBounds(points);
    }

    public PointGroup(List<ScanLocator.Segment> segments) {
      // The segments are copied into a new list, so later changes to the caller's list do not
      // reach the group.
      this.segments = new ArrayList<ScanLocator.Segment>();
      this.segments.addAll(segments);
      computeCenter();
    }

    @Override
    public IntPoint getLocation() {
      // The grid index sees the float center rounded to integer coordinates.
      return GeometryUtil.toIntPoint(center);
    }
  }

  /**
   * Wraps a segment for spatial queries; visited records that groupSegments has already placed it
   * in a group.
   */
  protected static class GraphNode implements Locatable {
    public ScanLocator.Segment segment = null;
    public boolean visited = false;

    public GraphNode(ScanLocator.Segment segment) {
      this.segment = segment;
    }

    @Override
    public IntPoint getLocation() {
      return GeometryUtil.toIntPoint(segment.midpoint);
    }

    /**
     * Fresh nodes per call mean visited flags always start false for each grouping pass.
     */
    public static List<ScanLocator.GraphNode> wrapAll(List<ScanLocator.Segment> segments) {
      List<ScanLocator.GraphNode> nodes = new ArrayList<ScanLocator.GraphNode>(segments.size());
      for (int i = 0; i < segments.size(); i++) {
        nodes.add(new GraphNode(segments.get(i)));
      }

      return nodes;
    }
  }

  /**
   * Crops a 6-module square, collects crossings of three-run segment groups, and returns the one
   * nearest cell.style, or null when none is found.
   */
  public static PointPair findTopCorner(Cell center, ByteBitmap source, double moduleSize) {
    Pair<IntPoint, ByteBitmap> region = sampleRegion(center, source, moduleSize * 6.0d);
    List<FloatPoint> candidates = collectCandidates(region.first, region.second, moduleSize);
    return nearestPoint(center.style, candidates);
  }

  /**
   * Crops a 7-module square, pairs value 0 and value -1 regions, and returns the paired centroid
   * nearest cell.style, or null when none is found.
   */
  public static PointPair findBottomCorner(Cell center, ByteBitmap source, double moduleSize) {
    Pair<IntPoint, ByteBitmap> region = sampleRegion(center, source, moduleSize * 7.0d);
    List<FloatPoint> candidates = collectFinderPoints(region.first, region.second, moduleSize);
    return nearestPoint(center.style, candidates);
  }

  // Crops a square of the given size around the cell and thresholds it; the pair holds the crop offset and the result.
  protected static Pair<IntPoint, ByteBitmap> sampleRegion(Cell cell, ByteBitmap source, double size) {
    FloatPoint center = cell.style;
    // The square is size + 1 pixels wide so the center pixel sits inside; (int) truncates toward
    // zero, so center x 10.7 with size 24 gives left (int)(-1.3) = -1 before clipRect.
    double halfSize = size / 2.0d;
    IntRect rect = BitmapUtils.clipRect(source, new IntRect((int) (center.getX() - halfSize), (int) (center.getY() - halfSize),
        (int) (size + 1.0d), (int) (size + 1.0d)));
    ByteBitmap bitmap = BitmapUtils.crop(source, rect);
    // The offset is the top-left of the clipped rectangle, which offsetPoints adds back to map
    // crop coordinates to source coordinates.
    IntPoint offset = new IntPoint(rect.getLeft(), rect.getTop());
    ByteBitmap binary = Binarizer.softThreshold(bitmap, com.aspose.python.barcode.internal.v.ImageEnhancer.histogram(bitmap));
    return new Pair<IntPoint, ByteBitmap>(offset, binary);
  }

  protected static PointPair nearestPoint(FloatPoint center, List<FloatPoint> candidates) {
    // An empty list yields null rather than an exception.
    if (candidates.size() <= 0) {
      return null;
    }
    else {
      FloatPoint best = candidates.get(0);
      double bestDistance = GeometryUtil.distance(center, best);
      // Starting at index 0 compares the first candidate with itself, which changes nothing;
      // strict < keeps the earliest candidate on a tie.
      for (int i = 0; i < candidates.size(); i++) {
        FloatPoint candidate = candidates.get(i);
        double distance = GeometryUtil.distance(center, candidate);
        if (distance < bestDistance) {
          best = candidate;
          bestDistance = distance;
        }
      }

      return new PointPair(best);
    }
  }

  // Crossing points of horizontal and vertical segment groups whose centers lie close together.
  protected static List<FloatPoint> collectCandidates(IntPoint offset, ByteBitmap source, double moduleSize) {
    List<FloatPoint> candidates = new ArrayList<FloatPoint>();
    // These two limits go to matchSegment: for moduleSize 4, each run must be within 3.6 of 4
    // pixels and the three-run total within 5.2 of 12.
    double maxRunLength = MathHelper.max(moduleSize * 1.3d, 3.0d);
    double maxRunDelta = MathHelper.max(moduleSize * .9d, 2.5d);
    boolean enableSmoothing = true;
    // otsuBinarize and justifyAndScale become groupSegments' Euclidean distance limit and per-axis
    // delta limit; moduleSize 4 gives 3.5 and 2.5.
    double otsuBinarize = MathHelper.max(moduleSize * .7d, 3.5d);
    double justifyAndScale = MathHelper.max(moduleSize * .5d, 2.5d);
    // scanColumns casts one line per row, so horizontalGroups hold segments lying along rows;
    // scanRows supplies the column-wise groups.
    List<ScanLocator.PointGroup> horizontalGroups =
        filterGroups(groupSegments(scanColumns(source, moduleSize, maxRunLength, maxRunDelta, enableSmoothing), otsuBinarize, justifyAndScale),
            moduleSize);
    List<ScanLocator.PointGroup> verticalGroups =
        filterGroups(groupSegments(scanRows(source, moduleSize, maxRunLength, maxRunDelta, enableSmoothing), otsuBinarize, justifyAndScale), moduleSize);
    // Only the column-wise groups are indexed, and each row-wise group queries them.
    SpatialIndex<PointGroup> segmentIndex = new GridIndex<PointGroup>(verticalGroups);
    // For moduleSize 4 the group centers must lie within max(2.4, 2.1) = 2.4 pixels.
    double intersectionDistance = MathHelper.max(moduleSize * .6d, 2.1d);
    for (int i = 0; i < horizontalGroups.size(); i++) {
      ScanLocator.PointGroup horizontal = horizontalGroups.get(i);
      // The query uses the rounded center with a radius 2 larger, and the exact float distance
      // below decides.
      List<ScanLocator.PointGroup> neighbors = segmentIndex.query(horizontal.getLocation(), intersectionDistance + 2.0d);
      for (int j = 0; j < neighbors.size(); j++) {
        ScanLocator.PointGroup vertical = neighbors.get(j);
        double distance = GeometryUtil.distance(horizontal.center, vertical.center);
        if (intersectionDistance < distance) {
          continue;
        }

        // The x comes from the row-wise group and the y from the column-wise group; every close
        // pair adds a point, so one crossing may appear several times.
        candidates.add(new FloatPoint(horizontal.center.getX(), vertical.center.getY()));
      }
    }

    // Points are shifted by the crop offset back into source coordinates.
    return offsetPoints(candidates, offset);
  }

  protected static List<FloatPoint> collectFinderPoints(IntPoint offset, ByteBitmap source, double moduleSize) {
    List<FloatPoint> candidates = new ArrayList<FloatPoint>();
    // Regions come from the mask for value 0 and, on the next line, from the mask for value -1.
    List<PatternFinder.Candidate> finders = PatternFinder.findRegions(FloodFill.toMask(source, (byte) 0));
    // Value -1 regions must be large: for moduleSize 4, longer side at most 18, shorter side at
    // least 9.6 and sides differing by at most 8.
    List<PatternFinder.Candidate> holes = filterFinders(PatternFinder.findRegions(FloodFill.toMask(source, (byte) -1)), moduleSize, 4.5d, 2.4d, 2.0d);
    // Value 0 regions must be small: for moduleSize 4, longer side at most 8.8, shorter side at
    // least 1.6 and sides differing by at most 6.
    List<PatternFinder.Candidate> candidateFinders = filterFinders(finders, moduleSize, 2.2d, .4d, 1.5d);
    SpatialIndex<PatternFinder.Candidate> finderIndex = new GridIndex<PatternFinder.Candidate>(candidateFinders);
    // For moduleSize 4 a pair must lie within max(2.8, 2.5) = 2.8 pixels.
    double intersectionDistance = MathHelper.max(moduleSize * .7d, 2.5d);
    for (int i = 0; i < holes.size(); i++) {
      // The variable named finder holds a region from the value -1 list; the indexed value 0
      // regions are its partners.
      PatternFinder.Candidate finder = holes.get(i);
      List<PatternFinder.Candidate> neighbors =
          finderIndex.query(GeometryUtil.copyPoint(IntPoint.fromFloatRound(finder.getLocation())), intersectionDistance + 2.0d);
      for (int j = 0; j < neighbors.size(); j++) {
        PatternFinder.Candidate candidate = neighbors.get(j);
        double distance = GeometryUtil.distance(finder.getLocation(), candidate.getLocation());
        if (intersectionDistance < distance) {
          continue;
        }

        // Merging the module points of both regions weights the centroid by region size, so the
        // larger region dominates; a null centroid adds nothing.
        GenericList2<IntPoint> combined = new GenericList2<IntPoint>(finder.modules.size() + candidate.modules.size());
        combined.addRange(finder.modules);
        combined.addRange(candidate.modules);
        PointPair intersection = GeometryUtil.centroid(combined);
        if (null != intersection) {
          candidates.add(intersection.getPoint().copy());
        }
      }
    }

    return offsetPoints(candidates, offset.copy());
  }

  public static Holder<Double> measureTop(Cell cell, int version, ByteBitmap source, double moduleSize, boolean exactAverage) {
    ScanLocator.ScanConfig config = new ScanLocator.ScanConfig(version, moduleSize);
    // For moduleSize 4, maxRuns 8 and center (100, 100), half-even rounding gives columns 96..104
    // and rows 96..140, reaching downward from one module above the center.
    IntRect window = windowAround(cell.style, source, moduleSize + 0.5d, moduleSize + 0.5d, moduleSize + 0.5d, moduleSize * (config.maxRuns + 2) + 0.5d);
    // One line per column, each running downward, so runs are counted starting from the center
    // side.
    List<Line> scanLines = horizontalScanLines(window, false);
    List<PatternHit> hits = detectPatterns(scanLines, source, config, exactAverage);
    // Returns the mean start x of the hits that agree, or null.
    return estimateHeight(hits, new Thresholds(moduleSize));
  }

  public static Holder<Double> measureBottom(Cell cell, int version, ByteBitmap source, double moduleSize, boolean exactAverage) {
    ScanLocator.ScanConfig config = new ScanLocator.ScanConfig(version, moduleSize);
    // Negative offsets make windowAround swap the bounds, so the window reaches upward from one
    // module below the center.
    IntRect window =
        windowAround(cell.style, source, moduleSize + 0.5d, moduleSize + 0.5d, -moduleSize - 0.5d, -moduleSize * (config.maxRuns + 2) - 0.5d);
    // Flipped lines start at the bottom edge near the center and run upward.
    List<Line> scanLines = horizontalScanLines(window, true);
    List<PatternHit> hits = detectPatterns(scanLines, source, config, exactAverage);
    return estimateHeight(hits, new Thresholds(moduleSize));
  }

  public static Holder<Double> measureLeft(Cell cell, int version, ByteBitmap source, double moduleSize, boolean exactAverage) {
    ScanLocator.ScanConfig config = new ScanLocator.ScanConfig(version, moduleSize);
    // The window reaches rightward from one module left of the center, and each row is scanned
    // left to right.
    IntRect window = windowAround(cell.style, source, moduleSize + 0.5d, moduleSize * (config.maxRuns + 2) + 0.5d, moduleSize + 0.5d, moduleSize + 0.5d);
    List<Line> scanLines = verticalScanLines(window, false);
    List<PatternHit> hits = detectPatterns(scanLines, source, config, exactAverage);
    // estimateWidth returns the mean start y of the agreeing hits, or null.
    return estimateWidth(hits, new Thresholds(moduleSize));
  }

  public static Holder<Double> measureRight(Cell cell, int version, ByteBitmap source, double moduleSize, boolean exactAverage) {
    ScanLocator.ScanConfig config = new ScanLocator.ScanConfig(version, moduleSize);
    // Negative x offsets make the window reach leftward from one module right of the center.
    IntRect window =
        windowAround(cell.style, source, -moduleSize - 0.5d, -moduleSize * (config.maxRuns + 2) - 0.5d, moduleSize + 0.5d, moduleSize + 0.5d);
    // Flipped rows run right to left, starting near the center.
    List<Line> scanLines = verticalScanLines(window, true);
    List<PatternHit> hits = detectPatterns(scanLines, source, config, exactAverage);
    return estimateWidth(hits, new Thresholds(moduleSize));
  }

  /**
   * One line per column spanning the full height; segments from all columns are concatenated.
   */
  protected static List<ScanLocator.Segment>
      scanRows(ByteBitmap source, double moduleSize, double maxRunLength, double maxRunDelta, boolean enableSmoothing) {
    List<ScanLocator.Segment> segments = new ArrayList<ScanLocator.Segment>();
    int top = 0;
    int bottom = source.height - 1;
    for (int i = 0; i < source.width; i++) {
      Line scanLine = new Line(new IntPoint(i, top), new IntPoint(i, bottom));
      List<ScanLocator.Segment> lineSegments = scanLine(scanLine, source, moduleSize, maxRunLength, maxRunDelta, enableSmoothing);
      segments.addAll(lineSegments);
    }

    return segments;
  }

  /**
   * One line per row spanning the full width.
   */
  protected static List<ScanLocator.Segment>
      scanColumns(ByteBitmap source, double moduleSize, double maxRunLength, double maxRunDelta, boolean enableSmoothing) {
    List<ScanLocator.Segment> segments = new ArrayList<ScanLocator.Segment>();
    int left = 0;
    int right = source.width - 1;
    for (int i = 0; i < source.height; i++) {
      Line scanLine = new Line(new IntPoint(left, i), new IntPoint(right, i));
      List<ScanLocator.Segment> lineSegments = scanLine(scanLine, source, moduleSize, maxRunLength, maxRunDelta, enableSmoothing);
      segments.addAll(lineSegments);
    }

    return segments;
  }

  // Breadth-first grouping of segments whose midpoints lie within the given distances of each other.
  protected static List<ScanLocator.PointGroup>
      groupSegments(List<ScanLocator.Segment> segments, double maxRunLength, double maxRunDelta) {
    List<ScanLocator.PointGroup> groups = new ArrayList<ScanLocator.PointGroup>();
    List<ScanLocator.GraphNode> nodes = GraphNode.wrapAll(segments);
    SpatialIndex<GraphNode> segmentIndex = new GridIndex<GraphNode>(nodes);
    for (int i = 0; i < nodes.size(); i++) {
      List<ScanLocator.Segment> points = new ArrayList<ScanLocator.Segment>();
      ScanLocator.GraphNode node = nodes.get(i);
      if (node.visited) {
        continue;
      }

      // Each node not yet visited starts a new group, so a lone segment becomes a one-segment
      // group that isLongEnough later drops.
      node.visited = true;
      points.add(node.segment);
      List<ScanLocator.GraphNode> current = new ArrayList<ScanLocator.GraphNode>();
      List<ScanLocator.GraphNode> next = new ArrayList<ScanLocator.GraphNode>();
      current.add(node);
      while (0 < current.size()) {
        for (int j = 0; j < current.size(); j++) {
          ScanLocator.GraphNode top = current.get(j);
          // The radius is padded by 2 around the node's rounded midpoint, and the exact checks
          // below decide.
          List<ScanLocator.GraphNode> neighbors = segmentIndex.query(top, maxRunLength + 2.0d);
          for (int k = 0; k < neighbors.size(); k++) {
            ScanLocator.GraphNode neighbor = neighbors.get(k);
            if (neighbor.visited) {
              continue;
            }

            double distance = GeometryUtil.distance(top.segment.midpoint, neighbor.segment.midpoint);
            // delta is the larger of the x and y gaps between midpoints.
            double delta = MathHelper.max(MathHelper.abs(top.segment.midpoint.getX() - neighbor.segment.midpoint.getX()),
                MathHelper.abs(top.segment.midpoint.getY() - neighbor.segment.midpoint.getY()));
            // Both limits apply to the node that reached the neighbor, not to the seed, so a group
            // can chain across many segments.
            if (maxRunLength < distance || maxRunDelta < delta) {
              continue;
            }

            // Marking on discovery, not on expansion, keeps a node from entering next twice.
            neighbor.visited = true;
            points.add(neighbor.segment);
            next.add(neighbor);
          }
        }

        current = next;
        next = new ArrayList<ScanLocator.GraphNode>();
      }

      groups.add(new PointGroup(points));
    }

    return groups;
  }

  /**
   * Keeps the groups that pass isLongEnough, in input order.
   */
  protected static List<ScanLocator.PointGroup> filterGroups(List<ScanLocator.PointGroup> candidates, double moduleSize) {
    List<ScanLocator.PointGroup> longGroups = new ArrayList<ScanLocator.PointGroup>();
    for (int i = 0; i < candidates.size(); i++) {
      if (isLongEnough(candidates.get(i), moduleSize)) {
        longGroups.add(candidates.get(i));
      }
    }

    return longGroups;
  }

  /**
   * Rejects groups with fewer than two segments or whose bounding box has a shorter side over 2.5
   * modules; for moduleSize 4 the shorter side may be at most 10, whatever the longer side.
   */
  protected static boolean isLongEnough(ScanLocator.PointGroup candidate, double moduleSize) {
    if (candidate.segments.size() < 2) {
      return false;
    }

    IntRect rect = candidate.pointSet.toRect();
    if (2.5d * moduleSize < MathHelper.min(rect.getWidth(), rect.getHeight())) {
      return false;
    }

    return true;
  }

  protected static List<ScanLocator.Segment>
      scanLine(Line scanLine, ByteBitmap source, double moduleSize, double maxRunLength, double maxRunDelta, boolean enableSmoothing) {
    // Each line is thresholded on its own by otsuBinarize before being split into runs.
    ByteBitmap binary = Thresholder2.otsuBinarize(LineSampler.sampleLine(source, scanLine.start, scanLine.end, (byte) -1));
    List<RunLengthUtils.Run> runLengths = RunLengthUtils.runLengths(binary.data);
    List<ScanLocator.Segment> segments = new ArrayList<ScanLocator.Segment>();
    // Every run index is tried, so overlapping triples give overlapping segments.
    for (int i = 0; i < runLengths.size(); i++) {
      ScanLocator.Segment segment = matchSegment(scanLine, i, runLengths, moduleSize, maxRunLength, maxRunDelta);
      if (null != segment) {
        segments.add(segment);
      }
    }

    if (enableSmoothing) {
      // The segments found so far are indexed before any smoothed segment is added, so two
      // smoothed segments close together are both kept.
      List<RunLengthUtils.Run> smoothed = RunLengthUtils.smoothRuns(runLengths, 1, true);
      SpatialIndex<GraphNode> nodeIndex = new PointGraph<GraphNode>(GraphNode.wrapAll(segments));
      double maxDistance = MathHelper.max(moduleSize * .7d, 2.5d);
      List<ScanLocator.Segment> smoothedSegments = new ArrayList<ScanLocator.Segment>();
      // The bound is the unsmoothed count; matchSegment's size check on the smoothed list returns
      // null past its end.
      for (int i = 0; i < runLengths.size(); i++) {
        ScanLocator.Segment segment = matchSegment(scanLine, i, smoothed, moduleSize, maxRunLength, maxRunDelta);
        if (null == segment) {
          continue;
        }

        // Skip segments already found on the unsmoothed runs.
        List<GraphNode> nodes = nodeIndex.query(GeometryUtil.toIntPoint(segment.midpoint), maxDistance);
        if (0 < nodes.size()) {
          continue;
        }

        smoothedSegments.add(segment);
      }

      segments.addAll(smoothedSegments);
    }

    return segments;
  }

  protected static ScanLocator.Segment
      matchSegment(Line scanLine, int runIndex, List<RunLengthUtils.Run> runLengths, double moduleSize, double maxRunLength, double maxRunDelta) {
    int maxRuns = 3;
    // Three runs must exist from runIndex onward.
    if (runLengths.size() < runIndex + maxRuns) {
      return null;
    }

    // The first run must have a non-zero value after masking with 255.
    if (0 == (runLengths.get(runIndex).value & 255)) {
      return null;
    }

    int length = 0;
    // Example moduleSize 4 with limits 3.6 and 5.2: runs 5, 3, 4 deviate by 1, 1, 0 and total 12,
    // exactly 3 × 4, so a segment is made.
    for (int i = 0; i < maxRuns; i++) {
      int runLength = runLengths.get(runIndex + i).length;
      length += runLength;
      double delta = runLength - moduleSize;
      if (delta < 0.0d) {
        delta = -delta;
      }

      if (maxRunDelta < delta) {
        return null;
      }
    }

    if (maxRunLength < MathHelper.abs(length - 3.0d * moduleSize)) {
      return null;
    }

    int start = runLengths.get(runIndex).start;
    // end is the last pixel of the third run; pointsAlong maps both offsets along the line back to
    // image points.
    int end = runLengths.get(runIndex + maxRuns - 1).start + runLengths.get(runIndex + maxRuns - 1).length - 1;
    IntPoint[] points = LineSampler.pointsAlong(scanLine.start, scanLine.end, new int[] { start, end });
    return new ScanLocator.Segment(points[0], points[1]);
  }

  /**
   * Returns the first hit from start positions 0 to requiredRuns - 1 on the raw runs, then on
   * smoothed runs, so each line gives at most one hit.
   */
  protected static ScanLocator.PatternHit
      detectPattern(Line scanLine, ByteBitmap source, ScanLocator.ScanConfig config, boolean enableSmoothing) {
    ByteBitmap binary = Thresholder2.otsuBinarize(LineSampler.sampleLine(source, scanLine.start, scanLine.end, (byte) -1));
    List<RunLengthUtils.Run> runLengths = RunLengthUtils.runLengths(binary.data);
    for (int i = 0; i < config.requiredRuns; i++) {
      ScanLocator.PatternHit hit = matchPattern(scanLine, i, runLengths, config);
      if (null != hit) {
        return hit;
      }
    }

    if (enableSmoothing) {
      List<RunLengthUtils.Run> smoothed = RunLengthUtils.smoothRuns(runLengths, 1, true);
      for (int i = 0; i < config.requiredRuns; i++) {
        ScanLocator.PatternHit hit = matchPattern(scanLine, i, smoothed, config);
        if (null != hit) {
          return hit;
        }
      }
    }

    return null;
  }

  protected static ScanLocator.PatternHit
      matchPattern(Line scanLine, int runIndex, List<RunLengthUtils.Run> runs, ScanLocator.ScanConfig config) {
    if (runs.size() <= runIndex) {
      return null;
    }

    // The first run must match startColor after both are masked with 255.
    if ((config.startColor & 255) != (runs.get(runIndex).value & 255)) {
      return null;
    }

    int runCount = -1;
    int length = 0;
    // At most maxRuns runs are examined, fewer near the end of the list.
    int limit = MathHelper.min(runs.size(), runIndex + config.maxRuns);
    for (int i = runIndex; i < limit; i++) {
      int runLength = runs.get(i).length;
      double moduleSize = runLength - config.moduleSize;
      if (moduleSize < 0.0d) {
        moduleSize = -moduleSize;
      }

      // Any run deviating from moduleSize by more than maxLength rejects the whole start position.
      if (config.maxLength < moduleSize) {
        return null;
      }

      length += runLength;
      runCount = i;
    }

    // runCount stays -1 only when maxRuns is zero or negative, since the loop then does not run.
    if (runCount < 0) {
      return null;
    }

    int runLength = runCount - runIndex + 1;
    if (runLength < config.minRuns) {
      return null;
    }

    // Example moduleSize 4, maxRuns 8: runs 4, 5, 3, 4, 4, 4, 5, 4 each deviate by at most 1 ≤ 6
    // and total 33 against 32, and 1 ≤ 2.5 accepts the hit.
    double moduleSize = MathHelper.abs(config.moduleSize * runLength - length);
    if (config.minLength < moduleSize) {
      return null;
    }

    int start = runs.get(runIndex).start;
    // end is the last pixel of the last examined run.
    int end = runs.get(runCount).start + runs.get(runCount).length - 1;
    IntPoint[] points = LineSampler.pointsAlong(scanLine.start, scanLine.end, new int[] { start, end });
    return new ScanLocator.PatternHit(points[0], points[1], runLength);
  }

  /**
   * Lines with no hit are skipped, so the list may be shorter than lines or empty.
   */
  protected static List<ScanLocator.PatternHit>
      detectPatterns(List<Line> lines, ByteBitmap source, ScanLocator.ScanConfig config, boolean enableSmoothing) {
    List<ScanLocator.PatternHit> hits = new ArrayList<ScanLocator.PatternHit>();
    for (int i = 0; i < lines.size(); i++) {
      ScanLocator.PatternHit hit = detectPattern(lines.get(i), source, config, enableSmoothing);
      if (null != hit) {
        hits.add(hit);
      }
    }

    return hits;
  }

  /**
   * Median of the hits' start x; the estimate methods call it only on non-empty lists.
   */
  protected static int medianX(List<ScanLocator.PatternHit> hits) {
    List<Integer> xs = new ArrayList<Integer>();
    for (int i = 0; i < hits.size(); i++) {
      xs.add(hits.get(i).start.getX());
    }

    return IntStats.median(xs);
  }

  protected static int medianY(List<ScanLocator.PatternHit> hits) {
    List<Integer> ys = new ArrayList<Integer>();
    for (int i = 0; i < hits.size(); i++) {
      ys.add(hits.get(i).start.getY());
    }

    return IntStats.median(ys);
  }

  /**
   * Keeps hits whose start x lies within maxXDistance of the median, inclusive.
   */
  protected static List<ScanLocator.PatternHit> filterByLeft(List<ScanLocator.PatternHit> hits, int medianX, double maxXDistance) {
    List<ScanLocator.PatternHit> xHits = new ArrayList<ScanLocator.PatternHit>();
    for (int i = 0; i < hits.size(); i++) {
      ScanLocator.PatternHit columnHit = hits.get(i);
      double distanceX = MathHelper.abs(medianX - columnHit.start.getX());
      if (maxXDistance < distanceX) {
        continue;
      }

      xHits.add(columnHit);
    }

    return xHits;
  }

  /**
   * Keeps hits whose start y lies within maxYDistance of the median, inclusive.
   */
  protected static List<ScanLocator.PatternHit> filterByRight(List<ScanLocator.PatternHit> hits, int medianY, double maxYDistance) {
    List<ScanLocator.PatternHit> yHits = new ArrayList<ScanLocator.PatternHit>();
    for (int i = 0; i < hits.size(); i++) {
      ScanLocator.PatternHit rowHit = hits.get(i);
      double distanceY = MathHelper.abs(medianY - rowHit.start.getY());
      if (maxYDistance < distanceY) {
        continue;
      }

      yHits.add(rowHit);
    }

    return yHits;
  }

  protected static Holder<Double> estimateWidth(List<ScanLocator.PatternHit> hits, Thresholds thresholds) {
    if (hits.size() <= 0) {
      return null;
    }

    int medianX = medianX(hits);
    // First pass: for moduleSize 4, a hit starting 5 pixels from the median x is dropped.
    List<ScanLocator.PatternHit> xHits = filterByLeft(hits, medianX, thresholds.minDistance);
    if (xHits.size() <= 0) {
      return null;
    }

    int medianY = medianY(xHits);
    // The second pass uses the median y of the first survivors with the tighter maxDistance; fewer
    // than minCount survivors give null.
    List<ScanLocator.PatternHit> yHits = filterByRight(xHits, medianY, thresholds.maxDistance);
    if (yHits.size() < thresholds.minCount) {
      return null;
    }

    double width = 0.0d;
    for (int i = 0; i < yHits.size(); i++) {
      ScanLocator.PatternHit hit = yHits.get(i);
      width += hit.start.getY();
    }

    // The result is the mean start y of the survivors.
    width /= yHits.size();
    return new Holder<Double>(width);
  }

  protected static Holder<Double> estimateHeight(List<ScanLocator.PatternHit> hits, Thresholds thresholds) {
    if (hits.size() <= 0) {
      return null;
    }

    int medianY = medianY(hits);
    // First pass on start y with minDistance, then a second pass on start x with maxDistance.
    List<ScanLocator.PatternHit> yHits = filterByRight(hits, medianY, thresholds.minDistance);
    if (yHits.size() <= 0) {
      return null;
    }

    int medianX = medianX(yHits);
    List<ScanLocator.PatternHit> xHits = filterByLeft(yHits, medianX, thresholds.maxDistance);
    if (xHits.size() < thresholds.minCount) {
      return null;
    }

    double height = 0.0d;
    for (int i = 0; i < xHits.size(); i++) {
      ScanLocator.PatternHit hit = xHits.get(i);
      height += hit.start.getX();
    }

    // The result is the mean start x of the survivors.
    height /= xHits.size();
    return new Holder<Double>(height);
  }

  /**
   * One line per row of rect, each spanning its width left to right, or right to left when
   * flipped.
   */
  protected static List<Line> verticalScanLines(IntRect rect, boolean flipped) {
    List<Line> lines = new ArrayList<Line>();
    int left = rect.getLeft();
    int right = rect.getLeft() + rect.getWidth() - 1;
    if (flipped) {
      int temp = left;
      left = right;
      right = temp;
    }

    for (int i = 0; i < rect.getHeight(); i++) {
      int y = i + rect.getTop();
      Line line = new Line(new IntPoint(left, y), new IntPoint(right, y));
      lines.add(line);
    }

    return lines;
  }

  /**
   * One line per column of rect, each spanning its height top to bottom, or bottom to top when
   * flipped.
   */
  protected static List<Line> horizontalScanLines(IntRect rect, boolean flipped) {
    List<Line> lines = new ArrayList<Line>();
    int top = rect.getTop();
    int bottom = rect.getTop() + rect.getHeight() - 1;
    if (flipped) {
      int temp = top;
      top = bottom;
      bottom = temp;
    }

    for (int i = 0; i < rect.getWidth(); i++) {
      int x = i + rect.getLeft();
      Line line = new Line(new IntPoint(x, top), new IntPoint(x, bottom));
      lines.add(line);
    }

    return lines;
  }

  protected static IntRect windowAround(FloatPoint center, ByteBitmap source, double dx0, double dx1, double dy0, double dy1) {
    // Half-even rounding sends 95.5 to 96 and 104.5 to 104.
    int x0 = (int) MathHelper.roundHalfEven(center.getX() - dx0);
    int x1 = (int) MathHelper.roundHalfEven(center.getX() + dx1);
    int y0 = (int) MathHelper.roundHalfEven(center.getY() - dy0);
    int y1 = (int) MathHelper.roundHalfEven(center.getY() + dy1);
    // The swaps let callers pass negative offsets to make the window reach the other way.
    if (x1 < x0) {
      int temp = x0;
      x0 = x1;
      x1 = temp;
    }

    if (y1 < y0) {
      int temp = y0;
      y0 = y1;
      y1 = temp;
    }

    // Width and height count both bounds; the rectangle then goes through clipRect.
    IntRect window = new IntRect(x0, y0, x1 - x0 + 1, y1 - y0 + 1);
    return BitmapUtils.clipRect(source, window);
  }

  protected static List<PatternFinder.Candidate> filterFinders(List<PatternFinder.Candidate> regions, double moduleSize, double maxOuter, double minInner,
      double maxDelta) {
    List<PatternFinder.Candidate> filteredFinders = new ArrayList<PatternFinder.Candidate>();
    // The multipliers become pixel limits.
    maxOuter *= moduleSize;
    minInner *= moduleSize;
    maxDelta *= moduleSize;
    for (int i = 0; i < regions.size(); i++) {
      PatternFinder.Candidate candidate = regions.get(i);
      IntRect rect = candidate.region.toRect();
      double outer = MathHelper.max(rect.getWidth(), rect.getHeight());
      double inner = MathHelper.min(rect.getWidth(), rect.getHeight());
      double delta = MathHelper.abs((double) rect.getHeight() - rect.getWidth());
      // Limits are inclusive: a region exactly maxOuter long or exactly minInner wide is kept.
      if (maxOuter < outer || inner < minInner || maxDelta < delta) {
        continue;
      }

      filteredFinders.add(candidate);
    }

    return filteredFinders;
  }

  protected static List<FloatPoint> offsetPoints(List<FloatPoint> candidates, IntPoint offset) {
    // A new list is returned, and the input list is left unchanged.
    List<FloatPoint> offsetCandidates = new ArrayList<FloatPoint>();
    for (int i = 0; i < candidates.size(); i++) {
      FloatPoint candidate = candidates.get(i);
      offsetCandidates.add(new com.aspose.python.barcode.internal.graphics.FloatPoint(candidate.getX() + offset.getX(),
          candidate.getY() + offset.getY()));
    }

    return offsetCandidates;
  }
}
