/*
 * Sixteen shared instances wrap the operation codes 1 to 16. Equality and hashing use only the
 * wrapped int, so callers may compare instances with equals or compare getValue results. Both
 * aliases refer to the very object code13, so they are equal to it and to each other.
 */
package com.aspose.python.pdf.internal.imaging.internal.enums;

public final class GraphicsOperation {
    public static final GraphicsOperation code1 = new GraphicsOperation(1);
    public static final GraphicsOperation code2 = new GraphicsOperation(2);
    public static final GraphicsOperation code3 = new GraphicsOperation(3);
    public static final GraphicsOperation code4 = new GraphicsOperation(4);
    public static final GraphicsOperation code5 = new GraphicsOperation(5);
    public static final GraphicsOperation code6 = new GraphicsOperation(6);
    public static final GraphicsOperation code7 = new GraphicsOperation(7);
    public static final GraphicsOperation code8 = new GraphicsOperation(8);
    public static final GraphicsOperation code9 = new GraphicsOperation(9);
    public static final GraphicsOperation code10 = new GraphicsOperation(10);
    public static final GraphicsOperation code11 = new GraphicsOperation(11);
    public static final GraphicsOperation code12 = new GraphicsOperation(12);
    public static final GraphicsOperation code13 = new GraphicsOperation(13);
    public static final GraphicsOperation code14 = new GraphicsOperation(14);
    public static final GraphicsOperation code15 = new GraphicsOperation(15);
    public static final GraphicsOperation code16 = new GraphicsOperation(16);
    /** The codes are the metafile raster operations (ROP2); 13 copies the pen, the plain paint. */
    public static final GraphicsOperation alphaComposite = code13;
    /** The operation for a composite no converter recognises: the plain paint. */
    public static final GraphicsOperation DEFAULT = code13;

    /**
     * Set once by the private constructor and never changed, so a shared constant keeps its code
     * for the life of the program.
     */
    private int value;

    /**
     * Private, so the sixteen codes above are the only values that can exist outside this class.
     */
    private GraphicsOperation( int value)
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
        // The hash is the code itself, so equal instances always hash alike and a hashed table is
        // keyed by code.
        return value;
    }

    @Override
    public boolean equals( Object obj)
    {
        if (!(obj instanceof GraphicsOperation)) {
            return false;
        }
        // Compares codes rather than references, so an alias and the instance it names match by
        // either test.
        return value == ((GraphicsOperation) obj).value;
    }

}
