package com.aspose.python.barcode.internal.layout;

import com.aspose.python.barcode.internal.geometry2.Quad;

/**
 * A candidate consisting of one to three ScanLines.
 */
public class Candidate implements com.aspose.python.barcode.internal.geometry2.Candidate {
    /**
     * The standard of the lines this candidate contains.
     */
    public Standard variant = Standard.ISO_24728_Main;

    /**
     * The number of the RAP.
     */
    public int rapIndex;

    /**
     * Denotes the row group this candidate contains rows of.
     */
    public int rowGroup;

    /**
     * The left row segment or null if none.
     */
    public ScanLine leftRow = null;

    /**
     * The right row segment or null if none.
     */
    public ScanLine rightRow = null;

    /**
     * The central row segment or null if none.
     */
    public ScanLine centralRow = null;

    /**
     * The bounds of the combined candidate as a polygon.
     */
    public Quad bounds = null;

    /**
     * Constructs an empty Candidate.
     *
     * @param variant  The standard of the lines this candidate contains.
     * @param rapIndex The number of the RAP.
     * @param rowGroup Denotes the row group this candidate contains rows of.
     */
    public Candidate(Standard variant, int rapIndex, int rowGroup) {
        // Only the kind, RAP number and row group are set; rows and bounds stay null until
        // PairDetector assigns them.
        this.variant = variant;
        this.rapIndex = rapIndex;
        this.rowGroup = rowGroup;
    }

    /**
     * Constructs a Candidate from a copy.
     */
    public Candidate(Candidate other) {
        this.variant = other.variant;
        this.rapIndex = other.rapIndex;
        this.rowGroup = other.rowGroup;
        // Builds new Quad and ScanLine objects instead of sharing references, so the copied rows'
        // symbols point back to the copied lines.
        this.bounds = other.bounds == null ? null : new Quad(other.bounds);
        this.leftRow = other.leftRow == null ? null : new ScanLine(other.leftRow);
        this.rightRow = other.rightRow == null ? null : new ScanLine(other.rightRow);
        this.centralRow = other.centralRow == null ? null : new ScanLine(other.centralRow);
    }

    /**
     *
     * @return the bounds of this candidate
     */
    @Override
    public Quad getPoint() {
        // Null until PairDetector.buildCandidates has computed the bounds.
        return bounds;
    }
}
