package com.aspose.python.pdf.internal.graphics;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ObjectDisposedException;
import com.aspose.python.pdf.internal.ms.System.Disposable;

/**
 * Base of the objects that hold resources until disposed: dispose() releases the managed, then
 * the unmanaged resources once (a second call does nothing), and verifyNotDisposed() guards the
 * members that need them. A subclass releases its own resources in releaseManagedResources or
 * releaseUnmanagedResources and calls the base one.
 */
public abstract class DisposableBase implements Disposable {
    private volatile boolean disposed;

    public boolean getDisposed() {
        return disposed;
    }

    public boolean isDisposed() {
        return disposed;
    }

    @Override
    public void dispose() {
        if (disposed) {
            return;
        }
        try {
            releaseManagedResources();
            releaseUnmanagedResources();
        } finally {
            disposed = true;
        }
    }

    protected void releaseManagedResources() {
    }

    protected void releaseUnmanagedResources() {
    }

    /**
     * Throws ObjectDisposedException once the object is disposed.
     */
    protected void verifyNotDisposed() {
        if (disposed) {
            throw new ObjectDisposedException(getClass().getSimpleName());
        }
    }
}
