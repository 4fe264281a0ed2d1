package com.aspose.python.barcode.internal.threshold;

import com.aspose.python.barcode.internal.graphics.IntRect;

import java.util.ArrayList;
import java.util.List;

/**
 * Removes the repeats among the candidates that PatternDetector collects over its passes: a region
 * found again with the same pixel box (module rectangle times module size) and the same density is
 * kept once, in first-found order.
 */
class CandidateFilter {
    static List<PatternRegion> filter(List<PatternRegion> candidates) {
        List<PatternRegion> kept = new ArrayList<>();
        List<IntRect> boxes = new ArrayList<>();
        for (PatternRegion region : candidates) {
            IntRect r = region.info.rect;
            int m = region.moduleSize;
            IntRect box = new IntRect(r.getLeft() * m, r.getTop() * m, r.getWidth() * m, r.getHeight() * m);
            boolean repeat = false;
            for (int i = 0; i < kept.size() && !repeat; i++) {
                IntRect other = boxes.get(i);
                repeat = kept.get(i).density == region.density && other.getLeft() == box.getLeft()
                        && other.getTop() == box.getTop() && other.getWidth() == box.getWidth()
                        && other.getHeight() == box.getHeight();
            }
            if (!repeat) {
                kept.add(region);
                boxes.add(box);
            }
        }
        return kept;
    }
}
