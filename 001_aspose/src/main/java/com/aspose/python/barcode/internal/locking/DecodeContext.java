package com.aspose.python.barcode.internal.locking;

import com.aspose.python.barcode.internal.graphics.IntRect;

/**
 * One LockBits request as the per-format lock and unlock converters receive it: the locked region,
 * the lock mode (1 read, 2 write, 4 user buffer) and the pixel format of the locked data.
 */
public final class DecodeContext {
    private final IntRect region;
    private final int lockMode;
    private final int pixelFormat;

    public DecodeContext(IntRect region, int lockMode, int pixelFormat) {
        this.region = region.copy();
        this.lockMode = lockMode;
        this.pixelFormat = pixelFormat;
    }

    public IntRect getRegion() {
        return region.copy();
    }

    public int getLockMode() {
        return lockMode;
    }

    public int getPixelFormat() {
        return pixelFormat;
    }
}
