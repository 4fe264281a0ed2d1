package com.aspose.python.pdf.internal.constants;

/**
 * Flags of an EMF+ path object: how its points and point types are stored.
 */
public final class PathFlags extends com.aspose.python.pdf.internal.ms.System.EnumBase
{
    private PathFlags()
    {
    }

    /**
     * Each point is a delta from the one before it.
     */
    public static final int Relative = 0x0800;

    /**
     * The point types are run-length encoded.
     */
    public static final int RunLength = 0x1000;

    /**
     * Each point is two 16-bit integers instead of two floats.
     */
    public static final int Compressed = 0x4000;

    static
    {
        register(new PathFlagsRegistry());
    }

    private final static class PathFlagsRegistry extends com.aspose.python.pdf.internal.ms.System.EnumBase.FlagsEnumBuilder
    {
        PathFlagsRegistry()
        {
            super(PathFlags.class, Integer.class);

            addConstant("Relative", Relative);
            addConstant("RunLength", RunLength);
            addConstant("Compressed", Compressed);
        }
    }
}
