package com.aspose.python.pdf.internal.graphics;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.StreamFactory;
import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.fileio.FileStream;
import com.aspose.python.pdf.internal.imageexceptions.ImageException;
import com.aspose.python.pdf.internal.imaging.internal.palette3.SynchronizedStream;
import com.aspose.python.pdf.internal.threading.ManualResetEvent;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Base of the images: an object bound to the stream container it was loaded from (or created on),
 * which save() writes it back to through saveData, and which coordinates the operations on it.
 * Updates (operations that change the data) exclude each other through syncRoot and wait until no
 * export is running; exports (non-exclusive operations) run side by side and wait until no update
 * is running.
 */
public abstract class SavableDisposable extends DisposableBase {
    /**
     * The lock of the operations on this object.
     */
    protected final Object syncRoot = new Object();

    /**
     * The same lock, under the name the export and resize paths use.
     */
    protected final Object operationSync = syncRoot;

    /**
     * Identifier handed to the load and create handlers.
     */
    protected long objectId;

    /**
     * Set while an export writes into the stream this object was read from.
     */
    protected boolean isRecursiveCall;

    /**
     * Signaled while no update is running.
     */
    protected final ManualResetEvent MutuallyExclusiveOperationIsNotRunningEvent_internalized = new ManualResetEvent(true);

    /**
     * Signaled while no export is running.
     */
    protected final ManualResetEvent NonMutuallyExclusiveOperationIsNotRunningEvent_internalized = new ManualResetEvent(true);

    protected final Object SyncNonExclusiveOperation_internalized = new Object();

    protected final AtomicInteger NonExclusiveRunningOperationsCount_internalized = new AtomicInteger();

    private OffsetStream dataStreamContainer;

    private int updateDepth;

    private boolean modified;

    /**
     * The lock of the operations on this object, for code that changes it from outside.
     */
    public final Object getSyncRoot() {
        return syncRoot;
    }

    /**
     * Lock of the static operations on files (format detection, load checks).
     */
    protected static final Object SyncOperation = new Object();

    /**
     * Whether the memory this object may use for its buffers is limited.
     */
    public abstract boolean isBufferLimited();

    public OffsetStream getDataStreamContainer() {
        return dataStreamContainer;
    }

    public void setDataStreamContainer(OffsetStream value) {
        dataStreamContainer = value;
    }

    /**
     * Reads the data from the stream from now on: it becomes the container the data is loaded from
     * and saved to (a multi-page image after saving its pages; a page, whose data is its parent's,
     * overrides this to do nothing).
     */
    public void reloadData(ByteStream stream) {
        setDataStreamContainer(new OffsetStream(stream));
    }

    public void reloadData(java.io.InputStream stream) {
        reloadData(ByteStream.fromJava(stream));
    }

    /**
     * Whether the data is already held in memory rather than read from the source on demand.
     */
    public abstract boolean isCached();

    /**
     * Reads all data from the source into memory.
     */
    public abstract void cacheData();

    /**
     * Writes this object's data to the stream.
     */
    protected abstract void saveData(ByteStream stream);

    /**
     * Writes the data back into the stream container it was loaded from, at the container's start.
     */
    public void save() {
        verifyNotDisposed();
        OffsetStream container = dataStreamContainer;
        if (container == null) {
            throw new ImageException("Cannot save: there is no stream the data was loaded from.");
        }
        synchronized (container.getSyncRoot()) {
            container.seekBegin();
            saveData(container.getBaseStream());
        }
    }

    /**
     * Writes this object's data to the file; an existing file is replaced only when overwrite is true.
     */
    public void save(String filePath, boolean overwrite) {
        verifyNotDisposed();
        if (!overwrite && new java.io.File(filePath).exists()) {
            throw new ImageException("Cannot save: the file " + filePath + " exists.");
        }
        FileStream stream = StreamFactory.createFile(filePath);
        try {
            saveToStream(stream);
            stream.flush();
        } finally {
            stream.dispose();
        }
    }

    /**
     * Writes this object's data to the stream, at its position.
     */
    public void saveToStream(ByteStream stream) {
        verifyNotDisposed();
        saveData(stream);
    }

    /**
     * True when the stream is the one this object was loaded from (directly or through its
     * synchronized wrapper).
     */
    protected boolean isSameSourceStream_internalized(ByteStream stream) {
        OffsetStream container = dataStreamContainer;
        if (container == null || stream == null || container.getDisposed()) {
            return false;
        }
        ByteStream source = container.getBaseStream();
        return unwrap(source) == unwrap(stream);
    }

    private static ByteStream unwrap(ByteStream stream) {
        while (stream instanceof SynchronizedStream && ((SynchronizedStream) stream).getBaseStream() != null) {
            stream = ((SynchronizedStream) stream).getBaseStream();
        }
        return stream;
    }

    /**
     * Starts an update. A nested (recursive) update runs inside one already started and changes
     * nothing; the outermost one waits until no export is running and holds exports back until
     * endUpdate.
     */
    protected void beginUpdate(boolean isRecursive) {
        if (isRecursive) {
            return;
        }
        if (updateDepth++ == 0) {
            NonMutuallyExclusiveOperationIsNotRunningEvent_internalized.waitOne();
            MutuallyExclusiveOperationIsNotRunningEvent_internalized.reset();
        }
    }

    /**
     * Ends an update started with the same argument.
     */
    protected void endUpdate(boolean isRecursive) {
        if (isRecursive) {
            return;
        }
        if (updateDepth > 0 && --updateDepth == 0) {
            MutuallyExclusiveOperationIsNotRunningEvent_internalized.set();
        }
    }

    public boolean isModified() {
        return modified;
    }

    protected void setModified(boolean value) {
        modified = value;
    }

    public void close() {
        dispose();
    }
}
