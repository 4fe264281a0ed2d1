/*
 * Integer constants for three apartment states. Each is registered by name with the enum registry,
 * so 0, 1 and 2 map to "STA", "MTA" and "Unknown". The private constructor blocks instances.
 */
package com.aspose.python.barcode.internal.threading;

import com.aspose.python.barcode.internal.arrays.EnumBase;
import com.aspose.python.barcode.internal.arrays.Immutable;

@Immutable
public final class ApartmentState extends EnumBase
{
    public static final int STA = 0;

    public static final int MTA = 1;

    public static final int UNKNOWN = 2;
    static
    {
        register(new PlainInfo(ApartmentState.class, Integer.class)
        {{
                addValue("STA", (long) STA);
                addValue("MTA", (long) MTA);
                addValue("Unknown", (long) UNKNOWN);
            }});
    }

    private ApartmentState()
    {
    }
}
