/*
 * Holds six instances with the values 0 to 5. The instances and the constructor are all private,
 * so only code inside this class can reach a value. Comparison and hashing go by the wrapped int
 * alone.
 */
package com.aspose.python.pdf.internal.imaging.internal.enums;

public final class HatchStyle {
    private static final HatchStyle horizontal = new HatchStyle(0);
    private static final HatchStyle vertical = new HatchStyle(1);
    private static final HatchStyle forwardDiagonal = new HatchStyle(2);
    private static final HatchStyle backwardDiagonal = new HatchStyle(3);
    private static final HatchStyle cross = new HatchStyle(4);
    private static final HatchStyle diagonalCross = new HatchStyle(5);
    private int value;

    private HatchStyle( int value)
    {
        this.value = value;
    }

    public int getValue()
    {
        return value;
    }

    ;

    @Override
    public int hashCode()
    {
        return value;
    }

    @Override
    public boolean equals( Object obj)
    {
        // Any other type, including null, fails the instanceof test and yields false.
        if (!(obj instanceof HatchStyle)) {
            return false;
        }
        return value == ((HatchStyle) obj).value;
    }

}
