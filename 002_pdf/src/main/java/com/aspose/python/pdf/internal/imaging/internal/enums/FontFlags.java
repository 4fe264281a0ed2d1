/*
 * Wraps a fixed bit value in a type-safe constant, and three shared instances cover the defined
 * flags. Since comparison and hashing use only the int, callers can test a flag with either equals
 * or getValue.
 */
package com.aspose.python.pdf.internal.imaging.internal.enums;

public final class FontFlags {
    private int value;

    private FontFlags( int value)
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
        if (!(obj instanceof FontFlags)) {
            return false;
        }
        return value == ((FontFlags) obj).value;
    }

    /**
     * The constants sit below the methods, but the constructor only stores its argument, so
     * declaration order does not affect their values.
     */
    public static final FontFlags none = new FontFlags( 0x0000 );
    public static final FontFlags flag4096 = new FontFlags( 0x1000 );
    public static final FontFlags flag8192 = new FontFlags( 0x2000 );
}
