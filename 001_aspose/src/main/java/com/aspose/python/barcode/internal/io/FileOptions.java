/*
 * Declares file option flags as long constants. The static block registers each one under a
 * display name with a FlagsInfo typed to Long, so EnumBase can translate between names and values.
 */
package com.aspose.python.barcode.internal.io;

import com.aspose.python.barcode.internal.arrays.EnumBase;
import com.aspose.python.barcode.internal.arrays.Immutable;
import com.aspose.python.barcode.internal.arrays.TypeMarker;

@TypeMarker
@Immutable
public final class FileOptions
    extends  EnumBase
{


    public static final long none = 0L;

    public static final long encrypted = 16384L;

    public static final long deleteOnClose = 67108864L;

    public static final long sequentialScan = 134217728L;

    public static final long randomAccess = 268435456L;

    public static final long asynchronous = 1073741824L;

    public static final long writeThrough = -2147483648L;


    static
    {
        // Each addValue number must stay equal to the matching field, or name lookups and field
        // values disagree.
        register(new FlagsInfo(FileOptions.class, Long.class)
        {{
            addValue("None", 0L);
            addValue("Encrypted", 16384L);
            addValue("DeleteOnClose", 67108864L);
            addValue("SequentialScan", 134217728L);
            addValue("RandomAccess", 268435456L);
            addValue("Asynchronous", 1073741824L);
            addValue("WriteThrough", -2147483648L);
        }});
    }

}
