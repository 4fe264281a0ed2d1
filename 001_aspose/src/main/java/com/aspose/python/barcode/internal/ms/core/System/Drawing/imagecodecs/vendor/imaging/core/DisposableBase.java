package com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core;

import com.aspose.python.barcode.internal.arrays.CloseableIterator;
import com.aspose.python.barcode.internal.arrays.Immutable;
import com.aspose.python.barcode.internal.arrays.MemoryUtils;
import com.aspose.python.barcode.internal.arrays.TypeHelper;
import com.aspose.python.barcode.internal.exceptions.ObjectDisposedException;

/**
 The base class for all disposable objects
 */
@Immutable
public class DisposableBase  implements CloseableIterator{
    public boolean isDisposed() {
        return this.disposed;
    }
    private boolean disposed;

    /**
     Releases all resources used by this object.
     */
    @Override
    public void dispose() {
        // The hooks run only once, however often dispose is called. MemoryUtils.release is called
        // on every call.
        disposeInternal(true);
        MemoryUtils.release(this);
    }

    /**
     If overridden in a subclass, performs actual dispose of object.
     */
    protected void onDispose() {
    }

    /**
     If overridden in a subclass, it's invoked before the dispose logic
     */
    protected void beforeDispose() {
    }

    /**
     Checks whether the current object was not disposed and throws an exception if it was
     */
    protected void checkNotDisposed() {
        if (isDisposed()) {
            throw new ObjectDisposedException(TypeHelper.typeOf(this).getName());
        }
    }

    /**
     Performs tasks defined by freeing, releasing, or resetting unmanaged resources.
     */
    private void disposeInternal(boolean disposing) {
        // beforeDispose always runs before onDispose. The flag is set in finally, so if a hook
        // throws the object still counts as disposed and the hooks are never retried.
        if (!this.disposed) {
            try {
                this.beforeDispose();
                if (disposing) {
                    this.onDispose();
                }
            } finally {
                this.disposed = true;
            }
        }
    }

}
