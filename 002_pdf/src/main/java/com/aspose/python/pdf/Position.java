/*
 * Holds a mutable pair of x and y indents whose equality allows a small tolerance instead of an
 * exact match.
 */
package com.aspose.python.pdf;

/**
 * Represents position in the PDF
 */
public final class Position {
    /**
     * The x-coordinate indent.
     */
    public double getXIndent() {
        return this.xIndent;
    }

    public void setXIndent(double value) {
        this.xIndent = value;
    }

    private double xIndent;

    /**
     * The y-coordinate indent.
     */
    public double getYIndent() {
        return this.yIndent;
    }

    public void setYIndent(double value) {
        this.yIndent = value;
    }

    private double yIndent;

    public Position(double xIndent, double yIndent) {
        this.xIndent = xIndent;
        this.yIndent = yIndent;
    }

    @Override
    public String toString() {
        return com.aspose.python.pdf.internal.ms.System.StringHelper.format("( {0}, {1} )", new Object[]{this.xIndent, this.yIndent});
    }

    @Override
    public boolean equals(Object obj) {
        Position other = com.aspose.python.pdf.internal.helpers.TypeHelper.castAs(obj, Position.class);
        if (other != null) {
            // Each axis may differ by less than 0.0001: for example (1.00005, 2) equals (1, 2),
            // while (1.0002, 2) does not.
            return com.aspose.python.pdf.internal.ms.System.MathHelper.abs(other.getXIndent() - this.getXIndent()) < 0.0001 && com.aspose.python.pdf.internal.ms.System.MathHelper.abs(other.getYIndent() - this.getYIndent()) < 0.0001;
        } else {
            // When the cast yields null, Object's reference comparison decides.
            return super.equals(obj);
        }
    }

    @Override
    public int hashCode() {
        // A constant hash keeps positions that compare equal within the tolerance in the same
        // bucket, since nearby values could otherwise hash differently.
        return 0;
    }
}
