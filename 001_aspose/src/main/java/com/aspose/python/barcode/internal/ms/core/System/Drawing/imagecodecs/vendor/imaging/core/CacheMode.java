/*
 * Defines three integer cache-mode constants and registers them with EnumBase under names whose
 * values match the constants; the private constructor keeps the class from being instantiated.
 */
package com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core;

import com.aspose.python.barcode.internal.arrays.EnumBase;

public final class CacheMode extends EnumBase {
    /**
     * Determines mode automatically.
     */
    public final static int AUTO = 0;

    /**
     * Works with disk all the time.
     */
    public final static int CACHE_ON_DISK_ONLY = 1;

    /**
     * Works only with in-memory buffers.
     */
    public final static int CACHE_IN_MEMORY_ONLY = 2;

    static {
        // Each registered name maps to the same number as its constant, so "CacheOnDiskOnly" and
        // CACHE_ON_DISK_ONLY both mean 1.
        EnumBase.register(new EnumBase.PlainInfo(CacheMode.class, Integer.class) {{
            addValue("Auto", 0L);
            addValue("CacheOnDiskOnly", 1L);
            addValue("CacheInMemoryOnly", 2L);
        }});

    }

    private CacheMode() {
    }
}
