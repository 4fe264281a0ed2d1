package com.aspose.python.barcode.internal.locking;

import com.aspose.python.barcode.internal.exceptions.InvalidOperationException;
import com.aspose.python.barcode.internal.exif.BitmapData;
import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.graphics.RasterBitmap;
import com.aspose.python.barcode.internal.pixelfactory.ReaderFactory;
import com.aspose.python.barcode.internal.pixelreaders.DecoderFactory;

/**
 * LockBits of a RasterBitmap: a lock copies a region into a buffer of the requested pixel format
 * through the locker that pixelfactory.ReaderFactory picks for that format, and an unlock writes a
 * buffer back through the unlocker that pixelreaders.DecoderFactory picks. One region can be locked
 * at a time.
 */
public final class BitmapLockManager {
    private static final int READ = 1;
    private static final int WRITE = 2;

    private final RasterBitmap bitmap;
    private BitmapData locked;
    private DecodeContext lockedContext;

    public BitmapLockManager(RasterBitmap bitmap) {
        this.bitmap = bitmap;
    }

    public boolean isLocked() {
        return locked != null;
    }

    /**
     * Locks the region. A second lock before unlock throws InvalidOperationException when
     * throwException is set; otherwise it replaces the first. A lock that does not read leaves the
     * buffer zero.
     */
    public BitmapData lock(IntRect rect, int flags, int pixelFormat, boolean throwException) {
        if (locked != null && throwException) {
            throw new InvalidOperationException("Bitmap region is already locked.");
        }
        DecodeContext context = new DecodeContext(rect, flags, pixelFormat);
        boolean read = (flags & READ) != 0 || flags == 0;
        BitmapData data = new ReaderFactory().createReader(bitmap, context).getSettings(!read);
        locked = data;
        lockedContext = context;
        return data;
    }

    /**
     * Ends the lock. The data is written into the locked region of the image when the region was
     * locked for writing, or when the data comes from another lock (a copy between bitmaps).
     */
    public void unlock(BitmapData data) {
        if (locked == null) {
            return;
        }
        if ((lockedContext.getLockMode() & WRITE) != 0 || data != locked) {
            DecodeContext context = new DecodeContext(lockedContext.getRegion(), lockedContext.getLockMode(), data.getPixelFormat());
            new DecoderFactory().createDecoder(bitmap, context, data).execute();
        }
        locked = null;
        lockedContext = null;
    }
}
