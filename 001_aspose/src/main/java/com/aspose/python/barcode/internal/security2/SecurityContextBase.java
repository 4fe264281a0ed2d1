/*
 * Base for ByteStream wrappers that holds an inner stream. At disposal it decides whether to close
 * that stream, based on the leaveWrappedOpen flag fixed in the constructor.
 */
package com.aspose.python.barcode.internal.security2;

import com.aspose.python.barcode.internal.io.ByteStream;

public abstract class SecurityContextBase extends ByteStream {

    private ByteStream wrapped;
    private boolean leaveWrappedOpen;

    protected SecurityContextBase(ByteStream wrapped, boolean leaveWrappedOpen) {
        this.wrapped = wrapped;
        this.leaveWrappedOpen = leaveWrappedOpen;
    }

    protected ByteStream getWrapped() {
        return wrapped;
    }

    public abstract boolean isReadable();

    public abstract boolean isWritable();

    public abstract boolean isSeekable();

    public abstract boolean isAuthenticated();

    public abstract boolean isEncrypted();

    public boolean leavesWrappedOpen() {
        return leaveWrappedOpen;
    }

    @Override
    protected void dispose(boolean disposing) {
        // Only an explicit dispose, with disposing true, acts here. Setting wrapped to null makes
        // a second call do nothing, and from then on getWrapped returns null.
        if (disposing && wrapped != null) {
            if (!leaveWrappedOpen) {
                wrapped.close();
            }
            wrapped = null;
        }
    }
}
