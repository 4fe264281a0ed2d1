/*
 * Measures and shapes a barcode grid from detected pattern states (DetectionState), whose
 * transform is a Grid made of two axis lines, a box width and height, and a center. Helpers orient
 * that box to a given edge and expand it into corner quads. Others derive module counts and sizes
 * from distances between three pattern centers and test whether those centers form a plausible
 * right-angled set. findAlignmentPatterns flood-fills dark and light regions and pairs fitting
 * ones. sampleGrid walks module by module from a pattern center through the image to find the grid
 * edges, then widens the resulting quad; the remaining methods reorder corners, scan run lengths
 * along borders and apply minimum-size checks.
 */
package com.aspose.python.barcode.internal.detector2;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.spatial.Locatable;
import com.aspose.python.barcode.internal.graphics.FloatPoint;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.geometry2.Binarizer;
import com.aspose.python.barcode.internal.geometry2.Direction;
import com.aspose.python.barcode.internal.geometry2.FloatLine;
import com.aspose.python.barcode.internal.geometry2.FloatQuad;
import com.aspose.python.barcode.internal.geometry2.FloodFill;
import com.aspose.python.barcode.internal.geometry2.GeometryUtil;
import com.aspose.python.barcode.internal.geometry2.LineSampler;
import com.aspose.python.barcode.internal.geometry2.PointBounds;
import com.aspose.python.barcode.internal.geometry2.Quad;
import com.aspose.python.barcode.internal.geometry2.QuadDilator;
import com.aspose.python.barcode.internal.geometry2.RunLengthUtils;
import com.aspose.python.barcode.internal.geometry2.Thresholder2;
import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.bitmap.ByteBitmap2;
import com.aspose.python.barcode.internal.tuples.Pair;

import java.util.ArrayList;
import java.util.List;

/**
 * Holder of static geometry helpers; the nested classes are plain mutable records passed between
 * them.
 */
public class PatternFinder
{
    /**
     * Returns a copy of the state's grid whose axisA is the axis closer in angle to the given
     * line, so width always measures along that line. Example: a line at 10° against axes at 0°
     * and 90° keeps the box; a line at 80° returns flip(), which swaps the axes and swaps width
     * with height. The state's own transform is left unchanged.
     */
    public static PatternFinder.Grid boxFromEdge(com.aspose.python.barcode.internal.detect3.DetectionState finder, com.aspose.python.barcode.internal.geometry2.Direction line) {
        PatternFinder.Grid box = new PatternFinder.Grid(finder.transform);
        // A transform without axes gets a horizontal and a vertical axis through its center, set
        // only on the copy.
        if (finder.transform.axisA == null) {
            box.axisA = GeometryUtil.lineAtAngle(0.0, finder.transform.center);
            box.axisB = GeometryUtil.lineAtAngle(1.5707963267948966, finder.transform.center);
        }
        float toA = (float)GeometryUtil.angleBetween(line.getAngle(), box.axisA.getAngle());
        float toB = (float)GeometryUtil.angleBetween(line.getAngle(), box.axisB.getAngle());
        if (toA < toB) {
            return box;
        }
        return box.flip();
    }
    /**
     * Orients the state's box to the direction running from pt1 to pt2.
     */
    public static PatternFinder.Grid boxFromPoints(final com.aspose.python.barcode.internal.detect3.DetectionState finder, final FloatPoint pt1, final FloatPoint pt2) {
        final com.aspose.python.barcode.internal.geometry2.Direction line = new com.aspose.python.barcode.internal.geometry2.Direction(pt1, pt2);
        return boxFromEdge(finder, line);
    }
    public static FloatQuad scaleBox(PatternFinder.Grid box, double scale) {
        return scaleBoxAbout(box, box.center, scale);
    }
    /**
     * Same as scaleBox, applied to the state's transform about its own center.
     */
    public static FloatQuad quadOfScaled(final com.aspose.python.barcode.internal.detect3.DetectionState s, final double scale) {
        return scaleBoxAbout(s.transform, s.transform.center, scale);
    }
    /**
     * Builds the quad of the box scaled by `scale` about `center`. Segments along each axis, sized
     * from the scaled width and height, give the side midpoints. Lines parallel to the other axis
     * through those endpoints are then intersected pairwise to get the four corners.
     */
    public static FloatQuad scaleBoxAbout(final PatternFinder.Grid box, final FloatPoint center, final double scale) {
        final com.aspose.python.barcode.internal.geometry2.Direction l1 = box.axisA;
        final com.aspose.python.barcode.internal.geometry2.Direction l2 = box.axisB;
        final float w = (float)box.width;
        final float h = (float)box.height;
        final FloatLine v1 = GeometryUtil.segmentAlong(w * scale / 2.0, l1, center);
        final FloatLine v2 = GeometryUtil.segmentAlong(h * scale / 2.0, l2, center);
        final com.aspose.python.barcode.internal.geometry2.Direction v3 = GeometryUtil.lineAtAngle(l2.getAngle(), v1.start);
        final com.aspose.python.barcode.internal.geometry2.Direction v4 = GeometryUtil.lineAtAngle(l1.getAngle(), v2.start);
        final FloatPoint tl = GeometryUtil.intersect(v3, v4).getPoint();
        final com.aspose.python.barcode.internal.geometry2.Direction v5 = GeometryUtil.lineAtAngle(l2.getAngle(), v1.end);
        final FloatPoint tr = GeometryUtil.intersect(v5, v4).getPoint();
        final com.aspose.python.barcode.internal.geometry2.Direction v6 = GeometryUtil.lineAtAngle(l1.getAngle(), v2.end);
        final FloatPoint br = GeometryUtil.intersect(v5, v6).getPoint();
        final FloatPoint bl = GeometryUtil.intersect(GeometryUtil.lineAtAngle(l2.getAngle(), v1.start), v6).getPoint();
        // Swaps topRight and bottomLeft when the first three corners are not clockwise, so the
        // returned quad has clockwise order whatever the directions of the axes.
        if (GeometryUtil.isClockwise(tl, tr, br)) {
            return new FloatQuad(tl, tr, br, bl);
        }
        return new FloatQuad(tl, bl, br, tr);
    }
    /**
     * Quad of the state's box scaled ninefold about its center; sampleGrid uses it as the area for
     * picking a dark threshold.
     */
    public static FloatQuad quadOf(final com.aspose.python.barcode.internal.detect3.DetectionState s) {
        return scaleBoxAbout(s.transform, s.transform.center, 9.0);
    }
    /**
     * Returns the quad's corners rotated so the corner nearest `tl` becomes topLeft, keeping their
     * cyclic order; the stored points are copies.
     */
    public static Corners orderCorners(final FloatPoint tl, final FloatQuad quad) {
        final Corners cor = new Corners();
        // If no corner is nearer than this start value (an empty quad or NaN distances), bestI
        // stays -1 and rotateQuad leaves the order unchanged.
        double best = 2.147483647E9;
        int bestI = -1;
        for (int i = 0; i < quad.cornerCount(); ++i) {
            final double d = GeometryUtil.distance(tl, quad.getCorner(i));
            if (d < best) {
                best = d;
                bestI = i;
            }
        }
        // Rotating with reverse set, bestI times, moves corner bestI to slot 0. For bestI 2, the
        // old bottomRight becomes topLeft and the old topRight becomes bottomLeft.
        final FloatQuad rotated = rotateQuad(quad, bestI, true);
        cor.topLeft = rotated.topLeft.copy();
        cor.topRight = rotated.topRight.copy();
        cor.bottomRight = rotated.bottomRight.copy();
        cor.bottomLeft = rotated.bottomLeft.copy();
        return cor;
    }
    /**
     * Estimates one module count shared by both directions, from s1 to s2 and from s1 to s3, then
     * recomputes each direction's module size from that shared count. The average field holds the
     * shared count, not a size. Example: counts 35 and 37 average to 36, and a center distance of
     * 202 then gives a size of (202 + 1) / 29 = 7.0.
     */
    public static SizeTriple moduleSizes(final com.aspose.python.barcode.internal.detect3.DetectionState s1, final com.aspose.python.barcode.internal.detect3.DetectionState s2, final com.aspose.python.barcode.internal.detect3.DetectionState s3) {
        final SizeTriple t = new SizeTriple();
        final ModuleMetrics hm = moduleMetrics(s1, s2);
        final ModuleMetrics vm = moduleMetrics(s1, s3);
        final float best = (hm.moduleCount + vm.moduleCount) / 2.0f;
        final ModuleMetrics hb = moduleMetricsFrom(best, s1.transform.center, s2.transform.center);
        final ModuleMetrics vb = moduleMetricsFrom(best, s1.transform.center, s3.transform.center);
        t.average = best;
        t.horizontal = hb.moduleSize;
        t.vertical = vb.moduleSize;
        return t;
    }
    /**
     * The module size is the mean width of both boxes oriented along the line between the two
     * centers. The count is the center distance measured in module sizes, plus 7. Example: centers
     * 140 apart with box widths 4.8 and 5.2 give size 5.0 and count 28 + 7 = 35.
     */
    public static ModuleMetrics moduleMetrics(final com.aspose.python.barcode.internal.detect3.DetectionState s1, final com.aspose.python.barcode.internal.detect3.DetectionState s2) {
        final ModuleMetrics r = new ModuleMetrics();
        final double mx = GeometryUtil.distance(s1.transform.center, s2.transform.center);
        final PatternFinder.Grid b1 = boxFromPoints(s1, s1.transform.center, s2.transform.center);
        final PatternFinder.Grid b2 = boxFromPoints(s2, s1.transform.center, s2.transform.center);
        final double m = (b1.width + b2.width) / 2.0;
        r.moduleCount = (float)(mx / m) + 7.0f;
        r.moduleSize = (float)m;
        return r;
    }
    /**
     * Inverse of moduleMetrics: it divides the center distance plus one by moduleCount minus 7. A
     * count of exactly 7 divides by zero in floating point and yields an infinite size rather than
     * throwing.
     */
    public static ModuleMetrics moduleMetricsFrom(final float moduleCount, final FloatPoint pt1, final FloatPoint pt2) {
        final ModuleMetrics r = new ModuleMetrics();
        r.moduleCount = moduleCount;
        r.moduleSize = (float)((GeometryUtil.distance(pt1, pt2) + 1.0) / (moduleCount - 7.0f));
        return r;
    }
    /**
     * Accepts three pattern centers only if all three tests pass. First, the angleAt value for the
     * centers must lie within skewMax of a right angle. Second, the two side lengths, rescaled to
     * a common module size, may differ relatively by at most skewMax. Third, the measured
     * topRight–bottomLeft distance may differ relatively from the Pythagorean diagonal of the two
     * sides by at most orthoMax.
     */
    public static boolean isValidTriangle(final FinderSet s) {
        // 0.08726646 rad is 5 degrees; below, it bounds both the skew and the ortho ratio.
        final float skewMax = 0.08726646f;
        final float orthoMax = 0.05f;
        final double skew = MathHelper.abs(1.5707963267948966 - GeometryUtil.angleAt(s.topLeft.transform.center, s.topRight.transform.center, s.bottomLeft.transform.center));
        final PatternFinder.Grid b1 = boxFromPoints(s.topLeft, s.topLeft.transform.center, s.topRight.transform.center);
        final PatternFinder.Grid b2 = boxFromPoints(s.topRight, s.topLeft.transform.center, s.topRight.transform.center);
        final float horizontalModuleSize = (float)(b1.width + b2.width) / 2.0f;
        // This is a pixel distance plus one, not a count of modules; the same holds for
        // verticalModules and diagonalModules.
        final float horizonalModules = (float)GeometryUtil.distance(s.topLeft.transform.center, s.topRight.transform.center) + 1.0f;
        final PatternFinder.Grid b3 = boxFromPoints(s.topLeft, s.topLeft.transform.center, s.bottomLeft.transform.center);
        final PatternFinder.Grid b4 = boxFromPoints(s.bottomLeft, s.topLeft.transform.center, s.bottomLeft.transform.center);
        final float verticalModuleSize = (float)(b3.width + b4.width) / 2.0f;
        final float verticalModules = (float)GeometryUtil.distance(s.topLeft.transform.center, s.bottomLeft.transform.center) + 1.0f;
        final float diagonalModules = (float)GeometryUtil.distance(s.topRight.transform.center, s.bottomLeft.transform.center) + 1.0f;
        final float commonModuleSize = MathHelper.max(horizontalModuleSize, verticalModuleSize);
        // Dividing each side by its own module size and multiplying by the larger size compares
        // the sides in modules, so unequal module sizes do not count as a length mismatch.
        // Example: sides 101 and 121 with sizes 5 and 6 scale to 121.2 and 121, giving ortho ≈
        // 0.002.
        final float horizontalSize = horizonalModules / horizontalModuleSize * commonModuleSize;
        final float verticalSize = verticalModules / verticalModuleSize * commonModuleSize;
        final float ortho = MathHelper.abs(horizontalSize - verticalSize) / MathHelper.max(horizontalSize, verticalSize);
        // Example: two sides of 101 give a computed diagonal of about 142.8. A measured 142.4 then
        // differs by about 0.003 relatively and passes the 0.05 limit.
        final float calculatedDiagonal = (float)MathHelper.sqrt(horizonalModules * horizonalModules + verticalModules * verticalModules);
        final float diag = MathHelper.abs(calculatedDiagonal - diagonalModules) / MathHelper.max(calculatedDiagonal, diagonalModules);
        boolean result = true;
        if (skewMax < skew) {
            result = false;
        }
        if (skewMax < ortho) {
            result = false;
        }
        if (orthoMax < diag) {
            result = false;
        }
        return result;
    }
    /**
     * Collects connected components of pixels equal to 0 in the mask. Each pixel still 0 when the
     * scan reaches it is set to 1 and flood-filled with fill value 1, and it seeds a new
     * candidate. The mask's bytes are therefore overwritten. Each candidate gets its pixel list,
     * centroid and bounds.
     */
    public static GenericList2<Candidate> findRegions(final ByteBitmap2 image) {
        final GenericList2<Candidate> candidates = new GenericList2<Candidate>();
        final byte[] grid = image.getData();
        final int width = image.getWidth();
        for (int y = 0; y < image.getHeight(); ++y) {
            for (int x = 0; x < width; ++x) {
                final int i = y * width + x;
                if (grid[i] == 0) {
                    grid[i] = 1;
                    final Candidate candidate = new Candidate();
                    final GenericList2<IntPoint> seeds = new GenericList2<IntPoint>();
                    seeds.addItem(new IntPoint(x, y));
                    // The last argument caps the fill at the whole image area.
                    FloodFill.floodFillMask(image, seeds, (byte)1, false, candidate.modules, image.getWidth() * image.getHeight());
                    candidate.center = GeometryUtil.centroid(candidate.modules).getPoint();
                    candidate.region = new PointBounds(candidate.modules);
                    candidates.addItem(candidate);
                }
            }
        }
        return candidates;
    }
    /**
     * Looks for a light region about three module widths across that has a dark region about one
     * module wide near its center. The grid's width and height serve as the module sizes along
     * axisA and axisB. Each dark region pairs at most once through visited, and each light region
     * yields at most one match. Resulting centers are shifted by offset into the caller's
     * coordinates.
     */
    public static GenericList2<AlignmentPattern> findAlignmentPatterns(final IntPoint offset, final ByteBitmap image, final PatternFinder.Grid fmatrix) {
        final GenericList2<AlignmentPattern> matches = new GenericList2<AlignmentPattern>();
        // Dark regions come from the mask built for byte 0 and light ones from the mask built for
        // byte -1 (0xFF); findRegions overwrites each mask.
        final GenericList2<Candidate> darks = findRegions(FloodFill.toMask(image, (byte)0));
        final GenericList2<Candidate> lights = findRegions(FloodFill.toMask(image, (byte)(-1)));
        // A dark center must lie within half the smaller module size of the light center, but
        // never closer than a 1.5-pixel allowance.
        float moduleAreaMax = (float)MathHelper.min(fmatrix.width, fmatrix.height) * 0.5f;
        if (moduleAreaMax < 1.5f) {
            moduleAreaMax = 1.5f;
        }
        // A light region is dropped when, along either axis, its extent misses three module widths
        // by more than 3 pixels and also by more than 44% of that expected extent. Example: module
        // width 4 expects 12; an extent of 17 misses by 5 pixels but only by 42%, so it stays.
        for (int i = 0; i < lights.size(); ++i) {
            final Candidate light = lights.getAt(i);
            final Pair<Double, Double> lightBox = estimateOffset(fmatrix, light);
            final float moduldGapW = MathHelper.abs((float)(lightBox.first - (float)fmatrix.width * 3.0f));
            final float moduleGapUnitW = moduldGapW / ((float)fmatrix.width * 3.0f);
            final float moduldGapH = MathHelper.abs((float)(lightBox.second - (float)fmatrix.height * 3.0f));
            final float moduleGapUnitH = moduldGapH / ((float)fmatrix.height * 3.0f);
            if (3.0f < moduldGapW && 0.44f < moduleGapUnitW) {
                continue;
            }
            if (3.0f < moduldGapH && 0.44f < moduleGapUnitH) {
                continue;
            }
            Candidate matching = null;
            // Takes the first unvisited dark region near enough whose extents lie within 2 pixels
            // or 52% of one module width on each axis, so the scan order of findRegions decides
            // between several fits.
            for (int j = 0; j < darks.size(); ++j) {
                final Candidate dark = darks.getAt(j);
                if (!dark.visited) {
                    if (moduleAreaMax < GeometryUtil.distance(light.center, dark.center)) {
                        continue;
                    }
                    final Pair<Double, Double> darkBox = estimateOffset(fmatrix, dark);
                    final float moduldGap2W = MathHelper.abs((float)(darkBox.first - (float)fmatrix.width));
                    final float moduleGap2UnitW = moduldGap2W / (float)fmatrix.width;
                    final float moduldGap2H = MathHelper.abs((float)(darkBox.second - (float)fmatrix.height));
                    final float moduleGap2UnitH = moduldGap2H / (float)fmatrix.height;
                    if (2.0f < moduldGap2W && 0.52f < moduleGap2UnitW) {
                        continue;
                    }
                    if (2.0f < moduldGap2H && 0.52f < moduleGap2UnitH) {
                        continue;
                    }
                    matching = dark;
                    break;
                }
            }
            if (null != matching) {
                matching.visited = true;
                final AlignmentPattern p = new AlignmentPattern();
                // The pattern center is the midpoint of the light and dark centers, moved by
                // offset.
                p.center = new FloatPoint(offset.getX() + (light.center.getX() + matching.center.getX()) / 2.0f, offset.getY() + (light.center.getY() + matching.center.getY()) / 2.0f);
                matches.addItem(p);
            }
        }
        return matches;
    }
    /**
     * Measures a region's extents along the grid's two axes, returned in axisA, axisB order. A
     * region of fewer than two pixels returns (0, 0), which findAlignmentPatterns treats as
     * missing the expected size by a full 3 or 1 module widths.
     */
    private static Pair<Double, Double> estimateOffset(final PatternFinder.Grid fmatrix, final Candidate candidate) {
        if (candidate.modules.size() < 2) {
            return new Pair<Double, Double>(0.0, 0.0);
        }
        // axes nearly perpendicular: take the extents from the bounding box
        if (MathHelper.abs(fmatrix.axisB.getAngle() - fmatrix.axisA.getAngle()) > 1.3962634015954636 && fmatrix.width > 2.0 && fmatrix.height > 2.0) {
            final IntRect bounds = candidate.region.toRect();
            // The raw angle difference must exceed 1.396 rad (80°) and both sizes must exceed 2
            // pixels. The bounding-box width then goes to whichever axis lies closer to angle 0.
            if (GeometryUtil.angleBetween(fmatrix.axisA.getAngle(), 0.0) < GeometryUtil.angleBetween(fmatrix.axisB.getAngle(), 0.0)) {
                return new Pair<Double, Double>((double)bounds.getWidth(), (double)bounds.getHeight());
            }
            return new Pair<Double, Double>((double)bounds.getHeight(), (double)bounds.getWidth());
        }
        // Otherwise every pixel is projected onto each axis, and the span between the outermost
        // projections plus one pixel is the extent. For example, a single row of 5 pixels along
        // axisA would measure 4 + 1 = 5.
        final IntPoint[] points = candidate.modules.toArray(new IntPoint[0]);
        final FloatLine extentA = GeometryUtil.projectExtent(fmatrix.axisA, points);
        final double lengthA = GeometryUtil.distance(extentA.start, extentA.end);
        final FloatLine extentB = GeometryUtil.projectExtent(fmatrix.axisB, points);
        final double lengthB = GeometryUtil.distance(extentB.start, extentB.end);
        return new Pair<Double, Double>(lengthA + 1.0, lengthB + 1.0);
    }
    /**
     * Returns the box dimensions oriented to lineA, together with either the given lines
     * (useGiven) or that box's own axes. Width is measured along the box axis nearest lineA in
     * both cases.
     */
    public static Lines linesFor(final com.aspose.python.barcode.internal.detect3.DetectionState state, final Direction lineA, final Direction lineB, final boolean useGiven) {
        final Lines lines = new Lines();
        final PatternFinder.Grid box = boxFromEdge(state, lineA);
        if (useGiven) {
            lines.lineA = lineA;
            lines.lineB = lineB;
        }
        else {
            lines.lineA = box.axisA;
            lines.lineB = box.axisB;
        }
        lines.width = box.width;
        lines.height = box.height;
        return lines;
    }
    /**
     * Keeps tl fixed and moves the other three corners along their own directions from tl to
     * (distance + 1) / tld * trd. This rescales both sides and the diagonal by about trd / tld.
     * Example: tl and tr 99 apart, with tld 2 and trd 3, place the new corner 150 from tl.
     */
    public static FloatQuad quadFromCorners(final FloatPoint tl, final FloatPoint tr, final FloatPoint bl, final FloatPoint br, final float tld, final float trd) {
        final double term1 = GeometryUtil.distance(tl, tr) + 1.0;
        final double term2 = GeometryUtil.distance(tl, bl) + 1.0;
        final double term3 = GeometryUtil.distance(tl, br) + 1.0;
        final com.aspose.python.barcode.internal.geometry2.Direction l1 = new com.aspose.python.barcode.internal.geometry2.Direction(tl, tr);
        final com.aspose.python.barcode.internal.geometry2.Direction l2 = new com.aspose.python.barcode.internal.geometry2.Direction(tl, bl);
        final com.aspose.python.barcode.internal.geometry2.Direction l3 = new com.aspose.python.barcode.internal.geometry2.Direction(tl, br);
        final FloatPoint ntr = GeometryUtil.stepToward(l1, term1 / tld * trd, tl, tr, true);
        final FloatPoint nbl = GeometryUtil.stepToward(l2, term2 / tld * trd, tl, bl, true);
        final FloatPoint nbr = GeometryUtil.stepToward(l3, term3 / tld * trd, tl, br, true);
        return new FloatQuad(tl, ntr, nbr, nbl);
    }
    /**
     * Places the new topRight at width * tld from tl toward tr, and the new bottomLeft at height *
     * trd toward bl; width and height come from the box oriented to tl→tr. bottomRight lies along
     * tl→br at a distance from lawOfCosines with π minus the angleAt value. Under the usual c² =
     * a² + b² − 2ab·cos γ, this is the diagonal of the parallelogram spanned by the two new sides;
     * sides 3 and 4 at a right angle give 5.
     */
    public static FloatQuad quadFromPoints(final com.aspose.python.barcode.internal.detect3.DetectionState state, final FloatPoint tl, final FloatPoint tr, final FloatPoint bl, final FloatPoint br, final float tld, final float trd) {
        final com.aspose.python.barcode.internal.geometry2.Direction l1 = new com.aspose.python.barcode.internal.geometry2.Direction(tl, tr);
        final com.aspose.python.barcode.internal.geometry2.Direction l2 = new com.aspose.python.barcode.internal.geometry2.Direction(tl, bl);
        final PatternFinder.Grid b = boxFromEdge(state, l1);
        final float width = (float)b.width;
        final float height = (float)b.height;
        final FloatPoint ntr = GeometryUtil.stepToward(l1, width * tld, tl, tr, true);
        final FloatPoint nbl = GeometryUtil.stepToward(l2, height * trd, tl, bl, true);
        final com.aspose.python.barcode.internal.geometry2.Direction l3 = new com.aspose.python.barcode.internal.geometry2.Direction(tl, br);
        final double diagonal = GeometryUtil.lawOfCosines(width * tld, height * trd, 3.141592653589793 - GeometryUtil.angleAt(tl, ntr, nbl));
        final FloatPoint nbr = GeometryUtil.stepToward(l3, diagonal, tl, br, true);
        return new FloatQuad(tl, ntr, nbr, nbl);
    }
    /**
     * Finds the grid quad from one pattern state and points toward the other two corners. A dark
     * threshold is taken inside the ninefold pattern box. traceEdge then walks from the pattern
     * center horizontal − 4 modules on one side of the horizontal axis and 3 on the other, and
     * likewise vertical − 4 and 3 on the vertical axis. Each axis thus spans horizontal − 1 or
     * vertical − 1 module steps between its two trace ends.
     */
    public static FloatQuad sampleGrid(final ByteBitmap image, final com.aspose.python.barcode.internal.detect3.DetectionState finder, final FloatPoint topLeft, final FloatPoint topRight, final FloatPoint bottomLeft, final int horizontal, final int vertical) {
        final FloatQuad quad = quadOf(finder);
        final byte darkLimit = Binarizer.quadThreshold(image, new Quad(quad), 20);
        // Orienting the box to topLeft→topRight makes lh the axis nearest that edge and width the
        // module size along it.
        final PatternFinder.Grid b = boxFromPoints(finder, topLeft, topRight);
        final float width = (float)b.width;
        final float height = (float)b.height;
        final com.aspose.python.barcode.internal.geometry2.Direction lh = b.axisA;
        final com.aspose.python.barcode.internal.geometry2.Direction lv = b.axisB;
        // Far points 10000 pixels along each axis, on the side picked by the flag relative to
        // topRight or bottomLeft; they only give traceEdge a heading.
        final FloatPoint h1 = GeometryUtil.moveAlongAngle(lh.getAngle(), 10000.0, finder.transform.center, topRight, true);
        final FloatPoint v1 = GeometryUtil.moveAlongAngle(lv.getAngle(), 10000.0, finder.transform.center, bottomLeft, true);
        final FloatPoint htr = traceEdge(image, finder.transform.center, h1, lh, lv, width, height, horizontal - 4, darkLimit);
        final FloatPoint vbr = traceEdge(image, finder.transform.center, v1, lv, lh, height, width, vertical - 4, darkLimit);
        final FloatPoint h2 = GeometryUtil.moveAlongAngle(lh.getAngle(), 10000.0, finder.transform.center, topRight, false);
        final FloatPoint v2 = GeometryUtil.moveAlongAngle(lv.getAngle(), 10000.0, finder.transform.center, bottomLeft, false);
        final FloatPoint htl = traceEdge(image, finder.transform.center, h2, lh, lv, width, height, 3, darkLimit);
        final FloatPoint vbl = traceEdge(image, finder.transform.center, v2, lv, lh, height, width, 3, darkLimit);
        // These four are lines, not corners: tl and tr run along lh through the two vertical trace
        // ends, and bl and br run along lv through the two horizontal trace ends. Intersecting
        // them gives the unclipped quad.
        final com.aspose.python.barcode.internal.geometry2.Direction tl = com.aspose.python.barcode.internal.geometry2.GeometryUtil.lineAtAngle(lh.getAngle(), vbl);
        final com.aspose.python.barcode.internal.geometry2.Direction tr = com.aspose.python.barcode.internal.geometry2.GeometryUtil.lineAtAngle(lh.getAngle(), vbr);
        final com.aspose.python.barcode.internal.geometry2.Direction bl = com.aspose.python.barcode.internal.geometry2.GeometryUtil.lineAtAngle(lv.getAngle(), htl);
        final com.aspose.python.barcode.internal.geometry2.Direction br = com.aspose.python.barcode.internal.geometry2.GeometryUtil.lineAtAngle(lv.getAngle(), htr);
        final FloatQuad unclipped = new FloatQuad(com.aspose.python.barcode.internal.geometry2.GeometryUtil.intersectQuad(tl, br, tr, bl, false));
        // The quad grows by half the diagonal of one cell, where each cell side is a quad side
        // divided by the cell count minus one. Example: sides of 200 pixels with horizontal and
        // vertical both 21 give 10 × 10 cells, a diagonal of about 14.14 and a dilation of about
        // 7.07.
        return QuadDilator.dilateQuad(unclipped, MathHelper.sqrt(MathHelper.pow(com.aspose.python.barcode.internal.geometry2.GeometryUtil.distance(unclipped.topLeft, unclipped.topRight) / (horizontal - 1), 2.0) + MathHelper.pow(com.aspose.python.barcode.internal.geometry2.GeometryUtil.distance(unclipped.topLeft, unclipped.bottomLeft) / (vertical - 1), 2.0)) / 2.0);
    }
    /**
     * Walks `steps` times from center. Each step advances moduleSizeA along alongLine on
     * outsidePoint's side, then stepPoint pulls the point between module edges along both lines.
     * Each step starts from the last refined point, so corrections carry forward. A step count of
     * zero or less returns a copy of center.
     */
    public static FloatPoint traceEdge(final ByteBitmap image, final FloatPoint center, final FloatPoint outsidePoint, final com.aspose.python.barcode.internal.geometry2.Direction alongLine, final com.aspose.python.barcode.internal.geometry2.Direction traceLine, final double moduleSizeA, final double moduleSizeB, final int steps, final byte limit) {
        FloatPoint last = center.copy();
        byte limit2 = limit;
        // A zero threshold is replaced by -128, which is 0x80 when read unsigned as in this test.
        if ((limit2 & 0xFF) == 0x0) {
            limit2 = -128;
        }
        for (int i = 0; i < steps; ++i) {
            final FloatPoint newLast = stepPoint(image, GeometryUtil.moveAlongAngle(alongLine.getAngle(), moduleSizeA, last, outsidePoint, true), alongLine, traceLine, moduleSizeA, moduleSizeB, limit2);
            last = newLast;
        }
        return last;
    }
    /**
     * Refines first along alongLine with moduleSizeA, then along traceLine with moduleSizeB; the
     * second pass starts from the first pass's result.
     */
    private static FloatPoint stepPoint(final ByteBitmap image, final FloatPoint center, final com.aspose.python.barcode.internal.geometry2.Direction alongLine, final com.aspose.python.barcode.internal.geometry2.Direction traceLine, final double moduleSizeA, final double moduleSizeB, final byte limit) {
        FloatPoint inside = new FloatPoint();
        inside = refinePoint(image, moduleSizeA, alongLine, center, limit);
        inside = refinePoint(image, moduleSizeB, traceLine, inside, limit);
        return inside;
    }
    /**
     * Looks for the nearest color transition on each side of the point along `angle`, within the
     * ends of a segment sized 0.8 × moduleSize. With transitions on both sides, the target is
     * their midpoint. With only one, the target is (moduleSize + 1) / 2 from that transition back
     * toward the point. The returned point is halfway between input and target, which damps each
     * correction. Example: transitions 2 pixels left and 4 right give a target 1 pixel right and a
     * move of 0.5.
     */
    private static FloatPoint refinePoint(final ByteBitmap image, final double moduleSize, final com.aspose.python.barcode.internal.geometry2.Direction angle, final FloatPoint traced, final byte limit) {
        final FloatPoint last = traced;
        final FloatPoint expanded = traced;
        final double expandDistance = moduleSize * 0.8;
        final double angl = angle.getAngle();
        final FloatLine elongated = GeometryUtil.segmentAtAngle(expandDistance, angl, last);
        final IntPoint ps = sampleModule(image, expanded, elongated.start, limit);
        final IntPoint es = sampleModule(image, expanded, elongated.end, limit);
        // When isEmpty holds for both samples, the point comes back unchanged as a copy.
        if (ps.isEmpty() && es.isEmpty()) {
            return traced.copy();
        }
        FloatPoint last2 = new FloatPoint();
        // sampleModule returns the origin when it finds no transition, so comparison with the
        // origin decides which sides had one.
        if (IntPoint.notEqualPoints(ps, IntPoint.origin) && IntPoint.notEqualPoints(es, IntPoint.origin)) {
            last2 = GeometryUtil.midpoint(ps, es);
        }
        else if (IntPoint.notEqualPoints(ps, IntPoint.origin)) {
            last2 = GeometryUtil.moveAlongAngle(angl, (moduleSize + 1.0) / 2.0, IntPoint.toFloatPoint(ps), last, true);
        }
        else {
            last2 = GeometryUtil.moveAlongAngle(angl, (moduleSize + 1.0) / 2.0, IntPoint.toFloatPoint(es), last, true);
        }
        return GeometryUtil.midpoint(last, last2);
    }
    /**
     * Samples pixels from `from` to `to`, thresholds them with limit, and returns the image point
     * where the second run starts, i.e. the first change of color. Zero or one run returns a copy
     * of the origin.
     */
    private static IntPoint sampleModule(final ByteBitmap image, final FloatPoint from, final FloatPoint to, final byte limit) {
        final byte[] line = Thresholder2.thresholdByValue(LineSampler.sampleLine(image, GeometryUtil.toIntPoint(from), GeometryUtil.toIntPoint(to), (byte)(-1)), limit).data;
        final List<RunLengthUtils.Run> rle = RunLengthUtils.runLengths(line);
        IntPoint sample = IntPoint.origin.copy();
        if (rle.size() > 1) {
            final RunLengthUtils.Run second = rle.get(1);
            sample = LineSampler.pointAlong(GeometryUtil.toIntPoint(from), GeometryUtil.toIntPoint(to), second.start);
        }
        return sample;
    }
    /**
     * Cycles the corner order `times` times. With reverse, each corner moves one slot earlier
     * (topRight becomes topLeft); otherwise one slot later (bottomLeft becomes topLeft). Zero or
     * negative times keep the order, and four rotations restore it.
     */
    public static FloatQuad rotateQuad(final FloatQuad quad, final int times, final boolean reverse) {
        FloatPoint[] corners = { null, null, null, null };
        corners[0] = quad.topLeft;
        corners[1] = quad.topRight;
        corners[2] = quad.bottomRight;
        corners[3] = quad.bottomLeft;
        for (int i = 0; i < times; ++i) {
            FloatPoint[] nc = { null, null, null, null };
            if (!reverse) {
                nc[0] = corners[3];
                nc[1] = corners[0];
                nc[2] = corners[1];
                nc[3] = corners[2];
            }
            else {
                nc[0] = corners[1];
                nc[1] = corners[2];
                nc[2] = corners[3];
                nc[3] = corners[0];
            }
            corners = nc;
        }
        return new FloatQuad(corners[0], corners[1], corners[2], corners[3]);
    }
    /**
     * Reads run lengths along one segment after Sauvola binarization. It adds a smoothed variant
     * only when smoothing changed the run count. All lengths are then rescaled in place and
     * truncated to int.
     */
    private static GenericList2<List<RunLengthUtils.Run>> scanSegment(final IntPoint from, final IntPoint to, final ByteBitmap image) {
        final GenericList2<List<RunLengthUtils.Run>> results = new GenericList2<List<RunLengthUtils.Run>>();
        final byte[] line = Thresholder2.sauvolaBinarize(LineSampler.sampleLine(image, from, to, (byte)(-1))).data;
        final List<RunLengthUtils.Run> rle = RunLengthUtils.runLengths(line);
        results.add(rle);
        final List<RunLengthUtils.Run> rle2 = RunLengthUtils.smoothRuns(rle, 1, true);
        if (rle2.size() != rle.size()) {
            results.add(rle2);
        }
        // rescale run lengths from samples to pixels
        final double scale = MathHelper.max(1.0, (GeometryUtil.distance(from, to) + 1.0) / line.length);
        // Example: a segment 19 pixels long sampled into 10 values gives scale (19 + 1) / 10 =
        // 2.0, so a run of 3 becomes 6; the scale never drops below 1.
        for (int i = 0; i < results.size(); ++i) {
            for (int j = 0; j < results.getAt(i).size(); ++j) {
                results.getAt(i).get(j).length = (int)(scale * results.getAt(i).get(j).length);
            }
        }
        return results;
    }
    /**
     * Collects run-length lists across the border between two points. The first scan runs along
     * topLeft→topRight. Four more connect the two ends of a short perpendicular segment at the
     * left point with the two ends of one at the right point. Each scanSegment adds one or two
     * lists, so 5 to 10 lists come back in that order.
     */
    public static List<List<RunLengthUtils.Run>> scanBorders(final FloatPoint topLeft, final FloatPoint topRight, final double verticalSize, final ByteBitmap image) {
        final List<List<RunLengthUtils.Run>> rles = new ArrayList<List<RunLengthUtils.Run>>();
        // Both points shift half a pixel toward smaller x and y before conversion to integer
        // pixels.
        final FloatPoint tl1 = new FloatPoint(topLeft.getX() - 0.5f, topLeft.getY() - 0.5f);
        final FloatPoint tr1 = new FloatPoint(topRight.getX() - 0.5f, topRight.getY() - 0.5f);
        final IntPoint tl2 = GeometryUtil.toIntPoint(tl1);
        final IntPoint tr2 = GeometryUtil.toIntPoint(tr1);
        final com.aspose.python.barcode.internal.geometry2.Direction v1 = new com.aspose.python.barcode.internal.geometry2.Direction(tl1, tr1);
        rles.addAll(scanSegment(tl2, tr2, image));
        final com.aspose.python.barcode.internal.geometry2.Direction v2 = GeometryUtil.perpendicularAt(v1.getAngle(), tl1);
        final double vm = verticalSize * 0.4;
        final FloatLine l1 = GeometryUtil.segmentAlong(1.0, v2, tl1);
        final IntPoint l2 = GeometryUtil.toIntPoint(l1.start);
        final IntPoint last2 = GeometryUtil.toIntPoint(l1.end);
        final FloatLine l3 = GeometryUtil.segmentAlong(1.0, GeometryUtil.perpendicularAt(v1.getAngle(), tr1), tr1);
        final IntPoint r3 = GeometryUtil.toIntPoint(l3.start);
        final IntPoint r4 = GeometryUtil.toIntPoint(l3.end);
        rles.addAll(scanSegment(l2, r3, image));
        rles.addAll(scanSegment(l2, r4, image));
        rles.addAll(scanSegment(last2, r3, image));
        rles.addAll(scanSegment(last2, r4, image));
        return rles;
    }
    /**
     * Mean of the box width and height of the state's transform.
     */
    public static double averageModuleSize(final com.aspose.python.barcode.internal.detect3.DetectionState f) {
        return (f.transform.width + f.transform.height) / 2.0;
    }
    private static double averageSize(final FinderSet fc) {
        final double topLeftSize = averageModuleSize(fc.topLeft);
        final double topRightSize = averageModuleSize(fc.topRight);
        final double bottomLeftSize = averageModuleSize(fc.bottomLeft);
        return (topLeftSize + topRightSize + bottomLeftSize) / 3.0;
    }
    /**
     * Passes when the mean box size over the three patterns is at least 2.1; a NaN mean also
     * passes because only < is tested.
     */
    public static boolean isValidSize(final FinderSet fc) {
        final double average = averageSize(fc);
        return !(average < 2.1);
    }
    /**
     * Applies the size test to the result's bitMatrix state with limit 2.3; isLargeEnoughW applies
     * the same limit to the image state.
     */
    public static boolean isLargeEnough(final DetectorResult r) {
        final double average = averageModuleSize(r.bitMatrix);
        return !(average < 2.3);
    }
    public static boolean isLargeEnoughW(final DetectionResult r) {
        final double average = averageModuleSize(r.image);
        return !(average < 2.3);
    }
    /**
     * Two lines plus the box width and height returned by linesFor.
     */
    static class Lines
    {
        public double width;
        public Direction lineA;
        public double height;
        public Direction lineB;
        
        public Lines() {
            this.width = 0.0;
            this.lineA = null;
            this.height = 0.0;
            this.lineB = null;
        }
    }
    
    /**
     * A connected region from findRegions: its pixels, centroid and bounds, plus whether an
     * alignment pairing already used it.
     */
    public static class Candidate implements Locatable
    {
        public GenericList2<IntPoint> modules;
        public FloatPoint center;
        public PointBounds region;
        public boolean visited;
        
        @Override
        public IntPoint getLocation() {
            return GeometryUtil.toIntPoint(this.center);
        }
        
        public Candidate() {
            this.modules = new GenericList2<IntPoint>();
            this.center = new FloatPoint(0.0f, 0.0f);
            this.region = null;
            this.visited = false;
        }
    }
    
    /**
     * Result of findAlignmentPatterns, which sets only center.
     */
    public static class AlignmentPattern
    {
        public FloatPoint center;
        public GenericList2<IntPoint> modules;
        public PointBounds region;
        
        public AlignmentPattern() {
            this.center = new FloatPoint(0.0f, 0.0f);
            this.modules = new GenericList2<IntPoint>();
            this.region = null;
        }
    }
    
    /**
     * Oriented module box: two axis lines, width along axisA, height along axisB, and a center;
     * DetectionState.transform has this type.
     */
    public static class Grid
    {
        public com.aspose.python.barcode.internal.geometry2.Direction axisA;
        public com.aspose.python.barcode.internal.geometry2.Direction axisB;
        public double width;
        public double height;
        public FloatPoint center;
        
        /**
         * Swaps the axes together with width and height so width stays tied to axisA; the center
         * is copied and the axis lines are shared.
         */
        public PatternFinder.Grid flip() {
            final PatternFinder.Grid b = new PatternFinder.Grid();
            b.center = this.center.copy();
            b.axisA = this.axisB;
            b.axisB = this.axisA;
            b.width = this.height;
            b.height = this.width;
            return b;
        }
        
        public Grid() {
            this.axisA = null;
            this.axisB = null;
            this.width = 0.0;
            this.height = 0.0;
            this.center = new FloatPoint();
        }
        
        /**
         * The center is copied while the axis lines are shared by reference with g; the defaults
         * set first are all overwritten.
         */
        public Grid(final PatternFinder.Grid g) {
            this.axisA = null;
            this.axisB = null;
            this.width = 0.0;
            this.height = 0.0;
            this.center = new FloatPoint();
            this.center = g.center.copy();
            this.axisA = g.axisA;
            this.axisB = g.axisB;
            this.width = g.width;
            this.height = g.height;
        }
    }
    
    /**
     * Four corners in named slots, filled by orderCorners.
     */
    public static class Corners
    {
        public FloatPoint topLeft;
        public FloatPoint topRight;
        public FloatPoint bottomLeft;
        public FloatPoint bottomRight;
        
        public Corners() {
            this.topLeft = new FloatPoint(0.0f, 0.0f);
            this.topRight = new FloatPoint(0.0f, 0.0f);
            this.bottomLeft = new FloatPoint(0.0f, 0.0f);
            this.bottomRight = new FloatPoint(0.0f, 0.0f);
        }
    }
    
    /**
     * Result of moduleSizes: average holds the shared module count, and horizontal and vertical
     * hold the per-direction module sizes.
     */
    static class SizeTriple
    {
        public float average;
        public float horizontal;
        public float vertical;
        
        public SizeTriple() {
            this.average = 0.0f;
            this.horizontal = 0.0f;
            this.vertical = 0.0f;
        }
    }
    
    /**
     * A module count and module size pair from moduleMetrics or moduleMetricsFrom.
     */
    static class ModuleMetrics
    {
        public float moduleCount;
        public float moduleSize;
        
        public ModuleMetrics() {
            this.moduleCount = 0.0f;
            this.moduleSize = 0.0f;
        }
    }
}
