package com.aspose.python.pdf.internal.imaging.internal.pixels4;

import com.aspose.python.pdf.internal.imaging.internal.bitmapdata.LockedBitmap;

public interface LockerFactory {
    /**
     * This is a single-method interface, so a lambda can implement it.
     */
    LockedBitmap create(boolean reuse);
}
