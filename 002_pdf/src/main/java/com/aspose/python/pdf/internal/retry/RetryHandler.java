package com.aspose.python.pdf.internal.retry;

import com.aspose.python.pdf.internal.drawing2.BitmapImage;
import com.aspose.python.pdf.internal.ms.System.RecoverableError;
import com.aspose.python.pdf.internal.ms.System.RecoverableException;

/**
 * Runs an operation that can fail for want of memory (an image decoded or drawn at once) again
 * after memory is freed. begin() opens the scope; after each failure nextAttempt() frees what it
 * can and answers RETRY (try again) or GIVE_UP (at most MAX_RETRIES retries); the callers use DONE
 * for a pass that succeeded; end() closes the scope.
 */
public final class RetryHandler {
    public static final int RETRY = 0;
    public static final int GIVE_UP = 1;
    public static final int DONE = 2;
    private static final int MAX_RETRIES = 2;

    private int retries;
    private boolean open;
    private int depth;

    private RetryHandler() {
    }

    /**
     * A handler for an operation on behalf of owner (the object or document worked on); the
     * handler keeps no state per owner.
     */
    public static RetryHandler create(Object owner) {
        return new RetryHandler();
    }

    public void begin() {
        retries = 0;
        open = true;
    }

    public int nextAttempt() {
        if (!open || retries >= MAX_RETRIES) {
            return GIVE_UP;
        }
        retries++;
        System.gc();
        return RETRY;
    }

    public void end() {
        open = false;
    }

    /** How many rasters larger than the canvas are being made, one inside another. */
    public int getDepth() {
        return depth;
    }

    public void setDepth(int value) {
        depth = value;
    }

    /**
     * The size of a raster of width x height pixels, bytesPerPixel each, for this attempt: kept
     * while it takes at most a quarter of the heap, halved per retry made and per level of depth;
     * a larger one shrinks on both sides by the same factor (at least one pixel). factor gets that
     * factor (1 at the full size), by which the raster's resolution is scaled.
     */
    public void computeSize(int width, int height, int bytesPerPixel, int[] newWidth, int[] newHeight, float[] factorOut) {
        double budget = Runtime.getRuntime().maxMemory() / 4.0 / Math.pow(2, retries + Math.max(0, depth));
        double needed = (double) width * height * bytesPerPixel;
        double factor = needed > budget ? Math.sqrt(budget / needed) : 1.0;
        newWidth[0] = Math.max(1, (int) (width * factor));
        newHeight[0] = Math.max(1, (int) (height * factor));
        factorOut[0] = (float) factor;
    }

    /** Whether the failure came from running out of memory, so that a retry may succeed. */
    public static boolean isRetryable(Throwable failure) {
        for (Throwable cause = failure; cause != null; cause = cause.getCause()) {
            if (cause instanceof OutOfMemoryError || cause instanceof RecoverableError
                    || cause instanceof RecoverableException) {
                return true;
            }
        }
        return false;
    }

    /** A new bitmap; running out of memory for it is reported as a RecoverableError. */
    public static BitmapImage createBitmap(int width, int height, int pixelFormat) {
        try {
            return new BitmapImage(width, height, pixelFormat);
        } catch (OutOfMemoryError e) {
            throw new RecoverableError(e);
        }
    }
}
