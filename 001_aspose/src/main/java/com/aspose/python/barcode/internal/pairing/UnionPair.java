/*
 * Holds the start and stop unions of one pair together with two hull quads derived from their
 * edges. The hulls are recomputed on every change made through this class. startHull spans from
 * the start unions' fitted left edge to the stop unions' fitted right edge. stopHull spans from
 * the start unions' right edge to the stop unions' left edge.
 */
package com.aspose.python.barcode.internal.pairing;

import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.geometry2.GeometryUtil;
import com.aspose.python.barcode.internal.geometry2.Line;
import com.aspose.python.barcode.internal.geometry2.Quad;
import com.aspose.python.barcode.internal.scan.DecodeResult;

import java.util.ArrayList;
import java.util.List;

public class UnionPair {
    public List<DecodeResult> startUnions = new ArrayList<DecodeResult>();
    public List<DecodeResult> stopUnions = new ArrayList<DecodeResult>();

    public Quad startHull = null;
    public Quad stopHull = null;
    /**
     * Set only by the two-union constructor and the copy constructor. The list constructor leaves
     * it false.
     */
    public boolean reversed = false;

    /**
     * Both lists must be non-empty, otherwise ArgumentException is thrown before any union is
     * stored.
     */
    public UnionPair(List<DecodeResult> startUnions, List<DecodeResult> stopUnions) {
        if (startUnions.size() > 0 && stopUnions.size() > 0) {
            this.startUnions.addAll(startUnions);
            this.stopUnions.addAll(stopUnions);

            computeHulls();
        } else {
            throw new ArgumentException("Start and Stop unions must have at least one element.");
        }
    }

    public UnionPair(DecodeResult startUnion, DecodeResult stopUnion) {
        this.startUnions.add(startUnion);
        this.stopUnions.add(stopUnion);
        reversed = startUnion.valid;

        computeHulls();
    }

    /**
     * Each union is rebuilt through the DecodeResult constructor rather than shared with other,
     * and the hulls are then computed from these new objects.
     */
    public UnionPair(UnionPair other) {
        for (int i = 0; i < other.startUnions.size(); i++) {
            this.startUnions.add(new DecodeResult(other.startUnions.get(i)));
        }

        for (int i = 0; i < other.stopUnions.size(); i++) {
            this.stopUnions.add(new DecodeResult(other.stopUnions.get(i)));
        }

        this.reversed = other.reversed;

        computeHulls();
    }

    protected void computeHulls() {
        Line startEdge = PairFinder.startEdgePoints(this.startUnions);
        Line startEdge2 = PairFinder.stopEdgePoints(this.startUnions);

        Line stopEdge = PairFinder.startEdgePoints(this.stopUnions);
        Line stopEdge2 = PairFinder.stopEdgePoints(this.stopUnions);

        startHull = GeometryUtil.quadFromLines(startEdge, stopEdge2);
        stopHull = GeometryUtil.quadFromLines(startEdge2, stopEdge);
    }

    /**
     * The list fields are public, but changes made to them directly leave the hulls stale. These
     * add methods recompute the hulls after each change.
     */
    public void addStartUnions(List<DecodeResult> unions) {
        startUnions.addAll(unions);
        computeHulls();
    }

    public void addStopUnions(List<DecodeResult> unions) {
        stopUnions.addAll(unions);
        computeHulls();
    }

    public void addStartUnion(DecodeResult union) {
        startUnions.add(union);
        computeHulls();
    }

    public void addStopUnion(DecodeResult union) {
        stopUnions.add(union);
        computeHulls();
    }
}
