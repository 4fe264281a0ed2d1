package com.aspose.python.pdf.internal.imaging.internal.eps;

import com.aspose.python.pdf.internal.imaging.internal.pooling.ObjectPool;

/**
 * The object pools for the EPS loaders.
 */
public final class EpsObjectPools {
    /**
     * Each pool has its own lock. When a pool is empty a new instance is created, so the number of
     * live instances has no cap.
     */
    public static final ObjectPool<EpsBinaryLoader> contextPool = new ObjectPool<EpsBinaryLoader>();
    public static final ObjectPool<EpsReader> readerPool = new ObjectPool<EpsReader>();
    public static final Object contextLock = new Object();
    public static final Object readerLock = new Object();

    /**
     * Gets the context.
     *
     * @return Recyclable context.
     */
    public static EpsBinaryLoader borrowContext() {
        synchronized (contextLock) {
            return contextPool.size() > 0 ? contextPool.take() : new EpsBinaryLoader();
        }
    }

    /**
     * Borrows reader from pool.
     *
     * @return Recyclable reader.
     */
    public static EpsReader borrowReader() {
        synchronized (readerLock) {
            return readerPool.size() > 0 ? readerPool.take() : new EpsReader();
        }
    }

    /**
     * Releases the context to reuse.
     *
     * @param context Recyclable context.
     */
    public static void releaseContext(EpsBinaryLoader context) {
        synchronized (contextLock) {
            // The instance is reset before it goes back to the pool, under the same lock, so the
            // next borrower gets initial state.
            context.reset();
            contextPool.put(context);
        }
    }

    /**
     * Releases the reader to reuse.
     *
     * @param reader Recyclable reader.
     */
    public static void releaseReader(EpsReader reader) {
        synchronized (readerLock) {
            reader.reset();
            readerPool.put(reader);
        }
    }

    private EpsObjectPools() {
    }
}
