package com.aspose.python.barcode.internal.threshold;

import com.aspose.python.barcode.internal.arrays.DigitFormat;
import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.geometry2.GeometryUtil;
import com.aspose.python.barcode.internal.graphics.IntRect;

import java.util.Comparator;
import java.util.List;

/**
 * Static helpers that turn accepted pattern regions into merged barcode blocks.
 */
class RegionUtil {

    // ========================================================================
    // Bounding-box helpers
    // ========================================================================

    /**
     * Compute the union bounding box of two rectangles.
     *
     * @param a the first rectangle
     * @param b the second rectangle
     * @return the bounding rectangle encompassing both a and b
     */
    public static IntRect unionBox(IntRect a, IntRect b) {
        // Each edge comes from the outer extreme of the two inputs, with no clamping; a box
        // spanning 0..10 and one spanning 5..15 give a width of 15.
        int minTop = MathHelper.min(a.getTop(), b.getTop());
        int minLeft = MathHelper.min(a.getLeft(), b.getLeft());
        int maxRight = MathHelper.max(a.getRight(), b.getRight());
        int maxBottom = MathHelper.max(a.getBottom(), b.getBottom());
        return new IntRect(minLeft, minTop, maxRight - minLeft, maxBottom - minTop);
    }

    /**
     * Merge overlapping regions into blocks.
     * <p>
     * Regions are sorted by area and reversed; two regions are linked when they
     * share the same density, their angles differ by less than pi/8 and their
     * union box is not much larger than their summed areas. Linked regions are
     * collected into one block whose bounds cover all of them.
     *
     * @param regions the regions to merge
     * @return the merged blocks
     */
    public static GenericList2<Block> mergeRegions(List<PatternRegion> regions) {
        // Only the copy is reordered, but the processed flags set below land on the caller's
        // region objects, so every region must enter with processed false.
        GenericList2<PatternRegion> sorted = new GenericList2<>();
        sorted.addAll(regions);
        sorted.sort(new AreaComparator());
        // Sorting ascends by area, so reversing it makes the largest regions come first and seed
        // the blocks.
        sorted.reverse();
        boolean[][] linked = new boolean[sorted.size()][sorted.size()];
        for (int i = 0; i < sorted.size(); i++) {
            PatternRegion region = sorted.getItem(i);
            // This block only supplies values for the comparison and is never added to the result.
            Block block = new Block();
            block.score = region.info.score;
            block.count = region.density;
            block.bounds = region.bounds;
            block.valid = region.fallback;
            block.weight = region.info.weight;
            for (int j = i + 1; j < sorted.size(); j++) {
                PatternRegion other = sorted.getItem(j);
                // Density must match exactly and the angles must differ by less than pi/8 (22.5
                // degrees).
                if (block.count == other.density
                        && !(Math.PI / 8 <= (float) GeometryUtil.angleDifference(block.score, other.info.score))) {
                    IntRect union = unionBox(block.bounds, other.bounds);
                    // The regions are linked when the union area is at most 1.2 times the summed
                    // areas. Two touching 10x10 boxes give 200 <= 240 and are linked; a 5-pixel
                    // gap gives 250 > 240 and they are not.
                    if (!((float) (block.bounds.getWidth() * block.bounds.getHeight()
                            + other.bounds.getWidth() * other.bounds.getHeight()) * 1.2
                            < (float) (union.getWidth() * union.getHeight()))) {
                        // The matrix is kept symmetric so the walk below can reach a region from
                        // either end of a link.
                        linked[i][j] = true;
                        linked[j][i] = true;
                    }
                }
            }
        }
        GenericList2<Block> blocks = new GenericList2<>();
        for (int i = 0; i < sorted.size(); i++) {
            PatternRegion region = sorted.getItem(i);
            if (!region.processed) {
                Block block = new Block();
                block.score = region.info.score;
                block.count = region.density;
                // The block gets its own rectangle instead of sharing the region's.
                block.bounds = region.bounds.copy();
                block.valid = region.fallback;
                block.weight = region.info.weight;
                // The seed is marked first so its own links cannot put it back into the queue.
                region.processed = true;
                // A fallback seed is emitted alone. It can still be absorbed earlier by a
                // non-fallback seed's walk, because the links ignore the flag.
                if (block.valid) {
                    blocks.add(block);
                } else {
                    // Breadth-first walk over all regions linked to this one
                    GenericList2<Integer> queue = new GenericList2<>();
                    queue.addItem(Integer.valueOf(i));
                    // The queue is never shrunk; next is the read position.
                    int next = 0;
                    while (next < queue.size()) {
                        int current = queue.getItem(next);
                        next++;
                        for (int k = 0; k < sorted.size(); k++) {
                            PatternRegion other = sorted.getItem(k);
                            // The processed check enqueues each region at most once, so the walk
                            // terminates. Regions linked only through intermediates are still
                            // reached.
                            if (!other.processed && linked[current][k]) {
                                queue.addItem(Integer.valueOf(k));
                                // Angle and density stay those of the seed. Only the bounds grow,
                                // and the weight becomes the maximum over the merged regions.
                                block.bounds = unionBox(block.bounds, other.bounds);
                                if (other.info.weight > block.weight) {
                                    block.weight = other.info.weight;
                                }
                                other.processed = true;
                            }
                        }
                    }
                    blocks.add(block);
                }
            }
        }
        return blocks;
    }

    /**
     * Scale a pattern region's bounding box from module coordinates to pixel coordinates.
     *
     * @param region the pattern region to scale
     * @param w      the image width
     * @param h      the image height
     */
    public static void scaleBounds(PatternRegion region, int w, int h) {
        // Converts to pixels and clamps to the image: with module 4 and edges 10..30, w = 100
        // gives left 40 and right 99 instead of 120.
        int module = region.moduleSize;
        IntRect r = region.info.rect;
        int top = MathHelper.max(r.getTop() * module, 0);
        int left = MathHelper.max(r.getLeft() * module, 0);
        int right = MathHelper.min(r.getRight() * module, w - 1);
        int bottom = MathHelper.min(r.getBottom() * module, h - 1);
        region.bounds = new IntRect(left, top, right - left, bottom - top);
    }

    /**
     * Apply scaleBounds to all candidate regions.
     *
     * @param regions the list of pattern regions to scale
     * @param w       the image width
     * @param h       the image height
     */
    public static void scaleAllBounds(List<PatternRegion> regions, int w, int h) {
        // Bounds are replaced in place on the caller's regions.
        for (int i = 0; i < regions.size(); ++i) {
            scaleBounds(regions.get(i), w, h);
        }
    }

    /**
     * Expand bounding boxes based on region orientation.
     * Diagonal regions grow on all sides; other regions that are not too
     * flat grow vertically or horizontally, depending on whether their angle
     * is closer to 0 or to pi/2. Fallback regions are left unchanged.
     *
     * @param regions the list of pattern regions to expand
     * @param w       the image width
     * @param h       the image height
     */
    public static void expandBounds(List<PatternRegion> regions, int w, int h) {
        for (int i = 0; i < regions.size(); i++) {
            PatternRegion region = regions.get(i);
            if (region.fallback) continue;
            float distTo45 = (float) GeometryUtil.angleDifference(region.info.score, Math.PI / 4);
            float distTo135 = (float) GeometryUtil.angleDifference(region.info.score, -Math.PI / 4);
            if (MathHelper.min(distTo45, distTo135) < Math.PI / 8) {
                // Grows the box by two modules on every side; module 3 adds 6 pixels per side,
                // clamped to the image.
                int expand = region.moduleSize * 2;
                IntRect rect = region.bounds;
                int top = MathHelper.max(rect.getTop() - expand, 0);
                int left = MathHelper.max(rect.getLeft() - expand, 0);
                int right = MathHelper.min(rect.getRight() + expand, w - 1);
                int bottom = MathHelper.min(rect.getBottom() + expand, h - 1);
                region.bounds = new IntRect(left, top, right - left, bottom - top);
            } else if (!(region.info.sumY / region.info.sumX < 0.5d)) {
                float tlDist = (float) GeometryUtil.angleDifference(region.info.score, 0.0);
                float blDist = (float) GeometryUtil.angleDifference(region.info.score, Math.PI / 2);

                // An angle nearer 0 grows only the top and bottom; an angle nearer pi/2 grows only
                // the left and right.
                if (tlDist < blDist) {
                    int extW = region.moduleSize * 2;
                    IntRect rect = region.bounds;
                    int top = MathHelper.max(rect.getTop() - extW, 0);
                    int bottom = MathHelper.min(rect.getBottom() + extW, h);
                    int left = rect.getLeft();
                    int right = rect.getRight();
                    region.bounds = new IntRect(left, top, right - left, bottom - top);
                } else {
                    int extH = region.moduleSize * 2;
                    IntRect rect = region.bounds;
                    int left = MathHelper.max(rect.getLeft() - extH, 0);
                    int right = MathHelper.min(rect.getRight() + extH, w);
                    int top = rect.getTop();
                    int bottom = rect.getBottom();
                    region.bounds = new IntRect(left, top, right - left, bottom - top);
                }
            }
        }
    }

    /**
     * If the image has at most 1.5M pixels, reset any block whose bounding
     * box covers 65 % or more of the image to the full image dimensions
     * {@code (0, 0, w, h)}.
     *
     * @param blocks the blocks to adjust in-place
     * @param w      the image width
     * @param h      the image height
     * @return the modified blocks list
     */
    public static GenericList2<Block> resetLargeRegions(
            GenericList2<Block> blocks, int w, int h) {
        float imageArea = w * h;

        // Images larger than 1.5M pixels are returned unchanged. Exactly 1500000 (1200x1250) is
        // still processed.
        if (1500000F < imageArea) {
            return blocks;
        }

        for (int i = 0; i < blocks.size(); i++) {
            Block block = blocks.get(i);
            IntRect bounds = block.bounds;
            // A 1000x1000 image gives a limit of 650000, so an 800x820 block (656000) becomes the
            // full image.
            if (imageArea * 0.65F <= bounds.getWidth() * bounds.getHeight()) {
                block.bounds = new IntRect(0, 0, w, h);
            }
        }

        return blocks;
    }

    /**
     * Scale, expand and merge the candidate regions into final blocks.
     *
     * @param regions the accepted pattern regions
     * @param w       the image width
     * @param h       the image height
     * @return the detected blocks
     */
    public static GenericList2<Block> detectRegions(List<PatternRegion> regions, int w, int h) {
        // The order matters. Expansion reads the pixel bounds that scaling writes, merging links
        // the expanded boxes, and the reset works on merged blocks.
        scaleAllBounds(regions, w, h);
        expandBounds(regions, w, h);
        return resetLargeRegions(mergeRegions(regions), w, h);
    }

    /**
     * Orders pattern regions by the area of their bounding box.
     */
    public static class AreaComparator implements Comparator {
        public int compareByArea(PatternRegion first, PatternRegion second) {
            // This sorts ascending; mergeRegions reverses the result.
            return DigitFormat.compare(first.bounds.getWidth() * first.bounds.getHeight(),
                    second.bounds.getWidth() * second.bounds.getHeight());
        }

        @Override
        public int compare(Object o, Object o1) {
            // Any element that is not a PatternRegion throws ClassCastException.
            return compareByArea((PatternRegion) o, (PatternRegion) o1);
        }
    }
}
