/*
 * Four shared instances wrap the values 1 to 4. Because the constructor is private, no other
 * values can be built outside this class, and equality and hashing use only the wrapped int.
 */
package com.aspose.python.pdf.internal.imaging.internal.enums;

public class PenStyle {
    public static final PenStyle small  = new PenStyle(1);
    public static final PenStyle medium = new PenStyle(2);
    public static final PenStyle large  = new PenStyle(3);
    public static final PenStyle huge   = new PenStyle(4);

    private int value;

    private PenStyle( int value)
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
        if (!(obj instanceof PenStyle)) {
            return false;
        }
        // Compares values, not references, so any two instances holding the same int are equal.
        return value == ((PenStyle) obj).value;
    }

}
