/*
 * Holds what ProjectionBuilder produces: weighted counts for each angle and distance bin, plus the
 * values needed to map indices back to angles and distances. The setters are package-private, so
 * only code in this package fills it, and the getters return the stored arrays themselves.
 */
package com.aspose.python.barcode.internal.geometry2;

public class Projection {
    /**
     * Indexed [angle][bin], where row i matches getAngles()[i] and column j matches the bin
     * centred at getBins()[j].
     */
    private int[][] counts;

    public final int[][] getCounts() {
        return counts;
    }

    final void setCounts(int[][] value) {
        counts = value;
    }

    private double[] angles;

    public final double[] getAngles() {
        return angles;
    }

    final void setAngles(double[] value) {
        angles = value;
    }

    private double[] bins;

    public final double[] getBins() {
        return bins;
    }

    final void setBins(double[] value) {
        bins = value;
    }

    /**
     * Distance at the lower edge of bin 0; bin j starts at offset + j * binWidth.
     */
    private double offset;

    public final double getOffset() {
        return offset;
    }

    final void setOffset(double value) {
        offset = value;
    }

    private double binWidth;

    public final double getBinWidth() {
        return binWidth;
    }

    final void setBinWidth(double value) {
        binWidth = value;
    }

    private double start;

    public final double getStart() {
        return start;
    }

    final void setStart(double value) {
        start = value;
    }

    private double step;

    public final double getStep() {
        return step;
    }

    final void setStep(double value) {
        step = value;
    }
}
