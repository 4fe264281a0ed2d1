/*
 * Registers the three caching modes with EnumBase by name and value, and repeats those values as
 * int constants. StreamCache compares its mode setting against these constants.
 */
package com.aspose.python.barcode.internal.imaging;

import com.aspose.python.barcode.internal.arrays.EnumBase;

public final class CachingMode  extends EnumBase {

    static
    {
        register(new PlainInfo(CachingMode.class, Integer.class) {{
            addValue("Auto", 0L);
            addValue("CacheOnDiskOnly", 1L);
            addValue("CacheInMemoryOnly", 2L);
        }});
    }

    public final static int AUTO = 0;
    public final static int CACHE_ON_DISK_ONLY = 1;
    public final static int CACHE_IN_MEMORY_ONLY = 2;

    //region Constructor
    private CachingMode() {}
    //endregion Constructor
}
