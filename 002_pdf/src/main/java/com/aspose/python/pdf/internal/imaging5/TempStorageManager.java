/*
 * Hands out temporary storage streams kept in memory or in files under tempDirectory, and keeps a
 * process-wide registry, items, of live streams so memory and disk usage can be totalled against
 * memoryLimit and diskLimit. allocate picks the backing store from the static storageMode,
 * registers a TempStream wrapper and returns it inside a PngOutputStream. Each TempStream passes
 * size changes to ensureCapacity before touching its base stream, which may refuse with
 * OutOfMemoryException or, when allowResize is set, move an in-memory stream to disk. Disposing a
 * TempStream removes it from items again; limits, mode and directory are static and govern every
 * later allocation.
 */
package com.aspose.python.pdf.internal.imaging5;

import com.aspose.python.pdf.internal.ms.System.ArgumentNullException2;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.IO.Directory;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.IO.DirectoryNotFoundException;
import com.aspose.python.pdf.internal.ms.System.IO.FileHelper;
import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;
import com.aspose.python.pdf.internal.ms.System.IO.Path2;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;
import com.aspose.python.pdf.internal.ms.System.EnumBase;
import com.aspose.python.pdf.internal.ms.System.Guid;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.OutOfMemoryException;
import com.aspose.python.pdf.internal.ms.System.MathHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

public class TempStorageManager {


    /**
     * Backing kind of a single TempStream; these values differ from the manager-level storageMode,
     * whose 0 means memory then disk and 2 means memory only.
     */
    private static final class StorageMode extends EnumBase {
        public static final int inMemory = 0;

        public static final int onDisk = 1;

        static {
            register(new EnumBase.ValueNameMapper(StorageMode.class, Integer.class) {
                {
                    addValue("InMemory", inMemory);
                    addValue("OnDisk", onDisk);
                }
            });
        }
    }


    /**
     * Delegating wrapper that records which store backs it and a cachedLength used for the usage
     * totals; reads, seeks and position changes pass straight through, while writes and setLength
     * go through ensureCapacity first.
     */
    private static final class TempStream extends Stream {
        public int getStorageMode() {
            return this.storageMode;
        }

        public long getCachedLength() {
            return this.cachedLength;
        }

        public TempStream(Stream baseStream, int storageMode) {
            this.baseStream = baseStream;
            this.storageMode = storageMode;
            this.cachedLength = this.baseStream.getLength();
        }

        @Override
        public long getLength() {
            return this.baseStream.getLength();
        }

        @Override
        public boolean canRead() {
            return this.baseStream.canRead();
        }

        @Override
        public boolean canSeek() {
            return this.baseStream.canSeek();
        }

        @Override
        public boolean canWrite() {
            return this.baseStream.canWrite();
        }

        @Override
        public long getPosition() {
            return this.baseStream.getPosition();
        }

        @Override
        public void setPosition( final long value) {
            this.baseStream.setPosition(value);
        }

        /**
         * The current base stream is disposed before switching, so its contents must already have
         * been copied out; cachedLength is kept as it was.
         */
        public void replaceStream( Stream baseStream,  int storageMode) {
            closeStream();
            this.baseStream = baseStream;
            this.storageMode = storageMode;
        }

        @Override
        public void write( byte[] buffer,  int offset,  int count) {
            // Growth is counted only for arguments within the buffer; other arguments count as
            // zero growth and are passed on unchanged to the base stream. At position 90 in a
            // 100-byte stream, writing 20 bytes gives a new length of 110, so 10 bytes of growth
            // are checked.
            int growth = 0;
            if (buffer != null && offset >= 0 && count >= 0 && offset + count <= buffer.length) {
                growth = count;
            }
            long newLength = MathHelper.max(this.getPosition() + (long) growth, this.getLength());
            TempStorageManager.ensureCapacity(this, newLength);
            this.baseStream.write(buffer, offset, count);
            // cachedLength changes only after the base write returns, so a failed write leaves the
            // accounted size unchanged.
            this.cachedLength = newLength;
        }

        @Override
        public void writeByte( byte value) {
            long newLength = MathHelper.max(this.getPosition() + 1L, this.getLength());
            TempStorageManager.ensureCapacity(this, newLength);
            this.baseStream.writeByte(value);
            this.cachedLength = newLength;
        }

        @Override
        public void flush() {
            this.baseStream.flush();
        }

        @Override
        public int read( byte[] buffer,  int offset,  int count) {
            return this.baseStream.read(buffer, offset, count);
        }

        @Override
        public long seek( long offsetBytes,  int origin) {
            return this.baseStream.seek(offsetBytes, origin);
        }

        @Override
        public void setLength( long value) {
            // Setting the current length does nothing; otherwise the new size is checked first,
            // then applied and recorded.
            if (value != this.baseStream.getLength()) {
                TempStorageManager.ensureCapacity(this, value);
                this.baseStream.setLength(value);
                this.cachedLength = value;
            }
        }

        @Override
        protected void dispose(boolean disposing) {
            if (disposing) {
                // The registry entry is removed in the finally block, so a failure while closing
                // the base stream still drops the stream from the usage totals.
                try {
                    closeStream();
                } finally {
                    TempStorageManager.removeItem(this);
                }
            }
            super.dispose(disposing);
        }

        private void closeStream() {
            this.baseStream.dispose();
        }


        private Stream baseStream;
        private int storageMode;
        private long cachedLength;
    }


    /**
     * The add, remove and summing code synchronizes on this list itself.
     */
    private final static GenericList<TempStream> items = new GenericList<TempStream>();
    /**
     * Zero means no limit for memoryLimit and diskLimit, since every check skips a zero limit.
     */
    private static int memoryLimit;
    private static int diskLimit;
    // 0 - memory, then disk; 1 - disk only; 2 - memory only
    private static int storageMode;
    private static String tempDirectory = Path2.getTempPath();
    private static boolean allowResize;

    public static boolean isAllowResize() {
        return allowResize;
    }

    public static void setAllowResize(boolean value) {
        allowResize = value;
    }

    public static String getTempDirectory() {
        return TempStorageManager.tempDirectory;
    }

    public static void setTempDirectory(String value) {

        if (value == null) {
            throw new ArgumentNullException2("value");
        }

        if (!Directory.exists(value)) {
            throw new DirectoryNotFoundException(StringHelper.format("The specified directory '{0}' does not exist.", new Object[]{value}));
        }
        TempStorageManager.tempDirectory = value;
    }

    /**
     * Sums cachedLength, not the live length, of in-memory streams; getUsedDisk does the same for
     * disk streams.
     */
    public static long getUsedMemory() {
        long num = 0L;
        synchronized (TempStorageManager.items) {
            for (TempStorageManager.TempStream tempStream : TempStorageManager.items) {
                if (tempStream.getStorageMode() == StorageMode.inMemory) {
                    num += tempStream.getCachedLength();
                }
            }
        }
        return num;
    }

    public static long getUsedDisk() {
        long num = 0L;
        synchronized (TempStorageManager.items) {
            for (TempStorageManager.TempStream tempStream : TempStorageManager.items) {
                if (tempStream.getStorageMode() == StorageMode.onDisk) {
                    num += tempStream.getCachedLength();
                }
            }
        }
        return num;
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

    public static int getStorageMode() {
        return TempStorageManager.storageMode;
    }

    public static void setStorageMode(int value) {
        TempStorageManager.storageMode = value;
    }

    /**
     * Restores the defaults but leaves existing streams and their registry entries alone.
     */
    public static void reset() {
        setMemoryLimit(0);
        setDiskLimit(0);
        setStorageMode(0);
        TempStorageManager.tempDirectory = Path2.getTempPath();
        TempStorageManager.allowResize = false;
    }

    protected static void disposeItems() {
        // Walks backwards because each dispose removes its own entry from items, which would shift
        // later indices in a forward loop.
        for (int i = TempStorageManager.items.size() - 1; i >= 0; i--) {
            TempStorageManager.items.get(i).dispose();
        }
        TempStorageManager.items.clear();
    }

    public static PngOutputStream allocate( long length) {
        TempStream tempStream = null;
        // In mode 0 a memory failure or a reached memory limit falls through to the disk branch
        // with tempStream still null; in mode 2 both cases throw.
        if (TempStorageManager.storageMode == 2 || TempStorageManager.storageMode == 0) {
            // With memoryLimit 1000 and 700 bytes already in memory, a request for 300 fits and
            // 301 does not.
            if (TempStorageManager.memoryLimit == 0 || TempStorageManager.getUsedMemory() + length <= (long) memoryLimit) {
                try {
                    tempStream = new TempStream(new MemoryStream(), StorageMode.inMemory);
                    tempStream.setLength(length);
                    synchronized (TempStorageManager.items) {
                        // The stream is registered only after setLength succeeds, so a failed
                        // sizing never leaves an entry behind.
                        TempStorageManager.items.addItem(tempStream);
                    }
                } catch (RuntimeException ex) {
                    if (tempStream != null) {
                        tempStream.dispose();
                        tempStream = null;
                    }

                    if (TempStorageManager.storageMode == 2) {
                        throw ex;
                    }
                }
            } else if (TempStorageManager.storageMode == 2) {
                throw new OutOfMemoryException(StringHelper.format("Cannot allocate {0} bytes in-memory as upper limit has reached.", new Object[]{Long.valueOf(length)}));
            }
        }

        if (tempStream == null && (TempStorageManager.storageMode == StorageMode.onDisk || TempStorageManager.storageMode == 0)) {
            Stream stream = createDiskStream(length);

            try {
                tempStream = new TempStream(stream, StorageMode.onDisk);
                synchronized (TempStorageManager.items) {
                    TempStorageManager.items.addItem(tempStream);
                }
            } catch (RuntimeException ex) {
                if (tempStream != null) {
                    tempStream.dispose();
                }
                // The disk stream is owned here until wrapping succeeds, so it is disposed
                // explicitly on failure as well.
                stream.dispose();
                throw ex;
            }
        }

       return new PngOutputStream(tempStream,true);
    }

    private static Stream createDiskStream( long length) {
        Stream stream = null;
        if (TempStorageManager.diskLimit != 0 && TempStorageManager.getUsedDisk() + length > (long) diskLimit) {
            throw new OutOfMemoryException(StringHelper.format("Cannot allocate {0} bytes on disk as upper limit has reached.", new Object[]{Long.valueOf(length)}));
        } else {
            String path = null;

            try {
                do {
                    // Random GUID file names are tried until one that does not yet exist in
                    // tempDirectory is found.
                    path = Path2.combine(TempStorageManager.tempDirectory, StringHelper.concat(new String[]{Guid.newGuid().toString(), ".tmp"}));
                } while (FileHelper.exists(path));

                stream = FileHelper.create(path);
                stream.setLength(length);
                return stream;
            } catch (RuntimeException ex) {
                if (stream != null) {
                    stream.dispose();
                }

                throw ex;
            }
        }
    }

    private static void removeItem(TempStream item) {
        synchronized (TempStorageManager.items) {
            TempStorageManager.items.removeItem(item);
        }
    }

    private static void ensureCapacity(TempStream item,  long value) {
        // Growth is measured against the accounted cachedLength; nothing is checked when
        // allowResize is off or the stream does not grow, so without allowResize the limits apply
        // only in allocate.
        long growth = value - item.getCachedLength();
        if (TempStorageManager.allowResize && growth > 0L) {
            Stream stream;
            long position;
            if (item.getStorageMode() == StorageMode.inMemory) {
                // move the in-memory data to disk when the memory limit would be exceeded
                if (TempStorageManager.getMemoryLimit() != 0 && TempStorageManager.getUsedMemory() + growth > (long) TempStorageManager.getMemoryLimit()) {
                    // Moving needs disk room for the current contents plus the growth; with no
                    // other disk use, 400 bytes held and 100 more requested need a diskLimit of at
                    // least 500.
                    if (TempStorageManager.diskLimit != 0 && TempStorageManager.getUsedDisk() + item.getLength() + growth > (long) TempStorageManager.diskLimit) {
                        throw new OutOfMemoryException(StringHelper.format("Cannot perform reallocate for additional {0} bytes on disk as upper limit has reached.", new Object[]{Long.valueOf(growth)}));
                    }
                    stream = createDiskStream(item.getLength());

                    try {
                        // The position is saved and the copy starts at offset zero because reads
                        // continue from the current position; the old position is restored on the
                        // disk stream after replaceStream has disposed the memory stream.
                        position = item.getPosition();
                        item.seek(0L, 0);
                        copyStream(item, stream);
                        stream.setPosition(0L);
                        item.replaceStream(stream, StorageMode.onDisk);
                        stream.setPosition(position);
                    } catch (RuntimeException ex) {
                        stream.dispose();
                        throw ex;
                    }
                }
            } else if (TempStorageManager.diskLimit != 0 && TempStorageManager.getUsedDisk() + growth > (long) TempStorageManager.diskLimit) {
                throw new OutOfMemoryException(StringHelper.format("Cannot perform reallocate for additional {0} bytes on disk as upper limit has reached.", new Object[]{Long.valueOf(growth)}));
            }

        }
    }

    private static void copyStream( Stream src,  Stream dest) {
        copyStreamBytes(src, dest, 4096, src.getLength());
    }

    private static void copyStreamBytes( Stream src,  Stream dest,  int bufferSize,  long length) {
        // The buffer is never longer than the data, and a zero length gives an empty buffer and no
        // reads. Copying 10000 bytes in 4096-byte chunks takes reads of 4096, 4096 and 1808.
        byte[] array = new byte[(int) Math.min(bufferSize, length)];
        long remaining = length;
        while (remaining > 0L) {
            int bytesRead = src.read(array, 0, (int) MathHelper.minLong(array.length, remaining));
            // Stops early at the end of input, so fewer than length bytes may be copied.
            if (bytesRead <= 0) {
                break;
            }
            dest.write(array, 0, bytesRead);
            remaining -= (long) bytesRead;
        }
    }
}
