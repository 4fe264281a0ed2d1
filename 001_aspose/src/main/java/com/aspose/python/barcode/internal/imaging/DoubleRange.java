package com.aspose.python.barcode.internal.imaging;

/**
 * Represents logical double value measurement value as Min-Max pair.
 */
class DoubleRange extends Metrics {
    /**
     * Minimal value.
     */
    private double min;

    /**
     * Minimal value.
     */
    public final double getMin()
    {
        return this.min;
    }

    /**
     * Minimal value.
     */
    public final void setMin(double value)
    {
        // Neither setter checks that min stays at or below max; both fields start at 0.
        this.min = value;
    }

    /**
     * Maximal value.
     */
    private double max;

    /**
     * Maximal value.
     */
    public final double getMax()
    {
        return this.max;
    }

    /**
     * Maximal value.
     */
    public final void setMax(double value)
    {
        this.max = value;
    }
    
}
