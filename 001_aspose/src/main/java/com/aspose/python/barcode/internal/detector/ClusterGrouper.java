/*
 * Finds groups of blob regions in a binary bitmap that may form symbols, each described by a
 * DetectionInfo with its points, convex hull and module size. groupSymbols runs the stages in a
 * fixed order: filterCandidates keeps blobs by shape and size, and splitByLength buckets them into
 * size bands and flood-fills nearby blobs into clusters. toClusters then builds hulls and module
 * sizes, removeDuplicates drops clusters with identical point sets, and mergeClusters folds each
 * cluster into a larger kept one of similar module size whose hull contains it. Throughout, region
 * height is padding.y - maximum.y + 1 and width is minimum.x - size.x + 1.
 */
package com.aspose.python.barcode.internal.detector;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.blob.BlobExtractor;
import com.aspose.python.barcode.internal.collections2.WorkStack;
import com.aspose.python.barcode.internal.geometry.Region;
import com.aspose.python.barcode.internal.geometry2.ConvexHull;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.spatial.PointGraph;
import com.aspose.python.barcode.internal.timing.BoolCheck;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Grouping potential symbols
 */
class ClusterGrouper {
    public static List<DetectionInfo> groupSymbols(ByteBitmap image, DetectionParams detectorInfo) {
        detectorInfo.binarizer.test(true);
        List<Region> blobs = filterCandidates(image, detectorInfo);
        detectorInfo.binarizer.test(true);
        List<DetectionInfo> clusters = toClusters(splitByLength(blobs, detectorInfo.binarizer));
        detectorInfo.binarizer.test(true);
        detectorInfo.binarizer.test(true);
        clusters = removeDuplicates(clusters);
        detectorInfo.binarizer.test(true);
        return mergeClusters(clusters);
    }

    /**
     * Each region list becomes one DetectionInfo, whose points are copies of the region locations
     * and whose module size is the regions' mean size.
     */
    private static List<DetectionInfo> toClusters(List<List<Region>> clusters) {
        List<DetectionInfo> toreturn = new ArrayList<DetectionInfo>();
        for (int i = 0; i < clusters.size(); i++) {
            List<IntPoint> points = extractPoints(clusters.get(i));
            ConvexHull convexhull = new ConvexHull(points);
            double moduleSize = averageSize(clusters.get(i));
            toreturn.add(new DetectionInfo(convexhull, points, moduleSize));
        }
        return toreturn;
    }

    private static List<List<Region>> splitByLength(List<Region> blobs, BoolCheck binarizer) {
        List<List<Region>> clustersToReturn = new ArrayList<List<Region>>();
        // Bands are centred on sizes 3 to 15 and overlap, so one blob can join clusters in several
        // bands. removeDuplicates later collapses such clusters when their point sets match
        // exactly.
        for (int i = 3; i < 16; i++) {
            binarizer.test(true);
            List<Region> blobsToGroup = filterByWidth(blobs, i);
            binarizer.test(true);
            clustersToReturn.addAll(groupConnected(blobsToGroup));
        }
        return clustersToReturn;
    }

    private static List<DetectionInfo> mergeClusters(List<DetectionInfo> clusters) {
        // largest hull area first
        clusters.sort((x, y) -> -MathHelper.signum(x.getRegion().getArea() - y.getRegion().getArea()));
        final double sizeChangeThreshold = 1.13;
        List<DetectionInfo> toReturn = new ArrayList<DetectionInfo>();
        for (int i = 0; i < clusters.size(); i++) {
            boolean add = true;
            int index = -1;
            for (int j = 0; j < toReturn.size(); j++) {
                // Two clusters are merge candidates only when their module size ratio is at most
                // 1.13 in both directions; for example, 4.4 against 4.0 gives 1.1 and qualifies.
                if (clusters.get(i).getModuleSize() / toReturn.get(j).getModuleSize() > sizeChangeThreshold || toReturn.get(j).getModuleSize() / clusters.get(i).getModuleSize() > sizeChangeThreshold) {
                    continue;
                }
                // Only the first point of the incoming cluster is tested against the kept hull.
                if (toReturn.get(j).getRegion().containsPoint(clusters.get(i).getPoints().get(0))) {
                    add = false;
                    index = j;
                    break;
                }
            }
            if (add) {
                toReturn.add(clusters.get(i));
            } else {
                List<IntPoint> points = toReturn.get(index).getPoints();
                // The merged module size is the mean weighted by point count: 20 points at 4.0 and
                // 10 at 4.4 give (80 + 44) / 30 ≈ 4.13.
                final double avgModuleSize = (toReturn.get(index).getModuleSize() * toReturn.get(index).getPoints().size() + clusters.get(i).getModuleSize() * clusters.get(i).getPoints().size()) / (toReturn.get(index).getPoints().size() + clusters.get(i).getPoints().size());
                // The new points are appended to the list obtained from the kept cluster, and the
                // hull is rebuilt from the combined list.
                points.addAll(clusters.get(i).getPoints());
                toReturn.set(index, new DetectionInfo(new ConvexHull(points), points, avgModuleSize));
            }
        }
        return toReturn;
    }

    private static double averageSize(List<Region> cluster) {
        double size = 0;
        for (int i = 0; i < cluster.size(); i++) {
            // Each term is the mean of width and height, (height - 1 + width - 1) / 2 + 1, so a 5
            // by 7 region gives 6. An empty list divides 0.0 by 0 and yields NaN.
            size += (cluster.get(i).padding.getY() - cluster.get(i).maximum.getY() + ((cluster.get(i).minimum.getX() - cluster.get(i).size.getX()) * 1.0d)) / 2.0d + 1.0d;
        }
        size /= cluster.size();
        return size;
    }

    private static List<List<Region>> groupConnected(List<Region> blobs) {
        final double maxSymbolWidth = 2.4d;
        double avgSize = averageSize(blobs);
        List<List<Region>> potentialFinders = new ArrayList<List<Region>>();
        PointGraph<Region> graph = new PointGraph<Region>(blobs);
        for (Region r : blobs) {
            if (graph.contains(r)) {
                List<Region> cluster = new ArrayList<Region>();
                graph.remove(r);
                WorkStack<Region> items = new WorkStack<Region>();
                items.push(r);
                while (items.size() > 0) {
                    Region current = items.pop();
                    cluster.add(current);
                    // Blobs within avgSize * 2.4 of any blob already in the cluster are pulled in,
                    // e.g. a radius of 12 for an average size of 5. Each blob is removed from the
                    // graph when pushed, so it is visited once per band.
                    List<Region> locals = graph.query(current, avgSize * maxSymbolWidth);
                    for (Region item : locals) {
                        items.push(item);
                        graph.remove(item);
                    }
                }
                // Only clusters of more than 15 blobs are kept.
                if (cluster.size() > 15) {
                    potentialFinders.add(cluster);
                }
            }
        }
        return potentialFinders;
    }

    /**
     * Clusters are sorted by point count, largest first. A cluster is dropped when it matches
     * any cluster already kept.
     */
    private static List<DetectionInfo> removeDuplicates(List<DetectionInfo> clusters) {
        // An empty list is returned as it is; otherwise the first cluster after sorting, the one
        // with the most points, is always kept.
        if (clusters.size() == 0) {
            return clusters;
        }
        List<DetectionInfo> toReturn = new ArrayList<DetectionInfo>();
        clusters.sort(new Comparator() {
            public int compareBySize(DetectionInfo clusterA, DetectionInfo clusterB) {
                return clusterB.getPoints().size() - clusterA.getPoints().size();
            }

            @Override
            public int compare(Object o, Object o2) {
                return compareBySize((DetectionInfo) o, (DetectionInfo) o2);
            }
        });
        toReturn.add(clusters.get(0));
        for (int i = 1; i < clusters.size(); i++) {
            boolean duplicate = false;
            for (int j = toReturn.size() - 1; j >= 0 && !duplicate; j--) {
                duplicate = samePoints(clusters.get(i).getPoints(), toReturn.get(j).getPoints());
            }
            if (!duplicate) {
                toReturn.add(clusters.get(i));
            }
        }
        return toReturn;
    }

    private static boolean samePoints(List<IntPoint> first, List<IntPoint> second) {
        // Lists of different sizes differ at once. Lists of equal size are sorted in place by x
        // then y, which reorders both lists passed in, and are then compared element by element.
        if (first.size() != second.size()) {
            return false;
        }
        first.sort(new Comparator() {
            public int comparePoints(IntPoint p1, IntPoint p2) {
                // Points are ordered by x, then by y, and equal points compare as 0.
                if (p1.getX() == p2.getX() && p1.getY() == p2.getY())
                    return 0;
                if (p1.getX() < p2.getX())
                    return -1;
                if (p1.getX() == p2.getX() && p1.getY() < p2.getY())
                    return -1;
                return 1;
            }

            @Override
            public int compare(Object o, Object o2) {
                return comparePoints((IntPoint) o, (IntPoint) o2);
            }
        });
        second.sort(new Comparator() {
            public int comparePoints(IntPoint p1, IntPoint p2) {
                if (p1.getX() == p2.getX() && p1.getY() == p2.getY())
                    return 0;
                if (p1.getX() < p2.getX())
                    return -1;
                if (p1.getX() == p2.getX() && p1.getY() < p2.getY())
                    return -1;
                return 1;
            }

            @Override
            public int compare(Object o, Object o2) {
                return comparePoints((IntPoint) o, (IntPoint) o2);
            }
        });

        for (int i = 0; i < first.size(); i++) {
            if (IntPoint.notEqualPoints(first.get(i), second.get(i))) {
                return false;
            }
        }
        return true;

    }

    private static List<IntPoint> extractPoints(List<Region> blobs) {
        List<IntPoint> toreturn = new ArrayList<IntPoint>();
        for (int i = 0; i < blobs.size(); i++) {
            toreturn.add(blobs.get(i).location.copy());
        }
        return toreturn;
    }

    public static List<Region> filterCandidates(ByteBitmap image, DetectionParams detectorInfo) {
        List<Region> blobs = new ArrayList<Region>();
        // Each blob returned by BlobExtractor for byte argument 0 is reduced by computeBounds to a
        // Region before filtering.
        for (com.aspose.python.barcode.internal.blob.BlobPoints points : BlobExtractor.collectBlobs(image, (byte) 0, detectorInfo.binarizer)) {
            blobs.add(BlobExtractor.computeBounds(points.points));
        }
        List<Region> candidates = new ArrayList<Region>(blobs.size());
        for (Region b : blobs) {
            detectorInfo.binarizer.test(true);
            // Regions whose state is below 4 are skipped before any size checks.
            if (b.state < 4) {
                continue;
            }
            double width = b.minimum.getX() - b.size.getX() + 1;
            double height = b.padding.getY() - b.maximum.getY() + 1;
            // The aspect ratio is checked both ways, so with maxRatio 1.7 a 10 by 18 region (ratio
            // 1.8) is rejected.
            if (width / height > detectorInfo.maxRatio || height / width > detectorInfo.maxRatio) {
                continue;
            }
            double meanSize = (width + height) / 2.0;
            // A region must reach the expected module size, and its state must be at least 75% of
            // the area of a circle of diameter meanSize. For meanSize 4 that threshold is pi * 16
            // / 4 * 0.75 ≈ 9.42.
            if (meanSize < detectorInfo.moduleSize || b.state < Math.PI * meanSize
                    * meanSize / 4.0 * 0.75) {
                continue;
            }
            candidates.add(b);
        }
        return candidates;
    }

    private static List<Region> filterByWidth(List<Region> blobs, double target) {
        List<Region> result = new ArrayList<Region>();
        // The window is the target plus or minus the larger of 1 and 20% of the target, so target
        // 3 accepts 2 to 4 and target 10 accepts 8 to 12.
        double minSize = target - MathHelper.max(1.0, 0.2 * target);
        double maxSize = target + MathHelper.max(1.0, 0.2 * target);
        for (Region b : blobs) {
            // The +2 folds in the +1 of both width and height, so size is their mean, computed in
            // float.
            float size = (b.padding.getY() - b.maximum.getY() + b.minimum.getX() - b.size.getX() + 2) / 2.0f;
            if (size >= minSize && size <= maxSize) {
                result.add(b);
            }
        }
        return result;
    }
}
