/*
 * Presents a window of a base stream that starts at a fixed byte offset and keeps its own
 * position. Each read or write locks a shared sync root, moves the base to position plus offset,
 * makes the call and then restores the base position. The constructor chooses both the base and
 * the lock: a nested OffsetStream is unwrapped to its base, and a base without a sync root is
 * acquired from LicenseRegistry and released again on dispose.
 */
package com.aspose.python.pdf.internal.imaging.internal.streams2;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.internal.imaging.internal.sync.SyncRootProvider;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.palette3.LicenseRegistry;
import com.aspose.python.pdf.internal.imaging.internal.palette3.SynchronizedStream;
import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.ms.System.Disposable;

public class OffsetStream extends ByteStream implements SyncRootProvider, Disposable {
    private final ByteStream baseStream;
    private final long offset;
    private final Object syncRoot;
    private long position;
    private boolean ownsBaseStream;

    public OffsetStream(ByteStream baseStream) {
        this(baseStream, 0);
    }

    public OffsetStream(ByteStream baseStream, long offset) {
        Object syncRoot = baseStream;
        ByteStream realBaseStream = baseStream;
        // The new view sits directly on the inner view's base, so the offset given here is
        // measured from that base and not from the inner view's start.
        OffsetStream baseOffsetStream = TypeChecks.as(baseStream, OffsetStream.class);
        if (baseOffsetStream != null) {
            realBaseStream = baseOffsetStream.baseStream;
            syncRoot = realBaseStream;
        }

        // Using the base's own sync root makes every wrapper over the same base lock the same
        // object.
        SyncRootProvider baseSyncRoot = TypeChecks.as(realBaseStream, SyncRootProvider.class);
        if (baseSyncRoot != null) {
            syncRoot = baseSyncRoot.getSyncRoot();
        } else {
            // wrap the base stream to have the synchronized view
            realBaseStream = LicenseRegistry.getInstance().acquire(realBaseStream);
            SyncRootProvider baseSyncRootProvider = (SyncRootProvider) realBaseStream;
            if (baseSyncRootProvider != null) {
                syncRoot = baseSyncRootProvider.getSyncRoot();
            }

            // remember that this instance explicitly acquired the base stream
            this.ownsBaseStream = true;
        }

        this.syncRoot = syncRoot;

        this.baseStream = realBaseStream;
        this.offset = offset;
    }

    @Override
    public boolean canRead() {
        synchronized (this.syncRoot) {
            return this.baseStream.canRead();
        }
    }

    @Override
    public boolean canSeek() {
        synchronized (this.syncRoot) {
            return this.baseStream.canSeek();
        }
    }

    @Override
    public boolean canWrite() {
        synchronized (this.syncRoot) {
            return this.baseStream.canWrite();
        }
    }

    @Override
    public long getLength() {
        synchronized (this.syncRoot) {
            // Only bytes after the offset are counted, so a 500-byte base with offset 100 reports
            // 400.
            return this.baseStream.getLength() - this.offset;
        }
    }

    @Override
    public long getPosition() {
        // The position belongs to this view alone and is read or set without locking.
        return this.position;
    }

    @Override
    public void setPosition(long value) {
        this.position = value;
    }

    public ByteStream getBaseStream() {
        return baseStream;
    }

    @Override
    public Object getSyncRoot() {
        return syncRoot;
    }

    @Override
    public void flush() {
        synchronized (this.syncRoot) {
            this.baseStream.flush();
        }
    }

    @Override
    public long seek(long offset, int origin) {
        // Seeking changes only this view's position; the base is not touched until the next read
        // or write.
        switch (origin) {
            case 0: // begin
                this.position = offset;
                break;
            case 1: // current
                this.position += offset;
                break;
            case 2: // end
                // The offset is added here, so a negative value moves back from the end. With
                // a length of 100 and an offset of -10, the position becomes 90.
                this.position = this.getLength() + offset;
                break;
            default:
                throw new ArgumentOutOfRangeException("origin");
        }

        return this.position;
    }

    @Override
    public void setLength(long value) {
        synchronized (this.syncRoot) {
            // The value is passed to the base unchanged, so it sets the base's full length and not
            // the length of this view.
            this.baseStream.setLength(value);
        }
    }

    @Override
    public int read(byte[] buffer, int offset, int count) {
        int result;
        synchronized (this.syncRoot) {
            // Restoring the base position leaves other users of the base undisturbed. At position
            // 10 with offset 100, the read starts at base byte 110.
            long position = this.baseStream.getPosition();
            this.baseStream.setPosition(this.position + this.offset);
            result = this.baseStream.read(buffer, offset, count);
            this.baseStream.setPosition(position);
        }

        // The position advances by the number of bytes actually read, which can be fewer than
        // count.
        this.position = this.position + (long) result;
        return result;
    }

    @Override
    public void write(byte[] buffer, int offset, int count) {
        synchronized (this.syncRoot) {
            long position = this.baseStream.getPosition();
            this.baseStream.setPosition(this.position + this.offset);
            this.baseStream.write(buffer, offset, count);
            this.baseStream.setPosition(position);
        }

        this.position+=count;
    }

    @Override
    public void dispose(boolean disposing) {
        if (disposing) {
            // release the register base stream (if needed)
            if (this.ownsBaseStream) {
                // Only a base this instance acquired is released, and only when it is a
                // SynchronizedStream.
                SynchronizedStream sysnchronizedStream = TypeChecks.as(this.baseStream, SynchronizedStream.class);
                if (sysnchronizedStream != null) {
                    LicenseRegistry.getInstance().release(sysnchronizedStream);
                }
            }
        }

        super.dispose(disposing);
    }
}
