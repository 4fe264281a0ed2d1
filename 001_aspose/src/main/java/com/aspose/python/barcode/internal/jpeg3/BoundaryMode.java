package com.aspose.python.barcode.internal.jpeg3;

import com.aspose.python.barcode.internal.arrays.EnumBase;

/// <summary>
/// How to deal with the boundary.
/// </summary>

public final class BoundaryMode extends EnumBase
{
    /// <summary>
    /// Just use the last pixel.
    /// </summary>
    public static final int extrapolate = 0;
    /// <summary>
    /// Just truncate the JPEG.
    /// </summary>
    public static final int truncate = 1;

    /**
     * No instances; only the constants are used.
     */
    private BoundaryMode()
    {
    }

    static
    {
        // Registers the names so EnumBase maps "Extrapolate" and "Truncate" to 0 and 1.
        EnumBase.register(new PlainInfo(BoundaryMode.class, Integer.class) {
            {	addValue("Extrapolate", 0L);
                addValue("Truncate", 1L);
            }

        }); }
}
