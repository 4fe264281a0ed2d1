package com.aspose.python.barcode.internal.imaging;

import com.aspose.python.barcode.internal.arrays.EnumBase;

/**
 * Method how to evaluate the distance between 2 colors
 */
public final class ColorDistanceMode extends EnumBase
{
    /**
     * Euclidian distance.
     */
    public final static int EUCLIDIAN = 0;

    static {
        // EUCLIDIAN is the only value and is 0, the default of an unset int.
        register(new PlainInfo(ColorDistanceMode.class, Integer.class) {{
            addValue("Euclidian", (long) EUCLIDIAN);
        }});
    }

    private ColorDistanceMode()
    {
    }
}
