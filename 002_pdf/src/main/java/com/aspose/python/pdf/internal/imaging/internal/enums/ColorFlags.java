/*
 * Wraps a fixed bit value in a type-safe constant, and three shared instances cover the defined
 * flags. Equality and hashing use only the wrapped int, so two instances holding the same value
 * compare equal.
 */
package com.aspose.python.pdf.internal.imaging.internal.enums;

public final class ColorFlags {
    public static final ColorFlags none = new ColorFlags( 0x0000 );
    public static final ColorFlags rotated = new ColorFlags( 0x0100 );
    public static final ColorFlags flipped = new ColorFlags( 0x0200 );

    private int value;

    private ColorFlags( int value)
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
        if (!(obj instanceof ColorFlags)) {
            return false;
        }
        // Any other type, including null, fails the instanceof test above and yields false.
        return value == ((ColorFlags) obj).value;
    }

}
