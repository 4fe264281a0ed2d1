/*
 * Keeps a static registry of every TempSwitchStream it hands out and enforces optional memory and
 * disk byte limits over them. allocate chooses in-memory or temp-file storage from storageMode,
 * with AUTO falling back to disk when memory is over its limit or allocation fails, and wraps the
 * buffer in a StreamContainer. Each stream reports growth through reallocateBuffer before it
 * resizes or writes; when caching is on, that step can move an in-memory buffer to a new temp
 * file. Usage totals are sums of tracked lengths read under the registry lock, and disposing a
 * stream drops it from the registry.
 */
package com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core;

import com.aspose.python.barcode.internal.imaging.StreamContainer;

import com.aspose.python.barcode.internal.arrays.EncoderParamKey;
import com.aspose.python.barcode.internal.arrays.EnumBase;
import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.collections2.GenericList;
import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.exceptions.DiskPathException;
import com.aspose.python.barcode.internal.exceptions.OutOfMemoryException;
import com.aspose.python.barcode.internal.io.ByteBuffer2;
import com.aspose.python.barcode.internal.io.ByteStream;
import com.aspose.python.barcode.internal.io.Directory;
import com.aspose.python.barcode.internal.io.FileHelper;
import com.aspose.python.barcode.internal.io.PathHelper;

/**
 * Manages temporary buffers that are kept in memory or on disk.
 */
public class TempStorage {
    /**
     * All live pooled streams; every access is synchronized on this list, and disposal removes
     * entries.
     */
    private static final GenericList2<TempSwitchStream> buffers = new GenericList2<TempSwitchStream>();
    private static int memoryLimit;
    private static int diskLimit;
    private static int storageMode;
    /**
     * Starts as the platform temp path and is restored to it by reset.
     */
    private static String tempDirectory = PathHelper.getTempPath();
    /**
     * Growth is checked against limits, or moved to disk, only when this is true; initial
     * allocations are checked either way.
     */
    private static boolean cacheEnabled;

    public static boolean isCacheEnabled() {
        return cacheEnabled;
    }

    public static void setCacheEnabled(boolean value) {
        cacheEnabled = value;
    }

    public static String getTempDirectory() {
        return tempDirectory;
    }

    /**
     * Rejects null and any path that is not an existing directory; only temp files created
     * afterwards use the new value.
     */
    public static void setTempDirectory(String value) {
        if (value == null) {
            throw new ArgumentNullException("value");
        }
        if (!Directory.exists2(value)) {
            throw new DiskPathException(StringHelper.format("The specified directory '{0}' does not exist.",
                    new Object[]{value}));
        }

        tempDirectory = value;
    }

    /**
     * The pool memory amount that is taken by all of the buffers.
     * <p>
     * This property shows the instantaneous value.
     */
    public static long getMemoryUsed() {
        long result = 0;
        synchronized (buffers) {
            for (TempSwitchStream buffer : buffers) {
                // Sums tracked length, so each stream counts at the size it last reported, not the
                // delegate's live length.
                if (buffer.getKind() == StorageType.IN_MEMORY) {
                    result += buffer.getTrackedLength();
                }
            }
        }

        return result;
    }

    /**
     * The pool disk amount that is taken by all of the buffers.
     * <p>
     * This property shows the instantaneous value.
     */
    public static long getDiskUsed() {
        long result = 0;
        synchronized (buffers) {
            for (TempSwitchStream buffer : buffers) {
                if (buffer.getKind() == StorageType.ON_DISK) {
                    result += buffer.getTrackedLength();
                }
            }
        }

        return result;
    }

    /**
     * The upper memory bound is a limit that cannot be exceeded when fetching new memory from a pool.
     * <p>
     * Upper memory limit for all working buffers in bytes; zero means no limit.
     */
    public static int getMemoryLimit() {
        return memoryLimit;
    }

    /**
     * A value of 0 turns the check off; because the limit is an int, at most Integer.MAX_VALUE
     * bytes can be capped.
     */
    public static void setMemoryLimit(int value) {
        memoryLimit = value;
    }

    /**
     * The upper disk bound is a limit that cannot be exceeded when fetching new disk space from a pool.
     * <p>
     * Upper disk limit for all working buffers in bytes; zero means no limit.
     */
    public static int getDiskLimit() {
        return diskLimit;
    }

    public static void setDiskLimit(int value) {
        diskLimit = value;
    }

    /**
     * Defines mode the pool shall use to store data.
     * <p>
     * Defines the storage type that is used by default.
     */
    public static int getStorageMode() {
        return storageMode;
    }

    /**
     * allocate compares this against the CacheMode constants AUTO, CACHE_ON_DISK_ONLY and
     * CACHE_IN_MEMORY_ONLY.
     */
    public static void setStorageMode(int value) {
        storageMode = value;
    }

    /**
     * Resets pool settings to their defaults.
     */
    public static void reset() {
        {
            // Streams already allocated are not touched and keep counting toward usage.
            memoryLimit = 0;
            diskLimit = 0;
            storageMode = 0;
            tempDirectory = PathHelper.getTempPath();
            cacheEnabled = false;
        }
    }

    /**
     * Allocates a new buffer in a pool. The memory cannot be allocated when using only Disk mode.
     *
     * @param length A requested length in bytes.
     * @return A container that wraps the allocated buffer.
     */
    public static StreamContainer allocate(long length) {
        {
            StreamContainer result = null;
            {
                // Stays null until a storage path succeeds; AUTO tries memory first and disk
                // second.
                TempSwitchStream buffer = null;

                // Trying to allocate in-memory
                if (storageMode == CacheMode.CACHE_IN_MEMORY_ONLY || storageMode == CacheMode.AUTO) {
                    // Example: limit 1000, 800 in use, request 300 gives 1100 > 1000, so
                    // memory-only mode throws while AUTO leaves buffer null and falls through to
                    // disk.
                    if (memoryLimit != 0 && getMemoryUsed() + length > memoryLimit) {
                        if (storageMode == CacheMode.CACHE_IN_MEMORY_ONLY) {
                            throw new OutOfMemoryException(
                                    StringHelper.format(
                                            "Cannot allocate {0} bytes in-memory as upper limit has reached.",
                                            new Object[]{Long.valueOf(length)}));
                        }
                    } else {
                        try {
                            buffer = new TempSwitchStream(new ByteBuffer2(), StorageType.IN_MEMORY);

                            // Sizing goes through TempSwitchStream.setLength and so through
                            // reallocateBuffer; registration comes afterwards, so a failed resize
                            // leaves no registry entry.
                            buffer.setLength(length);
                            synchronized (buffers) {
                                buffers.add3(buffer);
                            }
                        } catch (RuntimeException ex) {
                            // The partial buffer is closed and nulled, so in AUTO mode the disk
                            // branch below runs instead.
                            if (buffer != null) {
                                {
                                    buffer.close();
                                    buffer = null;
                                }
                            }

                            // If in-memory allocation failed, and pool is strictly in-memory mode - rethrow
                            // exception; otherwise
                            // runs another try with on-disk storage.
                            if (storageMode == CacheMode.CACHE_IN_MEMORY_ONLY) {
                                throw ex;
                            }
                        }
                    }
                }

                // Trying to allocate on disk
                if (buffer == null && (storageMode == CacheMode.CACHE_ON_DISK_ONLY
                        || storageMode == CacheMode.AUTO)) {
                    // Reached in disk-only mode or when AUTO did not get memory; allocateOnDisk
                    // throws before creating any file if the disk limit would be exceeded.
                    ByteStream stream = allocateOnDisk(length);
                    try {
                        // The wrapper takes its tracked length from the file stream, which
                        // allocateOnDisk has already sized to length.
                        buffer = new TempSwitchStream(stream, StorageType.ON_DISK);
                        synchronized (buffers) {
                            buffers.add3(buffer);
                        }
                    } catch (RuntimeException ex) {
                        if (buffer != null) {
                            {
                                buffer.close();
                            }
                        }

                        // The file stream is closed here too, since the failure may come before
                        // the wrapper owns it.
                        stream.close();
                        throw ex;
                    }
                }

                result = new StreamContainer(buffer, true);
            }

            return result;
        }
    }

    private static ByteStream allocateOnDisk(long length) {
        {
            ByteStream stream = null;

            // Same rule as memory: 0 means unlimited, and only registered on-disk buffers count
            // toward usage.
            if (diskLimit != 0 && getDiskUsed() + length > diskLimit) {
                throw new OutOfMemoryException(
                        StringHelper.format("Cannot allocate {0} bytes on disk as upper limit has reached.",
                                new Object[]{Long.valueOf(length)}));
            }

            {
                String path = null;
                try {
                    // Picks a temp file name that does not exist yet.
                    do {
                        // Each candidate is tempDirectory plus a freshly generated key with a .tmp
                        // suffix.
                        path = PathHelper.combine(tempDirectory,
                                StringHelper.concatAll(new String[]{EncoderParamKey.generate().toString(), ".tmp"}));
                    } while (FileHelper.fileExists(path));

                    // The new file is extended to the requested length before it is returned.
                    stream = FileHelper.create(path);
                    stream.setLength(length);
                    return stream;
                } catch (RuntimeException ex) {
                    // On failure the stream, if one was opened, is closed and the exception
                    // rethrown, so the caller never receives a stream.
                    if (stream != null) {
                        stream.close();
                    }

                    throw ex;
                }

            }
        }
    }

    /**
     * Called from stream disposal so the stream no longer counts toward usage.
     */
    private static void removeBuffer(TempSwitchStream buffer) {
        {
            synchronized (buffers) {
                buffers.remove(buffer);
            }
        }
    }

    /**
     * Called with a stream's new total size before it resizes or writes. It acts only when caching
     * is on and the size grows past the tracked length, and it never updates trackedLength; the
     * caller sets that once the delegate call succeeds.
     */
    private static void reallocateBuffer(TempSwitchStream stream, long newCapacity) {
        {
            // Example: tracked 200 and new capacity 350 give 150 more; with a memory limit of 1000
            // and 900 in use (this stream's 200 included), 1050 > 1000, so the buffer moves to
            // disk.
            long expectedAmount = newCapacity - stream.getTrackedLength();
            if (cacheEnabled && expectedAmount > 0) {
                // An in-memory buffer that stays within the memory limit simply grows in place;
                // only crossing the limit triggers the move.
                if (stream.getKind() == StorageType.IN_MEMORY) {
                    // Moves the in-memory buffer to disk when the memory limit would be exceeded
                    if (getMemoryLimit() != 0 && getMemoryUsed() + expectedAmount > getMemoryLimit()) {
                        // If disk allocation/copying failed - exception to be propagated into final
                        // destination.
                        if (diskLimit != 0 && getDiskUsed() + stream.getLength() + expectedAmount > diskLimit) {
                            // The disk check counts the whole buffer plus the growth, since all of
                            // it will move to disk.
                            throw new OutOfMemoryException(StringHelper.format(
                                    "Cannot perform reallocate for additional {0} bytes on disk as upper limit has reached.",
                                    new Object[]{Long.valueOf(expectedAmount)}));
                        }
                        // The file is sized to the full new capacity, not just the growth.
                        ByteStream buffer = allocateOnDisk(newCapacity);
                        try {
                            // The position is saved because copying moves it, and it is restored
                            // on the disk stream once that is the delegate.
                            long position = stream.getPosition();
                            stream.seek(0L, 0);
                            copyStream(stream, buffer);
                            buffer.setPosition(0L);
                            // setDelegate closes the in-memory buffer and switches kind, so from
                            // now on the stream counts toward disk usage.
                            stream.setDelegate(buffer, StorageType.ON_DISK);
                            buffer.setPosition(position);
                        } catch (RuntimeException ex) {
                            // If copying fails, the stream still has its in-memory delegate and
                            // only the new file stream is closed.
                            buffer.close();
                            throw ex;
                        }
                    }
                } else {
                    // Disk-backed streams are checked against the disk limit for the growth only.
                    if (diskLimit != 0 && getDiskUsed() + expectedAmount > diskLimit) {
                        throw new OutOfMemoryException(StringHelper.format(
                                "Cannot perform reallocate for additional {0} bytes on disk as upper limit has reached.",
                                new Object[]{Long.valueOf(expectedAmount)}));
                    }
                }
            }
        }
    }

    private static void copyStream(ByteStream source, ByteStream destination) {
        // Copies source.getLength() bytes, starting at the source's current position, in chunks of
        // up to 4096 bytes.
        copyStreamBuffered(source, destination, 4096, source.getLength());
    }

    private static void copyStreamBuffered(ByteStream source, ByteStream destination, int bufferLength, long length) {
        int read = 0;
        // The buffer is capped by the length, so a 100-byte copy allocates 100 bytes, and a
        // zero-length copy allocates none and skips the loop.
        byte[] buffer = new byte[(int) Math.min(bufferLength, length)];
        // Stops once the requested count is copied or read returns 0 or less; 10000 bytes take
        // reads of 4096, 4096 and 1808.
        while (length > 0 && (read = source.read(buffer, 0, (int) MathHelper.min(buffer.length, length))) > 0) {
            destination.write(buffer, 0, read);
            length -= read;
        }
    }

    /**
     * Storage kinds kept per stream and registered with EnumBase by name.
     */
    private static final class StorageType extends EnumBase {
        public static final int IN_MEMORY = 0;
        public static final int ON_DISK = 1;

        static {
            EnumBase.register(new EnumBase.PlainInfo(StorageType.class, Integer.class) {{
                addValue("InMemory", 0L);
                addValue("OnDisk", 1L);
            }});
        }
    }

    /**
     * A stream that tracks its length in the pool and can switch its underlying storage.
     */
    private static final class TempSwitchStream extends ByteStream {
        /**
         * Changes from IN_MEMORY to ON_DISK when reallocateBuffer moves the data, which moves the
         * stream between the memory and disk totals.
         */
        private int kind;
        /**
         * Size counted by the pool totals; it is updated only after a resize or write completes.
         */
        private long trackedLength;
        /**
         * Replaceable backing stream to which every read, seek and query is forwarded.
         */
        private ByteStream delegate;

        public TempSwitchStream(ByteStream delegate, int kind) {
            this.delegate = delegate;
            this.kind = kind;
            // Starts at the delegate's existing length, so a file stream that is already sized
            // counts at once.
            this.trackedLength = this.delegate.getLength();
        }

        public int getKind() {
            return this.kind;
        }

        public long getTrackedLength() {
            return this.trackedLength;
        }

        @Override
        public boolean canRead() {
            return this.delegate.canRead();
        }

        @Override
        public boolean canSeek() {
            return this.delegate.canSeek();
        }

        @Override
        public boolean canWrite() {
            return this.delegate.canWrite();
        }

        @Override
        public long getPosition() {
            return this.delegate.getPosition();
        }

        @Override
        public void setPosition(long value) {
            this.delegate.setPosition(value);
        }

        @Override
        public long getLength() {
            return this.delegate.getLength();
        }

        @Override
        public void setLength(long value) {
            // Equal lengths skip everything; shrinking still reaches reallocateBuffer, which
            // ignores it, and then lowers trackedLength.
            if (value != this.delegate.getLength()) {
                // The pool check or move runs before the delegate resizes, so a limit failure
                // leaves the length unchanged.
                reallocateBuffer(this, value);
                this.delegate.setLength(value);
                this.trackedLength = value;
            }
        }

        public void setDelegate(ByteStream value, int kind) {
            // The old delegate is closed first, so the caller must already have copied its data.
            this.closeDelegate();

            this.delegate = value;
            this.kind = kind;
        }

        @Override
        public void write(byte[] buffer, int offset, int count) {
            int num = 0;
            // Invalid arguments count as zero bytes so they cannot raise the reserved size; the
            // delegate still receives them as given.
            if (buffer != null && offset >= 0 && count >= 0 && offset + count <= buffer.length) {
                num = count;
            }

            // The new size is the end of the write or the current length, whichever is larger:
            // length 100, position 90, count 20 gives 110, while position 10 keeps 100.
            long value = MathHelper.max(getPosition() + num, getLength());
            // Runs before the write, so any switch to disk happens before the bytes land.
            reallocateBuffer(this, value);

            {
                this.delegate.write(buffer, offset, count);
            }

            // Set only after the delegate write returns, so a failed write leaves the old tracked
            // size.
            this.trackedLength = value;
        }

        @Override
        public void writeByte(byte value) {
            // Same rule as write for one byte: the size grows only when writing at or past the
            // end.
            long val2 = MathHelper.max(getPosition() + 1, getLength());
            reallocateBuffer(this, val2);
            {
                this.delegate.writeByte(value);
            }

            this.trackedLength = val2;
        }

        @Override
        public void flush() {
            this.delegate.flush();
        }

        @Override
        public int read(byte[] buffer, int offset, int count) {
            return this.delegate.read(buffer, offset, count);
        }

        @Override
        public long seek(long offset, int loc) {
            return this.delegate.seek(offset, loc);
        }

        @Override
        protected void disposeInternal(boolean disposing) {
            // Only explicit disposal closes the delegate and unregisters the stream.
            if (disposing) {
                try {
                    this.closeDelegate();
                } finally {
                    // In a finally block, so the registry entry is removed even if closing the
                    // delegate throws.
                    removeBuffer(this);
                }
            }

            super.disposeInternal(disposing);
        }

        private void closeDelegate() {
            this.delegate.close();
        }
    }
}
