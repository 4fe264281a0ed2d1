/*
 * Holds the ARGB32 pixels of one width-by-height image in one of two places: an int collection
 * allocated from a MemoryScope, or a temporary byte stream of width*height*4 bytes when int
 * storage is not possible or not wanted. ensureCached picks the first home. After that, a
 * WeakCacheListener registered in the constructor passes memory events to onCacheEvent. That
 * method moves the pixels into the stream when a memory limit appears, and back into ints when the
 * limit is gone. writeTo and readFrom convert between ints and 4-byte groups in chunks of at most
 * BUFFER_SIZE bytes.
 */
package com.aspose.python.pdf.internal.imaging.internal.cache2;

import com.aspose.python.pdf.internal.graphics.SavableDisposable;
import com.aspose.python.pdf.internal.graphics.CacheSettings;
import com.aspose.python.pdf.internal.graphics.ColorPalette3;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.OverflowException;
import com.aspose.python.pdf.internal.ms.System.EventHandler;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.imaging.internal.buffer.ArraySegment;
import com.aspose.python.pdf.internal.imaging.internal.buffer.BlockUtil;
import com.aspose.python.pdf.internal.imaging.internal.memory.MemoryEvent;
import com.aspose.python.pdf.internal.imaging.internal.memory.ImageLoadOptionsHolder;
import com.aspose.python.pdf.internal.imaging.internal.memory.MemoryScope;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ByteConverter;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.palette3.Cacheable;
import com.aspose.python.pdf.internal.imaging.internal.palette3.TempStreamManager;
import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.ms.System.Disposable;

import java.lang.ref.WeakReference;
import java.util.Iterator;

/**
 * Stores ARGB32 image pixels as int array of 32 bit values (1 component per byte).
 */
public class Argb32RasterCache extends SavableDisposable implements ImageLoadOptionsHolder, Cacheable {

    /**
     * Length of pixel data in bytes (1 per channel).
     */
    static final int BYTES_PER_PIXEL = 4;


    /**
     * Size of (sub-)buffer in bytes.
     */
    public static final int BUFFER_SIZE = 4 * 256 * 1024;

    private final int width;

    private final int height;

    /**
     * Scope that the int collection is allocated from. It is also the event source this cache
     * listens to until it is disposed.
     */
    private final MemoryScope dataSource;

    /**
     * Kept so that releaseManagedResources can remove this same instance; it refers back to this
     * cache only weakly.
     */
    private WeakCacheListener listener;

    private ColorPalette3 colorModel;
    /**
     * Null while the pixels live only in the temporary stream, and set to null again after
     * onCacheEvent spills them there.
     */
    private BlockUtil cachedData;


    /**
     * Initializes cache for an image of the given size.
     */
    public Argb32RasterCache(int width, int height, MemoryScope dataSource) {
        this.width = width;
        this.height = height;
        this.dataSource = dataSource;
        // The listener holds this cache weakly, so registering it with the scope does not on its
        // own keep the cache reachable.
        this.listener = new WeakCacheListener(this);
        this.dataSource.addListener(listener);
    }

    public final int getWidth() {
        return width;
    }

    public final int getHeight() {
        return height;
    }

    @Override
    public final MemoryScope getMemoryScope() {
        return dataSource;
    }

    @Override
    public final void setMemoryScope(MemoryScope value) {
        // The scope cannot be replaced, because the listener added in the constructor stays
        // registered on the original scope.
        throw new NotSupportedException();
    }

    /**
     * Gets color model associated with the cache.
     */
    @Override
    public final ColorPalette3 getColorModel() {
        return colorModel;
    }

    /**
     * Sets color model associated with the cache.
     */
    @Override
    public final void setColorModel(ColorPalette3 value) {
        colorModel = value;
    }

    /**
     * Cachable data.
     */
    public final BlockUtil getCachedData() {
        return cachedData;
    }

    public final void setCachedData(BlockUtil value) {
        cachedData = value;
    }


    /**
     * Whether the memory scope the pixels are kept in is limited.
     */
    @Override
    public boolean isBufferLimited() {
        return dataSource.isLimited();
    }

    @Override
    public boolean isCached() {
        throw new NotSupportedException();
    }

    /**
     * Ensures data is cached.
     */
    public final void ensureCached() {
        // A limited scope, or any case where shouldAvoidCache is true, sends the pixels straight
        // to a temporary stream.
        if (dataSource.isLimited() == true || shouldAvoidCache()) {
            allocateMemory();
        } else {
            try {
                // The size is computed as a long so width*height cannot overflow. An
                // OutOfMemoryError or OverflowException is swallowed and leaves cachedData
                // unchanged, so the null check below falls back to the stream.
                cachedData = dataSource.allocateIntCollection((long) width * height, true);
            } catch (OutOfMemoryError e) {
                //ignored
            } catch (OverflowException e) {
                //ignored
            }

            if (cachedData == null) {
                allocateMemory();
            }
        }
    }

    @Override
    public void cacheData() {
        throw new NotSupportedException();
    }

    /**
     * Not supported by this cache.
     *
     * @param stream
     */
    @Override
    protected void saveData(ByteStream stream) {
        throw new NotSupportedException();
    }

    @Override
    protected void releaseManagedResources() {
        // Unregistering comes first so that no onCacheEvent call can touch the collection while it
        // is being disposed.
        dataSource.removeListener(listener);
        listener = null;
        if (cachedData != null) {
            cachedData.dispose();
        }
        super.releaseManagedResources();
    }

    private void onCacheEvent(Object sender, MemoryEvent e) {
        BlockUtil data = cachedData;

        // Spill case: a positive memory limit or shouldAvoidCache, with ints actually allocated. A
        // stream is created only if none exists yet; then the ints are copied into it and freed.
        if ((e.getMemoryLimit() > 0 || shouldAvoidCache()) && data != null && data.isAllocated()) {
            if (getDataStreamContainer() == null) {
                allocateMemory();
            }
            writeTo(data);
            data.dispose();
            cachedData = null;
        } else if (e.getMemoryLimit() <= 0 && shouldAvoidCache() == false && getDataStreamContainer() != null) {
            if (data != null) {
                data.dispose();
            }

            try {
                data = dataSource.allocateIntCollection((long) width * height, true);
                readFrom(data);
                // cachedData is replaced only after both allocation and readFrom have returned.
                cachedData = data;
            } catch (OutOfMemoryError ex) {
                //ignored
            } catch (OverflowException ex) {
                //ignored
            }
        }
    }

    private void allocateMemory() {
        // For example, a 1000 x 1000 image asks for 4,000,000 bytes.
        setDataStreamContainer(TempStreamManager.allocate((long) width * height * BYTES_PER_PIXEL, 1L));
    }

    private boolean shouldAvoidCache() {
        // CacheSettings cache type 1 always forces the stream path.
        if (CacheSettings.getCacheType() == 1) {
            return true;
        }

        // A negative length means the byte size overflowed int.
        int length = width * height * BYTES_PER_PIXEL;
        // For example, 40000 x 20000 x 4 = 3,200,000,000 wraps to -1,094,967,296, so such an image
        // is kept out of int storage.
        return length < 0;
    }

    /**
     * Writes data buffer into image file stream.
     *
     * @param data
     */
    private void writeTo(BlockUtil data) {
        // Allocating buffer.
        byte[] buf = new byte[MathUtils.min(BUFFER_SIZE, data.size() * BYTES_PER_PIXEL)];

        // Saving data to the stream.
        getDataStreamContainer().seek(0L, 0);
        getDataStreamContainer().seek(0L, 0);

        // Blocks are written back to back from position 0, so the stream holds the pixels in block
        // order at 4 bytes each.
        Iterator<ArraySegment<Integer>> blocks = data.getPixels(true).iterator();
        try {
            while (blocks.hasNext()) {
                ArraySegment<Integer> block = blocks.next();
                int length = (int) block.length * BYTES_PER_PIXEL;

                // Each block is converted in slices of at most 1,048,576 bytes, and ptr/4 gives
                // the first int of each slice. For example, a block of 300,000 pixels is 1,200,000
                // bytes and is written as 1,048,576 bytes, then 151,424 bytes starting at int
                // 262,144.
                for (int ptr = 0; ptr < length; ptr += BUFFER_SIZE) {
                    int count = MathUtils.min(length - ptr, BUFFER_SIZE);

                    // Converting each integer color into 4 sequential bytes (ARGB)
                    ByteConverter.intsToBytes(block.getInts(), ptr / BYTES_PER_PIXEL, buf, 0, count);

                    // Writing this chunk.
                    getDataStreamContainer().write(buf, 0, count);
                }
            }
        } finally {
            // The iterator is disposed when it implements Disposable, even if conversion or
            // writing throws.
            if (TypeChecks.isInstanceOf(blocks, Disposable.class)) {
                ((Disposable) blocks).dispose();
            }
        }

    }

    /**
     * Reads data from image file stream into the buffer.
     *
     * @param data
     */
    private void readFrom(BlockUtil data) {
        // Allocating buffer.
        byte[] buf = new byte[MathUtils.min(BUFFER_SIZE, data.size() * BYTES_PER_PIXEL)];

        // Reading data from the image file.
        getDataStreamContainer().seek(0L, 0);

        // Uses the same block order and slice sizes as writeTo, so each 4-byte group returns to
        // the int it came from.
        Iterator<ArraySegment<Integer>> blocks = data.getPixels(false).iterator();
        try {
            while (blocks.hasNext()) {
                ArraySegment<Integer> block = blocks.next();
                int length = (int) block.length * BYTES_PER_PIXEL;

                for (int ptr = 0; ptr < length; ptr += BUFFER_SIZE) {
                    int count = MathUtils.min(length - ptr, BUFFER_SIZE);

                    // Reading the data from stream.
                    if (getDataStreamContainer().read(buf, 0, count) != count) {
                        // A short read ends the whole load at once. Blocks not yet filled keep
                        // their allocated contents, and the finally block still runs.
                        return;
                    }

                    // Converting 4 sequential bytes into the integer color value (ARGB)
                    ByteConverter.bytesToInts(buf, 0, block.getInts(), ptr / BYTES_PER_PIXEL, count);
                }
            }
        } finally {
            if (TypeChecks.isInstanceOf(blocks, Disposable.class)) {
                ((Disposable) blocks).dispose();
            }
        }
    }

    /**
     * Forwards memory events to the cache through a weak reference; once the cache has been
     * collected, events are silently ignored.
     */
    static class WeakCacheListener extends EventHandler<MemoryEvent> {
        private final WeakReference<Argb32RasterCache> owner;

        WeakCacheListener(Argb32RasterCache owner) {
            this.owner = new WeakReference<Argb32RasterCache>(owner);
        }

        @Override
        public void invoke(Object sender, MemoryEvent e) {
            Argb32RasterCache cache = owner.get();

            if (cache != null) {
                cache.onCacheEvent(sender, e);
            }
        }
    }
}
