package com.aspose.python.barcode.internal.drawing;

/**
 * Gives horizontal and vertical alignment values.
 */
public class Alignment
{
    /**
     * Both fields are final and have no setters, so one shared default instance serves every
     * caller.
     */
    public static Alignment getDefault() {return DEFAULT; }

    public Alignment2 getHorizontal() { return horizontal; }
    public VerticalAlignment getVertical() { return vertical; }

    /**
     * Creates new instance with the given alignments values.
     */
    public Alignment(Alignment2 hor, VerticalAlignment ver)
    {
        horizontal = hor;
        vertical = ver;
    }
    /**
     * Default alignment is left and top.
     */
    public Alignment()
    {
        this(Alignment2.LEFT, VerticalAlignment.TOP);
    }


    private final Alignment2 horizontal;
    private final VerticalAlignment vertical;
    private static final Alignment DEFAULT = new Alignment();
}
