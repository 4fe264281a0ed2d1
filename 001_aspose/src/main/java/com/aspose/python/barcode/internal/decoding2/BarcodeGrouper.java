/*
 * Groups scan-line detections into barcode candidates. buildClusters splits the input by the
 * complete flag, then by decode type, then by position, and runs growClusters on each group.
 * growClusters seeds a cluster from each unvisited detection and keeps adding nearby unvisited
 * detections of the same type that pass distance, size, angle, baseline and skew tests. The
 * detections added in one round become the next round's frontier after pickEndpoints trims
 * collinear sets. The visited flag on the Candidate wrappers is the state shared across seeds, so
 * each detection ends up in at most one cluster, and GroupSettings and its subclasses supply the
 * thresholds.
 */
package com.aspose.python.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.collections2.HashDictionary;
import com.aspose.python.barcode.internal.geometry2.Direction;
import com.aspose.python.barcode.internal.geometry2.GeometryUtil;
import com.aspose.python.barcode.internal.geometry2.Line;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.spatial.GridIndex;
import com.aspose.python.barcode.internal.spatial.Locatable;
import com.aspose.python.barcode.internal.spatial.SpatialIndex;
import com.aspose.python.barcode.internal.timing.BoolCheck;

import java.util.ArrayList;
import java.util.List;

/**
 * The methods here are all static and keep state only in locals and in the Candidate wrappers they
 * create.
 */
public class BarcodeGrouper extends DecodeConstants {
    /**
     * Keeps input order and compares decodeType with ==, so matching is by identity; an empty
     * input gives an empty list.
     */
    public static List<ScanResult2> filterByType(List<ScanResult2> scanResults, SingleDecodeType decodeType) {
        List<ScanResult2> result = new ArrayList<ScanResult2>();
        for (int i = 0; i < scanResults.size(); i++) {
            ScanResult2 el = scanResults.get(i);
            if (el.decodeType == decodeType) {
                result.add(el);
            }
        }
        return result;
    }

    /**
     * Same scan as filterByType, but position must also equal the given value.
     */
    public static List<ScanResult2> filterByTypeAndIndex(List<ScanResult2> scanResults, SingleDecodeType decodeType, int position) {
        List<ScanResult2> result = new ArrayList<ScanResult2>();
        for (int i = 0; i < scanResults.size(); i++) {
            ScanResult2 el = scanResults.get(i);
            if (el.position == position && el.decodeType == decodeType) {
                result.add(el);
            }
        }
        return result;
    }

    /**
     * stopCheck.test(true) is called before splitting, after splitting and before each group, and
     * growClusters calls it again inside its loops. Clusters from all groups are concatenated in
     * group order.
     */
    public static List<BarcodeCandidate> buildClusters(List<ScanResult2> candidates, GroupSettings settings, BoolCheck stopCheck) {
        List<BarcodeCandidate> res = new ArrayList<BarcodeCandidate>();
        stopCheck.test(true);
        List<List<ScanResult2>> groups = splitIntoGroups(candidates);
        stopCheck.test(true);
        for (int i = 0; i < groups.size(); i++) {
            stopCheck.test(true);
            List<ScanResult2> group = groups.get(i);
            List<BarcodeCandidate> clusters = growClusters(group, settings, stopCheck);
            res.addAll(clusters);
        }
        return res;
    }

    /**
     * Each resulting list shares one complete flag, one decode type and one position. Example:
     * (complete, A, 0), (complete, A, 1) and (incomplete, A, 0) give three groups, with the
     * incomplete one first because splitByFlag puts incomplete results first.
     */
    public static List<List<ScanResult2>> splitIntoGroups(List<ScanResult2> candidates) {
        List<List<ScanResult2>> byFlag = splitByFlag(candidates);
        List<List<ScanResult2>> byTypeAndFlag = new ArrayList<List<ScanResult2>>();
        for (int i = 0; i < byFlag.size(); i++) {
            List<ScanResult2> grp = byFlag.get(i);
            byTypeAndFlag.addAll(groupByType(grp));
        }
        List<List<ScanResult2>> res = new ArrayList<List<ScanResult2>>();
        for (int i = 0; i < byTypeAndFlag.size(); i++) {
            List<ScanResult2> grp = byTypeAndFlag.get(i);
            res.addAll(groupByIndex(grp));
        }
        return res;
    }

    public static List<List<ScanResult2>> groupByType(List<ScanResult2> candidates) {
        HashDictionary<SingleDecodeType, List<ScanResult2>> dict = new HashDictionary<SingleDecodeType, List<ScanResult2>>();
        for (int i = 0; i < candidates.size(); i++) {
            ScanResult2 res = candidates.get(i);
            // tryGetValue writes the found list into this one-element array, which acts as an out
            // parameter; a new list is created and stored only for the first result of each type.
            List<ScanResult2>[] stubList = new List[]{null};
            boolean found = dict.tryGetValue(res.decodeType, stubList);
            List<ScanResult2> list = stubList[0];
            if (found) {
                list.add(res);
            } else {
                list = new ArrayList<ScanResult2>();
                list.add(res);
                dict.add(res.decodeType, list);
            }
        }
        List<List<ScanResult2>> res = new ArrayList();
        // Group order follows the order HashDictionary.getValues yields, while input order is kept
        // within each list.
        Iterable<List<ScanResult2>> vals = dict.getValues();
        vals.forEach(res::add);
        return res;
    }

    /**
     * Same scheme as groupByType, keyed on position boxed to Integer.
     */
    public static List<List<ScanResult2>> groupByIndex(List<ScanResult2> candidates) {
        HashDictionary<Integer, List<ScanResult2>> dict = new HashDictionary<Integer, List<ScanResult2>>();
        for (int i = 0; i < candidates.size(); i++) {
            ScanResult2 res = candidates.get(i);
            List<ScanResult2>[] stubList = new List[]{null};
            boolean found = dict.tryGetValue(res.position, stubList);
            List<ScanResult2> list = stubList[0];
            if (found) {
                list.add(res);
            } else {
                list = new ArrayList<ScanResult2>();
                list.add(res);
                dict.add(res.position, list);
            }
        }
        List<List<ScanResult2>> res = new ArrayList();
        Iterable<List<ScanResult2>> vals = dict.getValues();
        vals.forEach(res::add);
        return res;
    }

    /**
     * Returns zero, one or two lists, because empty partitions are left out; an all-complete input
     * yields one list.
     */
    public static List<List<ScanResult2>> splitByFlag(List<ScanResult2> candidates) {
        List<ScanResult2> incompleteRes = new ArrayList<ScanResult2>();
        List<ScanResult2> completeRes = new ArrayList<ScanResult2>();
        for (int i = 0; i < candidates.size(); i++) {
            ScanResult2 res = candidates.get(i);
            if (res.complete) {
                completeRes.add(res);
            } else {
                incompleteRes.add(res);
            }
        }
        List<List<ScanResult2>> res = new ArrayList<List<ScanResult2>>();
        if (incompleteRes.size() > 0) {
            res.add(incompleteRes);
        }
        if (completeRes.size() > 0) {
            res.add(completeRes);
        }
        return res;
    }

    /**
     * Greedy region growing over one group. Each unvisited candidate, in list order, seeds a new
     * cluster even if it ends up alone. A breadth-first loop then expands it: every frontier
     * member queries the grid index, accepted neighbors join the cluster and form the next
     * frontier, and the loop stops when a round accepts nothing. The running mean of confidence
     * over the cluster (minWeight) feeds the search radius and the size tests, so each acceptance
     * shifts the thresholds for later neighbors.
     */
    public static List<BarcodeCandidate> growClusters(List<ScanResult2> candidates, GroupSettings settings, BoolCheck stopCheck) {
        List<BarcodeCandidate> res = new ArrayList<BarcodeCandidate>();
        List<Candidate> vertices = Candidate.toCandidates(candidates);
        stopCheck.test(true);
        // The index is built once over all vertices and does not track visited flags, so visited
        // ones are filtered after each query.
        SpatialIndex<Candidate> index = new GridIndex<Candidate>(vertices);
        for (int i = 0; i < vertices.size(); i++) {
            vertices.get(i).visited = false;
        }
        for (int i = 0; i < vertices.size(); i++) {
            stopCheck.test(true);
            Candidate v = vertices.get(i);
            if (v.visited) {
                continue;
            }
            // Fixed at the seed's endIndex for the whole cluster; only minWeight changes as
            // members are added.
            float currentSize = v.detection.endIndex;
            float minWeight = 0f;
            float totalWeight = 0f;
            // The cluster takes type, position and complete flag from its seed, and neighbors are
            // later matched against cluster.decodeType and cluster.length.
            BarcodeCandidate cluster = new BarcodeCandidate(v.detection.decodeType, v.detection.position, v.detection.complete);
            res.add(cluster);
            cluster.results.add(v.detection);
            v.visited = true;
            totalWeight += v.detection.confidence;
            // With one member the mean equals the seed's own confidence.
            minWeight = totalWeight / cluster.results.size();
            List<Candidate> endpoints = new ArrayList<Candidate>();
            List<Candidate> tmpEndpoints = new ArrayList<Candidate>();
            endpoints.add(v);
            while (0 < endpoints.size()) {
                for (int j = 0; j < endpoints.size(); j++) {
                    Candidate endpointCand = endpoints.get(j);
                    ScanResult2 endpoint = endpointCand.detection;
                    // Search radius is the mean confidence divided by the seed's endIndex, times
                    // scaleFactor, clamped to [minSize, maxSize]. With base settings, a mean of 30
                    // and endIndex 10 give 30/10*3 = 9, which lies inside [5, 20] and is kept; a
                    // mean of 100 would give 30 and be clamped to 20.
                    float lastSize = minWeight / currentSize * settings.scaleFactor;
                    if (lastSize < settings.minSize) {
                        lastSize = settings.minSize;
                    }
                    if (settings.maxSize < lastSize) {
                        lastSize = settings.maxSize;
                    }
                    Direction baseline = null;
                    // The baseline is built only when orientationWeight >= 0. The base
                    // GroupSettings value of -1 skips the baseline test entirely, while the three
                    // subclasses set it to 1.5.
                    if (settings.orientationWeight >= 0) {
                        float angle = (float) new Direction(endpoint.startPoint, endpoint.endPoint).getAngle();
                        baseline = GeometryUtil.lineAtAngle(angle, endpoint.centerPoint);
                    }

                    // The index is queried one unit wider than lastSize, and the exact distance
                    // test below drops anything farther than lastSize.
                    List<Candidate> nearby = index.query(endpoint.centerPoint, lastSize + 1);
                    for (int k = 0; k < nearby.size(); k++) {
                        Candidate neighborCand = nearby.get(k);
                        ScanResult2 neighbor = neighborCand.detection;
                        // Rejects candidates that are already clustered, have another decode type,
                        // or whose position differs from cluster.length.
                        if (neighborCand.visited || neighbor.decodeType != cluster.decodeType || neighbor.position != cluster.length) {
                            continue;
                        }
                        float dist = (float) GeometryUtil.distance(endpoint.centerPoint, neighbor.centerPoint);
                        if (lastSize < dist) {
                            continue;
                        }
                        // Example with base settings: a mean of 30 and neighbor confidence 32 give
                        // deviation 2 and relDeviation about 0.067, under sizeTolerance 0.095 and
                        // maxDeviation 5. With endpoint confidence 30 and endIndex 10 the divisor
                        // is 3, so relPosition is about 0.67, under maxRatio 2.5. A neighbor at 33
                        // gives relDeviation 0.1 and is rejected.
                        float deviation = MathHelper.abs(neighbor.confidence - minWeight);
                        float relDeviation = deviation / minWeight;
                        // deviation measured in module widths of the endpoint
                        float relPosition = deviation / (endpoint.confidence / endpoint.endIndex);
                        if (settings.sizeTolerance < relDeviation || settings.maxDeviation < deviation) {
                            continue;
                        }
                        if (relPosition > settings.maxRatio) {
                            continue;
                        }
                        // The absolute angle between the endpoint's and the neighbor's
                        // start-to-end segments must not exceed maxAngle.
                        double angleDev = MathHelper.abs(GeometryUtil.angleBetweenSegments(endpoint.startPoint, endpoint.endPoint, neighbor.startPoint, neighbor.endPoint));
                        if (settings.maxAngle < angleDev) {
                            continue;
                        }
                        if (baseline != null) {
                            // The allowed offset from the baseline is the smaller of the two
                            // confidence/endIndex ratios times orientationWeight; for example,
                            // ratios 3 and 3.2 with weight 1.5 allow a distance of 4.5.
                            float baseSize = MathHelper.min(endpoint.confidence / endpoint.endIndex, neighbor.confidence / neighbor.endIndex);
                            float distToBase = (float) GeometryUtil.distanceToLine(neighbor.centerPoint, baseline);
                            if (baseSize * settings.orientationWeight < distToBase) {
                                continue;
                            }
                        }
                        // True when the two centers are farther apart than the endpoint's
                        // confidence divided by 3.3; confidence 33, for example, puts the cutoff
                        // at 10.
                        boolean TESTING_FIRST = GeometryUtil.distance(endpoint.centerPoint, neighbor.centerPoint) > endpoint.confidence / 3.3;
                        // Each of the three skew values measures how far an angle formed by three
                        // points strays from a right angle. A value above maxTiltAngle always
                        // rejects the neighbor. The tighter maxSkewAngle applies only when
                        // TESTING_FIRST is true, so close neighbors get the looser limit.
                        double skew1 = GeometryUtil.angleDeviation(GeometryUtil.angleAt(endpoint.centerPoint, endpoint.endPoint, neighbor.centerPoint), Math.PI / 2);
                        if (skew1 > settings.maxSkewAngle && TESTING_FIRST)
                            continue;
                        if (skew1 > settings.maxTiltAngle)
                            continue;
                        double skew2 = GeometryUtil.angleDeviation(GeometryUtil.angleAt(endpoint.startPoint, endpoint.endPoint, neighbor.startPoint), Math.PI / 2);
                        if (skew2 > settings.maxSkewAngle && TESTING_FIRST)
                            continue;
                        if (skew2 > settings.maxTiltAngle)
                            continue;
                        double skew3 = GeometryUtil.angleDeviation(GeometryUtil.angleAt(endpoint.endPoint, endpoint.startPoint, neighbor.endPoint), Math.PI / 2);
                        if (skew3 > settings.maxSkewAngle && TESTING_FIRST)
                            continue;
                        if (skew3 > settings.maxTiltAngle)
                            continue;
                        // Accepting a neighbor updates the running mean at once, so later
                        // neighbors in the same round are tested against the new mean.
                        cluster.results.add(neighbor);
                        neighborCand.visited = true;
                        totalWeight += neighborCand.detection.confidence;
                        minWeight = totalWeight / cluster.results.size();
                        tmpEndpoints.add(neighborCand);
                    }
                }
                // Only this round's newly accepted candidates become the next frontier, and
                // pickEndpoints may cut a collinear set down to its two outer members. An empty
                // list ends the loop.
                endpoints = pickEndpoints(tmpEndpoints, 1.5);
                tmpEndpoints = new ArrayList<Candidate>();
            }
            // Called once per cluster, after growth has stopped.
            finishCluster(cluster);
        }
        return res;
    }

    /**
     * Same growth as growClusters but without the spatial index or the three skew tests, so every
     * frontier member costs a pass over the whole group. It has no explicit visited reset and
     * relies on the wrappers from toCandidates starting with visited false.
     */
    public static List<BarcodeCandidate> growClustersBasic(List<ScanResult2> candidates, GroupSettings settings, BoolCheck stopCheck) {
        List<BarcodeCandidate> res = new ArrayList<BarcodeCandidate>();
        List<Candidate> vertices = Candidate.toCandidates(candidates);
        stopCheck.test(true);
        for (int i = 0; i < vertices.size(); i++) {
            stopCheck.test(true);
            Candidate v = vertices.get(i);
            if (v.visited) {
                continue;
            }
            float currentSize = v.detection.endIndex;
            float minWeight = 0f;
            float totalWeight = 0f;
            BarcodeCandidate cluster = new BarcodeCandidate(v.detection.decodeType, v.detection.position, v.detection.complete);
            res.add(cluster);
            cluster.results.add(v.detection);
            v.visited = true;
            totalWeight += v.detection.confidence;
            minWeight = totalWeight / cluster.results.size();
            List<Candidate> endpoints = new ArrayList<Candidate>();
            List<Candidate> tmpEndpoints = new ArrayList<Candidate>();
            endpoints.add(v);
            while (0 < endpoints.size()) {
                for (int j = 0; j < endpoints.size(); j++) {
                    Candidate endpointCand = endpoints.get(j);
                    ScanResult2 endpoint = endpointCand.detection;
                    float lastSize = minWeight / currentSize * settings.scaleFactor;
                    if (lastSize < settings.minSize) {
                        lastSize = settings.minSize;
                    }
                    if (settings.maxSize < lastSize) {
                        lastSize = settings.maxSize;
                    }
                    Direction baseline = null;
                    if (settings.orientationWeight >= 0) {
                        float angle = (float) new Direction(endpoint.startPoint, endpoint.endPoint).getAngle();
                        baseline = GeometryUtil.lineAtAngle(angle, endpoint.centerPoint);
                    }
                    // A linear scan replaces the index query, so the distance test below does all
                    // the radius filtering.
                    for (int k = 0; k < vertices.size(); k++) {
                        Candidate neighborCand = vertices.get(k);
                        ScanResult2 neighbor = neighborCand.detection;
                        if (neighborCand.visited || neighbor.decodeType != cluster.decodeType || neighbor.position != cluster.length) {
                            continue;
                        }
                        float dist = (float) GeometryUtil.distance(endpoint.centerPoint, neighbor.centerPoint);
                        if (lastSize < dist) {
                            continue;
                        }
                        float deviation = MathHelper.abs(neighbor.confidence - minWeight);
                        float relDeviation = deviation / minWeight;
                        // deviation measured in module widths of the endpoint
                        float relPosition = deviation / (endpoint.confidence / endpoint.endIndex);
                        if (settings.sizeTolerance < relDeviation || settings.maxDeviation < deviation) {
                            continue;
                        }
                        if (relPosition > settings.maxRatio) {
                            continue;
                        }
                        double angleDev = MathHelper.abs(GeometryUtil.angleBetweenSegments(endpoint.startPoint, endpoint.endPoint, neighbor.startPoint, neighbor.endPoint));
                        if (settings.maxAngle < angleDev) {
                            continue;
                        }
                        if (baseline != null) {
                            float baseSize = MathHelper.min(endpoint.confidence / endpoint.endIndex, neighbor.confidence / neighbor.endIndex);
                            float distToBase = (float) GeometryUtil.distanceToLine(neighbor.centerPoint, baseline);
                            if (baseSize * settings.orientationWeight < distToBase) {
                                continue;
                            }
                        }
                        cluster.results.add(neighbor);
                        neighborCand.visited = true;
                        totalWeight += neighborCand.detection.confidence;
                        minWeight = totalWeight / cluster.results.size();
                        tmpEndpoints.add(neighborCand);
                    }
                }
                endpoints = pickEndpoints(tmpEndpoints, 1.5);
                tmpEndpoints = new ArrayList<Candidate>();
            }
            finishCluster(cluster);
        }
        return res;
    }

    // Collinear candidates are reduced to the two outermost ones; otherwise all are kept.
    protected static List<Candidate> pickEndpoints(List<Candidate> candidates, double distThreshold) {
        List<Candidate> res = new ArrayList<Candidate>();
        // Two or fewer candidates are returned as the same list object, not a copy.
        if (candidates.size() <= 2)
            return candidates;
        List<IntPoint> vertices = new ArrayList<IntPoint>(candidates.size());
        for (int i = 0; i < candidates.size(); i++) {
            vertices.add(candidates.get(i).detection.centerPoint.copy());
        }
        // farthestPair gives the two most distant centers, and every center must lie within
        // distThreshold of the line through them for the set to count as collinear. With threshold
        // 1.5, the centers (0,0), (5,1) and (10,0) put the middle one 1 from the line and reduce
        // to two. Using (5,2) instead gives a distance of 2, and all three are kept.
        Line endpoints = QuadGeometry.farthestPair(vertices);
        List<Double> disttances = GeometryUtil.distancesToLine(vertices, new Direction(endpoints.start, endpoints.end));
        for (int i = 0; i < disttances.size(); i++) {
            if (distThreshold < disttances.get(i)) {
                return candidates;
            }
        }
        // The first candidate whose center equals the start point is kept. The next loop takes the
        // first match for the end point that is not already in the result, so other candidates
        // sharing a center with an end are dropped.
        for (int i = 0; i < candidates.size(); i++) {
            if (IntPoint.equalPoints(candidates.get(i).detection.centerPoint, endpoints.start)) {
                res.add(candidates.get(i));
                break;
            }
        }
        for (int i = 0; i < candidates.size(); i++) {
            if (IntPoint.equalPoints(candidates.get(i).detection.centerPoint, endpoints.end) && res.indexOf(candidates.get(i)) < 0) {
                res.add(candidates.get(i));
                break;
            }
        }
        return res;
    }

    /**
     * Wraps a detection so the spatial index can locate it by center point, and carries the
     * visited flag the growth methods use to keep each detection in one cluster.
     */
    protected static class Candidate implements Locatable {
        public ScanResult2 detection;
        public boolean visited = false;

        public Candidate(ScanResult2 detection) {
            this.detection = detection;
        }

        @Override
        public IntPoint getLocation() {
            return detection.centerPoint;
        }

        public static List<Candidate> toCandidates(List<ScanResult2> candidates) {
            List<Candidate> res = new ArrayList<Candidate>(candidates.size());
            for (int i = 0; i < candidates.size(); i++) {
                ScanResult2 v = candidates.get(i);
                res.add(new Candidate(v));
            }
            return res;
        }

        /**
         * Unwraps in order, the reverse of toCandidates.
         */
        public static List<ScanResult2> toResults(List<Candidate> candidates) {
            List<ScanResult2> res = new ArrayList<ScanResult2>(candidates.size());
            for (int i = 0; i < candidates.size(); i++) {
                res.add(candidates.get(i).detection);
            }
            return res;
        }
    }

    /**
     * Thresholds read by the growth methods. scaleFactor, minSize and maxSize shape the search
     * radius; sizeTolerance, maxDeviation and maxRatio bound confidence differences; maxAngle,
     * maxTiltAngle and maxSkewAngle bound angles. orientationWeight scales the baseline test, and
     * a negative value turns the test off.
     */
    static class GroupSettings {
        public float scaleFactor = 3;
        public float minSize = 5;
        public float maxSize = 20;
        public float sizeTolerance = 0.095f;
        public float maxRatio = 2.5f;
        public float maxDeviation = 5;
        public float maxAngle = 0.5235988f;
        public float orientationWeight = -1; // no orientation check
        public float maxTiltAngle = 0.80553657f;
        public float maxSkewAngle = 0.4619989f;
    }

    /**
     * Base thresholds with the baseline test turned on.
     */
    static class DefaultSettings extends GroupSettings {
        public DefaultSettings() {
            this.orientationWeight = 1.5f;
        }
    }

    /**
     * Smaller search radius: a mean of 30 over endIndex 10 gives 30/10*1.5 = 4.5, within [2, 8].
     */
    static class CompactSettings extends GroupSettings {
        public CompactSettings() {
            this.scaleFactor = 1.5f;
            this.minSize = 2;
            this.maxSize = 8;
            this.orientationWeight = 1.5f;
        }
    }

    /**
     * Larger radius and looser confidence limits: a mean of 30 over endIndex 10 gives 30/10*11 =
     * 33, within [15, 40].
     */
    static class WideSettings extends GroupSettings {
        public WideSettings() {
            this.scaleFactor = 11;
            this.minSize = 15;
            this.maxSize = 40;
            this.sizeTolerance = 0.15f;
            this.maxDeviation = 10;
            this.maxAngle = 0.5235988f;
            this.orientationWeight = 1.5f;
        }
    }
}
