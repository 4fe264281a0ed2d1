package com.aspose.python.barcode.internal.threshold;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds intermediate debug artifacts during {@link PatternDetector} processing.
 * <p>
 * Each field is an optional live reference to a processing stage's output.
 * The detector fills it only when a sink is present.
 */
class DebugSink {
    /** Directional grid produced by the scan state. */
    private DirectionalGrid binary;

    /** Gradient map after preprocessing. */
    private GradientMap gradients;

    /** Region candidates found in the gradient map. */
    private List<PatternRegion> pending;

    /** Region candidates that passed filtering. */
    private List<PatternRegion> accepted;

    /** Final merged barcode block positions. */
    private List<Block> finals;

    /** Create a sink with empty candidate and block lists. */
    public DebugSink() {
        // The lists start empty so the detector can append without null checks; the grid and
        // gradients stay null until the first pass.
        setPending(new ArrayList<PatternRegion>());
        setAccepted(new ArrayList<PatternRegion>());
        setFinals(new ArrayList<Block>());
    }

    /**
     * Directional grid produced by the scan state.
     *
     * @return live reference to the grid, or null
     */
    public DirectionalGrid getBinary() {
        return binary;
    }

    /**
     * Set the directional grid produced by the scan state.
     *
     * @param binary directional grid
     */
    public void setBinary(DirectionalGrid binary) {
        // Each pass overwrites the grid, so only the last pass's grid is kept.
        this.binary = binary;
    }

    /**
     * Gradient map after preprocessing.
     *
     * @return live reference to the gradient map, or null
     */
    public GradientMap getGradients() {
        return gradients;
    }

    /**
     * Set the gradient map after preprocessing.
     *
     * @param gradients gradient map
     */
    public void setGradients(GradientMap gradients) {
        // Each pass overwrites this, so only the last gradient map is kept.
        this.gradients = gradients;
    }

    /**
     * Region candidates found in the gradient map.
     *
     * @return live reference to the candidate list
     */
    public List<PatternRegion> getPending() {
        return pending;
    }

    /**
     * Set the region candidates found in the gradient map.
     *
     * @param pending list of region candidates
     */
    public void setPending(List<PatternRegion> pending) {
        // Replacing the list redirects later appends; entries already added stay in the old list.
        this.pending = pending;
    }

    /**
     * Region candidates that passed filtering.
     *
     * @return live reference to the accepted list
     */
    public List<PatternRegion> getAccepted() {
        return accepted;
    }

    /**
     * Set the region candidates that passed filtering.
     *
     * @param accepted list of accepted regions
     */
    public void setAccepted(List<PatternRegion> accepted) {
        // Replacing the list redirects later appends; entries already added stay in the old list.
        this.accepted = accepted;
    }

    /**
     * Final merged barcode block positions.
     *
     * @return live reference to the block list
     */
    public List<Block> getFinals() {
        return finals;
    }

    /**
     * Set the final merged barcode block positions.
     *
     * @param finals list of detected barcode blocks
     */
    public void setFinals(List<Block> finals) {
        // Replacing the list redirects later appends; entries already added stay in the old list.
        this.finals = finals;
    }
}
