/*
 * Keeps one static list of cache streams, each backed either by an in-memory buffer or by a
 * temporary file, and enforces optional memory and disk byte limits across the whole list.
 * allocate and allocateChecked choose the backing from the current caching mode; in AUTO mode they
 * fall back from memory to disk. CacheStream forwards I/O to its backing stream, but every size
 * change first goes through resizeEntry, which may reject growth or move an in-memory entry to a
 * file. Disposing an entry releases its backing and removes it from the list that the usage sums
 * walk.
 */
package com.aspose.python.barcode.internal.imaging;

import com.aspose.python.barcode.internal.alloc.AllocatorFactory;
import com.aspose.python.barcode.internal.arrays.CloseableIterator;
import com.aspose.python.barcode.internal.arrays.EncoderParamKey;
import com.aspose.python.barcode.internal.arrays.EnumBase;
import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.exceptions.BaseException;
import com.aspose.python.barcode.internal.exceptions.DiskPathException;
import com.aspose.python.barcode.internal.exceptions.OutOfMemoryException;
import com.aspose.python.barcode.internal.io.ByteBuffer2;
import com.aspose.python.barcode.internal.io.ByteStream;
import com.aspose.python.barcode.internal.io.Directory;
import com.aspose.python.barcode.internal.io.FileHelper;
import com.aspose.python.barcode.internal.io.PathHelper;
import com.aspose.python.barcode.internal.stream.StreamSettings;
import com.aspose.python.barcode.internal.util3.NumberUtil;

import java.util.Iterator;

public class StreamCache {

    //region Fields

    private final static GenericList2<CacheStream> entries = new GenericList2<CacheStream>();
    /**
     * These are the byte limits for in-memory entries (this field) and on-disk entries
     * (diskLimit). A limit of 0, the default, skips the check.
     */
    private static int memoryLimit;
    private static int diskLimit;
    /**
     * Holds a CachingMode value; the int default 0 equals CachingMode.AUTO.
     */
    private static int cachingMode;
    /**
     * This is the folder where disk entries create their temporary files. setDirectory rejects
     * null and directories that do not exist.
     */
    private static String directory = PathHelper.getTempPath();
    /**
     * This gates only the checks and the move to disk made when an entry grows. Limit checks at
     * allocation run whether it is set or not.
     */
    private static boolean cacheEnabled;

    //endregion

    //region Static

    //region Property
    public static boolean getCacheEnabled() {
        return cacheEnabled;
    }

    public static void setCacheEnabled(boolean value) {
        cacheEnabled = value;
    }

    public static String getDirectory() {
        return directory;
    }

    public static void setDirectory(String value) {
        if (value == null) {
            throw new ArgumentNullException("value");
        }

        if (!Directory.exists2(value)) {
            throw new DiskPathException(StringHelper.format("The specified directory '{0}' does not exist.",
                    new Object[]{value}));
        }

        directory = value;
    }

    /**
     * Sums the tracked lengths of in-memory entries, not their backing lengths. The finally block
     * disposes the enumerator when it is closeable, even if iteration throws. Each call walks
     * every entry.
     */
    public static long getMemoryUsage() {
        long memoryUsage = 0;
        Iterator<CacheStream> enumerator = entries.getEnumerator();
        try {
            while (enumerator.hasNext()) {
                CacheStream stream = enumerator.next();

                if (stream.getStorageType() == StorageMode.inMemory) {
                    memoryUsage += stream.getLength();
                }
            }
        } finally {
            if (NumberUtil.isInstanceOf(enumerator, CloseableIterator.class)) {
                ((CloseableIterator) enumerator).dispose();
            }
        }

        return memoryUsage;
    }

    /**
     * Works like getMemoryUsage, but sums the entries marked onDisk.
     */
    public static long getDiskUsage() {
        long diskUsage = 0;
        Iterator<CacheStream> enumerator = entries.getEnumerator();
        try {
            while (enumerator.hasNext()) {
                CacheStream stream = enumerator.next();

                if (stream.getStorageType() == StorageMode.onDisk) {
                    diskUsage += stream.getLength();
                }
            }
        } finally {
            if (NumberUtil.isInstanceOf(enumerator, CloseableIterator.class)) {
                ((CloseableIterator) enumerator).dispose();
            }
        }

        return diskUsage;
    }

    public static int getMemoryLimit() {
        return memoryLimit;
    }

    public static void setMemoryLimit(int value) {
        memoryLimit = value;
    }

    public static int getDiskLimit() {
        return diskLimit;
    }

    public static void setDiskLimit(int value) {
        diskLimit = value;
    }

    public static int getCachingMode() {
        return cachingMode;
    }

    public static void setCachingMode(int value) {
        cachingMode = value;
    }
    //endregion Property

    public static void reset() {
        // Restores every setting to its default but leaves registered entries in the list, so the
        // usage sums still count them.
        memoryLimit = 0;
        diskLimit = 0;
        cachingMode = CachingMode.AUTO;
        directory = PathHelper.getTempPath();
        cacheEnabled = false;
    }

    public static StreamContainer allocate(long requiredSize) {
        // Checks only memoryLimit and diskLimit, not the shared allocator that allocateChecked
        // asks first.
        return allocateEntry(requiredSize, cachingMode);
    }

    static StreamContainer allocateChecked(long requiredSize, long maxPostActionMemoryUsage) {
        // In AUTO and memory-only modes, the shared allocator must reserve the requested size plus
        // the expected extra usage after the operation; for example, 10 plus 90 reserves 100
        // bytes. Disk-only mode skips the reservation.
        if (cachingMode == CachingMode.AUTO || cachingMode == CachingMode.CACHE_IN_MEMORY_ONLY) {
            long totalMemoryRequired = NumberUtil.castToLong(requiredSize + maxPostActionMemoryUsage, 11);
            if (AllocatorFactory.shared(0).tryReserve(totalMemoryRequired)) {
                // A successful reservation still goes through allocate, so memoryLimit can still
                // send an AUTO request to disk.
                return allocate(requiredSize);
            } else if (cachingMode == CachingMode.AUTO) {
                // When the reservation fails, AUTO mode goes straight to a disk entry without
                // trying memory.
                return allocateEntry(requiredSize, CachingMode.CACHE_ON_DISK_ONLY);
            } else {
                throw new OutOfMemoryException(
                        StringHelper.format("Cannot allocate {0} bytes in-memory" + " as upper limit has reached.",
                                new Object[]{requiredSize}));
            }
        } else {
            return allocate(requiredSize);
        }
    }

    //endregion Static

    //region Private

    // storageType is a CachingMode value; the created entry gets a StorageMode value.
    private static StreamContainer allocateEntry(long requiredSize, int storageType) {
        CacheStream cacheStream = null;
        if (storageType == CachingMode.CACHE_IN_MEMORY_ONLY || storageType == CachingMode.AUTO) {
            // Past memoryLimit, memory-only mode throws, while AUTO leaves cacheStream null so the
            // disk branch runs. For example, a limit of 1000 with usage 800 and a request of 300
            // is over by 100.
            if (memoryLimit != 0 && getMemoryUsage() + requiredSize > memoryLimit) {
                if (storageType == CachingMode.CACHE_IN_MEMORY_ONLY) {
                    throw new OutOfMemoryException(
                            StringHelper.format("Cannot allocate {0} bytes in-memory" + " as upper limit has reached.",
                                    new Object[]{requiredSize}));
                }
            } else {
                try {
                    cacheStream = new CacheStream(new ByteBuffer2(), StorageMode.inMemory);
                    // setLength runs before the entry is registered, so the usage sums inside
                    // resizeEntry do not yet include this entry.
                    cacheStream.setLength(requiredSize);
                    entries.add3(cacheStream);
                } catch (RuntimeException ex) {
                    // A failed in-memory entry is disposed. Memory-only mode rethrows, while AUTO
                    // falls through to the disk branch.
                    if (cacheStream != null) {
                        cacheStream.dispose();
                        cacheStream = null;
                    }

                    if (storageType == CachingMode.CACHE_IN_MEMORY_ONLY) {
                        throw ex;
                    }
                }

            }
        }

        // Runs in disk-only mode, and in AUTO mode when the memory branch produced no entry.
        if (cacheStream == null && (storageType == CachingMode.CACHE_ON_DISK_ONLY || storageType == CachingMode.AUTO)) {
            ByteStream fileStream = null;
            try {
                fileStream = allocateDiskStream(requiredSize);
                cacheStream = new CacheStream(fileStream, StorageMode.onDisk);
                entries.add3(cacheStream);
            } catch (RuntimeException ex) {
                // On any failure, whatever was created is disposed and the exception is rethrown.
                if (cacheStream != null) {
                    cacheStream.dispose();
                }

                if (fileStream != null) {
                    fileStream.dispose();
                }
                throw ex;
            }
        }

        return new StreamContainer(cacheStream, true);
    }

    private static ByteStream allocateDiskStream(long requiredSize) {
        // This runs before any file is created, and counts the tracked lengths of the current disk
        // entries.
        if (diskLimit != 0 && getDiskUsage() + requiredSize > diskLimit) {
            throw new OutOfMemoryException(
                    StringHelper.format("Cannot allocate {0} bytes on disk as upper limit has reached.",
                            new Object[]{requiredSize}));
        }

        String path;
        ByteStream tempFile = null;
        try {
            // Builds file names from a freshly generated key plus .tmp until one does not already
            // exist in the directory.
            do {
                path = PathHelper.combine(directory,
                        StringHelper.concatAll(new String[]{EncoderParamKey.generate().toString(),
                                ".tmp"}));
            } while (FileHelper.fileExists(path));

            tempFile = FileHelper.create(path);
            // The full size is set right away; if this throws, the new file stream is disposed and
            // the exception is rethrown.
            tempFile.setLength(requiredSize);
            return tempFile;
        } catch (RuntimeException ex) {
            if (tempFile != null) {
                tempFile.dispose();
            }
            throw ex;
        }

    }

    private static void removeEntry(CacheStream entry) {
        entries.remove(entry);
    }

    private static void resizeEntry(CacheStream entry, long newSize) {
        // CacheStream calls this before its backing changes size. The request is compared with the
        // tracked length, and only growth (a positive difference) is checked.
        long additionalMemoryRequired = newSize - entry.getLength();

        // With caching disabled, growth is neither limited nor moved to disk.
        if (!cacheEnabled) {
            return;
        }

        if (additionalMemoryRequired > 0) {
            if (entry.getStorageType() == StorageMode.inMemory) {
                // If the growth would push in-memory usage past memoryLimit, the whole entry moves
                // to disk; for example, a limit of 100, usage 90 and growth 20 gives 110, so the
                // entry moves. Growth within the limit needs nothing here.
                if (getMemoryLimit() != 0 && (getMemoryUsage() + additionalMemoryRequired) > getMemoryLimit()) {
                    // Moves the in-memory entry to a temporary file on disk.
                    if (diskLimit != 0 && getDiskUsage() + entry.length() + additionalMemoryRequired > diskLimit) {
                        // The disk check counts the entry's whole current size plus the growth,
                        // because all of it will live on disk.
                        throw new OutOfMemoryException(
                                StringHelper.format("Cannot perform reallocate for additional {0} bytes on disk" +
                                        " as upper limit has reached.", new Object[]{additionalMemoryRequired}));
                    }
                    // The new file gets only the current backing length. The caller applies the
                    // growth after this method returns.
                    ByteStream newStream = allocateDiskStream(entry.length());
                    try {
                        // The position is saved before seeking to the start for the copy. It is
                        // restored on the new stream after the swap, so the caller's pending write
                        // lands where it expected.
                        long position = entry.getPosition();

                        entry.seek(0L, 0);
                        copyStream(entry, newStream);

                        // When StreamSettings is enabled, a failure is forced after the copy. That
                        // runs the catch path, which disposes the new disk stream while the entry
                        // keeps its memory buffer.
                        if (StreamSettings.isEnabled()) {
                            throw new BaseException("Simulating rellocation failed situation.");
                        }

                        newStream.setPosition(0);

                        // replaceBuffer disposes the memory buffer before switching. The tracked
                        // length is unchanged, so the entry now counts toward disk usage at the
                        // same size.
                        entry.replaceBuffer(newStream, StorageMode.onDisk);
                        newStream.setPosition(position);
                    } catch (RuntimeException ex) {
                        newStream.dispose();
                        throw ex;
                    }
                }
            } else {
                // Disk entries are never moved; their growth is only checked against diskLimit.
                if (diskLimit != 0 && ((getDiskUsage() + additionalMemoryRequired) > diskLimit)) {
                    throw new OutOfMemoryException(
                            StringHelper.format("Cannot perform reallocate for additional {0} bytes on disk" +
                                    " as upper limit has reached.", new Object[]{additionalMemoryRequired}));
                }

            }
        }
    }

    private static void copyStream(ByteStream stream, ByteStream destination) {
        // Copies the full backing length from the source's current position, in chunks of at most
        // 4096 bytes.
        copyStreamChunked(stream, destination, 4096, stream.length());
    }

    private static void copyStreamChunked(ByteStream stream, ByteStream destination, int maxBufferSize,
                                          long countRemaining) {
        // The buffer is no larger than the bytes left, so 10000 bytes are copied as 4096, 4096 and
        // 1808. The loop stops early if a read returns 0 or less.
        byte[] buffer = new byte[(int) MathHelper.min(maxBufferSize, countRemaining)];
        int bytesRead;

        while (countRemaining > 0 && (bytesRead = stream.read(buffer, 0,
                (int) MathHelper.min(buffer.length, countRemaining))) > 0) {
            destination.write(buffer, 0, bytesRead);
            countRemaining -= bytesRead;
        }
    }

    //endregion Private

    //region CacheStream
    private final static class CacheStream extends ByteStream {
        /**
         * This is the stream all I/O is forwarded to. It is replaced when the entry moves to disk.
         */
        private ByteStream _buffer;
        /**
         * Holds a StorageMode value, which the usage sums use to pick entries.
         */
        private int _storageType;
        /**
         * Holds the size last accepted through resizeEntry and is used by the usage sums. length()
         * reports the backing's actual length instead.
         */
        private long _length;

        public CacheStream(ByteStream buffer, int storageType) {
            _buffer = buffer;
            _storageType = storageType;
            _length = buffer.length();
        }

        public final int getStorageType() {
            return _storageType;
        }

        public final long getLength() {
            return _length;
        }

        @Override
        public long length() {
            return _buffer.length();
        }

        @Override
        public boolean canRead() {
            return _buffer.canRead();
        }

        @Override
        public boolean canSeek() {
            return _buffer.canSeek();
        }

        @Override
        public boolean canWrite() {
            return _buffer.canWrite();
        }

        @Override
        public long getPosition() {
            return _buffer.getPosition();
        }

        @Override
        public void setPosition(long value) {
            _buffer.setPosition(value);
        }

        public final void replaceBuffer(ByteStream buffer, int storageType) {
            releaseBacking();

            _buffer = buffer;
            _storageType = storageType;
        }

        @Override
        public void write(byte[] array, int offset, int count) {
            // Invalid arguments count as zero bytes for the size check, yet the original arguments
            // are still passed to the backing write.
            int realCount = ((array != null) && (offset >= 0) && (count >= 0)
                    && ((offset + count) <= array.length)) ? count : 0;

            long position = getPosition();
            position += realCount;

            // The new size is the larger of the write's end and the current length. At position 90
            // in 100 bytes, writing 20 gives 110, while writing 5 keeps 100.
            long newLength = MathHelper.max(position, length());

            // Growth is checked, and the entry may move to disk, before any byte is written. The
            // tracked length changes only after the write returns.
            StreamCache.resizeEntry(this, newLength);
            _buffer.write(array, offset, count);
            _length = newLength;
        }

        @Override
        public void writeByte(byte value) {
            // Follows the same rule for one byte: position 99 in a 100-byte stream keeps 100, and
            // position 100 grows it to 101.
            long position = MathHelper.max(getPosition() + 1, length());
            StreamCache.resizeEntry(this, position);
            _buffer.writeByte(value);
            _length = position;
        }

        @Override
        public void flush() {
            _buffer.flush();
        }

        @Override
        public int read(byte[] array, int offset, int count) {
            return _buffer.read(array, offset, count);
        }

        @Override
        public long seek(long offset, int origin) {
            return _buffer.seek(offset, origin);
        }

        @Override
        public void setLength(long value) {
            long newLength = value;
            // A size equal to the backing length is ignored; otherwise resizeEntry runs before the
            // backing is resized.
            if (newLength != _buffer.length()) {
                StreamCache.resizeEntry(this, newLength);
                _buffer.setLength(value);
                _length = newLength;
            }
        }

        @Override
        protected void dispose(boolean disposing) {
            if (disposing) {
                try {
                    // The finally block removes the entry from the list even if releasing the
                    // backing throws, so the usage sums stop counting it.
                    releaseBacking();
                } finally {
                    StreamCache.removeEntry(this);
                }
            }

            super.dispose(disposing);
        }

        private void releaseBacking() {
            // releases the backing stream.
            _buffer.dispose();
        }
    } // CacheStream

    //endregion CacheStream

    //region StorageMode
    private final static class StorageMode extends EnumBase {
        static {
            // Records the storage kind of each entry, inMemory 0 and onDisk 1. These are separate
            // from the CachingMode values used to request them.
            register(new PlainInfo(StorageMode.class, Integer.class) {
                {
                    addValue("InMemory", 0L);
                    addValue("OnDisk", 1L);
                }
            });
        }

        public static final int inMemory = 0;
        public static final int onDisk = 1;
    }
    //endregion StorageMode
}
