/*
 * Wraps a ByteStream, passing capability, size and position queries and flushes through to the
 * stream returned by SecurityContextBase.getWrapped. It keeps buffer size and offset as its own
 * fields. Ownership of the inner stream is chosen by the constructor and carried out by the base
 * class when this stream is disposed.
 */
package com.aspose.python.barcode.internal.security2;

import com.aspose.python.barcode.internal.arrays.AsyncResult;
import com.aspose.python.barcode.internal.arrays.BtTask;
import com.aspose.python.barcode.internal.async.Credential;
import com.aspose.python.barcode.internal.exceptions.NotImplementedException;
import com.aspose.python.barcode.internal.handles.StreamHandle;
import com.aspose.python.barcode.internal.io.ByteStream;

public class SecurityStream extends SecurityContextBase {

    /**
     * Takes ownership: passing false means that disposing this stream also closes stream.
     */
    public SecurityStream(ByteStream stream) {
        super(stream, false);
    }

    /**
     * With leaveStreamOpen true, disposal drops the reference but leaves stream open, so the
     * caller must close it.
     */
    public SecurityStream(ByteStream stream, boolean leaveStreamOpen) {
        super(stream, leaveStreamOpen);
    }

    /**
     * The capability checks report whatever the wrapped stream allows. Every method that forwards
     * to getWrapped must run before dispose, because afterwards the reference is null and the call
     * fails with NullPointerException.
     */
    @Override
    public boolean canRead() {
        return getWrapped().canRead();
    }

    @Override
    public boolean canSeek() {
        return getWrapped().canSeek();
    }

    @Override
    public boolean canTimeout() {
        throw new NotImplementedException();
    }

    @Override
    public boolean canWrite() {
        return getWrapped().canWrite();
    }

    /**
     * Kept here and never passed to the wrapped stream. Both start at 0, and the setters store any
     * int, negatives included, without checks.
     */
    private int bufferSize;
    private int bufferOffset;

    public int getLength() {
        throw new NotImplementedException();
    }

    @Override
    public boolean isReadable() {
        throw new NotImplementedException();
    }

    @Override
    public boolean isWritable() {
        throw new NotImplementedException();
    }

    @Override
    public boolean isSeekable() {
        throw new NotImplementedException();
    }

    @Override
    public boolean isAuthenticated() {
        throw new NotImplementedException();
    }

    @Override
    public boolean isEncrypted() {
        throw new NotImplementedException();
    }

    /**
     * Size and position belong to the wrapped stream itself. Moving the position here therefore
     * moves it for any other code holding that same stream.
     */
    @Override
    public long getSize() {
        return getWrapped().getSize();
    }

    @Override
    public long getPosition() {
        return getWrapped().getPosition();
    }

    @Override
    public void setPosition(long value) {
        getWrapped().setPosition(value);
    }

    @Override
    public int getBufferSize() {
        return bufferSize;
    }

    /**
     * Only changes the stored number. The wrapped stream's own buffering is untouched.
     */
    @Override
    public void setBufferSize(int bufferSize) {
        this.bufferSize = bufferSize;
    }

    @Override
    public int getBufferOffset() {
        return bufferOffset;
    }

    @Override
    public void setBufferOffset(int bufferOffset) {
        this.bufferOffset = bufferOffset;
    }

    public StreamHandle getHandle() {
        throw new NotImplementedException();
    }

    public void flush() {
        throw new NotImplementedException();
    }

    public void open(final Credential handle, final String name) {
            throw new NotImplementedException();
    }

    public void openRange(final Credential handle, final String name, final int offset, final int length) {
            throw new NotImplementedException();
    }

    public void reset() {
            throw new NotImplementedException();
    }

    public void readRange(Credential handle, int offset, int length) {
        throw new NotImplementedException();
    }

    // The wrapped stream is closed or left open by the base class.
    @Override
    protected void dispose(boolean disposing) {
        super.dispose(disposing);
    }

    public void endRead(AsyncResult asyncResult) {
        throw new NotImplementedException();
    }

    @Override
    public int endReadBytes(AsyncResult asyncResult) {
        throw new NotImplementedException();
    }

    public void endWrite(AsyncResult asyncResult) {
        throw new NotImplementedException();
    }

    @Override
    public void endWriteBytes(AsyncResult asyncResult) {
        throw new NotImplementedException();
    }

    /**
     * Flushing goes straight to the wrapped stream, so any data it holds is written by that
     * stream's own rules.
     */
    @Override
    public void flushStream() {
        getWrapped().flushStream();
    }

    @Override
    public int read(byte[] buffer, int offset, int count) {
        throw new NotImplementedException();
    }

    @Override
    public long seek(long offset, int origin) {
        throw new NotImplementedException();
    }

    @Override
    public void setSize(long value) {
        throw new NotImplementedException();
    }

    @Override
    public void write(byte[] buffer, int offset, int count) {
        throw new NotImplementedException();
    }

    public AsyncResult beginRead(BtTask callback, Object state) {
        throw new NotImplementedException();
    }

    public AsyncResult beginWrite(BtTask callback, Object state) {
        throw new NotImplementedException();
    }

    public AsyncResult beginOpen(Credential handle, String name, BtTask callback, Object state) {
        throw new NotImplementedException();
    }

    public AsyncResult beginOpenRange(Credential handle, String name, int offset, int length, BtTask callback, Object state) {
        throw new NotImplementedException();
    }

    public AsyncResult beginReadRange(Credential handle, int offset, int length, BtTask callback, Object state) {
        throw new NotImplementedException();
    }

    @Override
    public AsyncResult beginReadBytes(byte[] buffer, int offset, int count, BtTask callback, Object state) {
        throw new NotImplementedException();
    }

    @Override
    public AsyncResult beginWriteBytes(byte[] buffer, int offset, int count, BtTask callback, Object state) {
        throw new NotImplementedException();
    }
}
