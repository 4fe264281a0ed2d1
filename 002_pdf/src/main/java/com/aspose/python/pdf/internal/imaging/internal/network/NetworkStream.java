/*
 * Wraps a connected, blocking, stream-type Socket2 as a ByteStream that reads and writes straight
 * through to the socket, with no buffering and no seeking. The constructor fixes the access mode
 * and caches readable and writable flags from it. Each read and write method, synchronous or
 * asynchronous, checks for disposal and validates its buffer range before calling the socket, and
 * turns any RuntimeException from the socket into an IOException. Disposal runs once: it disposes
 * the socket only when the stream owns it, and it clears the socket reference, after which the I/O
 * methods fail. Length, position and seeking always throw NotSupportedException.
 */
package com.aspose.python.pdf.internal.imaging.internal.network;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.IO.IOException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ObjectDisposedException;
import com.aspose.python.pdf.internal.ms.System.GC;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.imaging.internal.annotations.In;
import com.aspose.python.pdf.internal.imaging.internal.annotations.Out;
import com.aspose.python.pdf.internal.imaging.internal.timers.ElapsedEventArgs;
import com.aspose.python.pdf.internal.imaging.internal.timers.ElapsedEventHandler;
import com.aspose.python.pdf.internal.imaging.internal.timers.Timer;
import com.aspose.python.pdf.internal.threading.Timeout;
import com.aspose.python.pdf.internal.system.AsyncCallback;
import com.aspose.python.pdf.internal.system.AsyncResult;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.fileio.ByteStream;

public class NetworkStream extends ByteStream implements Disposable
{
    /**
     * Holds the access mode; dispose sets it to 0, after which both canRead and canWrite return
     * false.
     */
    private int access;
    private Socket2 socket;
    private final boolean ownsSocket;
    private boolean readable;
    private boolean writable;
    private boolean disposed = false;

    public NetworkStream(Socket2 socket)
    {
        // Defaults to access 3 (read and write) and leaves the socket owned by the caller.
        this(socket, 3, false);
    }

    public NetworkStream(Socket2 socket, boolean ownsSocket)
    {
        this(socket, 3, ownsSocket);
    }

    public NetworkStream(Socket2 socket, int access)
    {
        this(socket, access, false);
    }

    public NetworkStream(Socket2 socket, int access, boolean ownsSocket)
    {
        if (socket == null)
        {
            throw new ArgumentNullException("socket is null");
        }
        // Only a socket whose type is 1 is accepted, under the message "Socket is not of type
        // Stream".
        if (socket.getSocketType() != 1)
        {
            throw new ArgumentException("Socket is not of type Stream", "socket");
        }
        if (!socket.isConnected())
        {
            throw new IOException("Not connected");
        }
        if (!socket.isBlocking())
        {
            throw new IOException("Operation not allowed on a non-blocking socket.");
        }

        this.socket = socket;
        this.ownsSocket = ownsSocket;
        this.access = access;
        // readable and writable are copied once here; a later change to access, such as the reset
        // in dispose, does not update them.
        this.readable = canRead();
        this.writable = canWrite();
    }

    // access: 1 = read, 2 = write, 3 = read and write
    @Override
    public boolean canRead()
    {
        return access == 3 || access == 1;
    }

    @Override
    public boolean canSeek()
    {
        return false;
    }

    @Override
    public boolean canTimeout()
    {
        // Stream has timeouts.
        return true;
    }

    @Override
    public boolean canWrite()
    {
        return access == 3 || access == 2;
    }

    /**
     * Throws after disposal, then asks the socket for its available byte count; any value above
     * zero counts as data being ready.
     */
    public boolean hasDataAvailable()
    {
        throwIfDisposed();
        return socket.getAvailable() > 0;
    }

    /**
     * The stream has no known length because bytes come from a live socket.
     */
    @Override
    public long getLength()
    {
        throw new NotSupportedException();
    }

    @Override
    public long getPosition()
    {
        throw new NotSupportedException();
    }
    @Override
    public void setPosition(long value)
    {
        throw new NotSupportedException();
    }

    /**
     * Returns the cached flag from construction or from setReadable, not a fresh check of the
     * access mode.
     */
    protected boolean isReadable()
    {
        return readable;
    }
    protected void setReadable(boolean value)
    {
        readable = value;
    }
    @Override
    public int getReadTimeout()
    {
        // A receive timeout of zero or less on the socket is reported as Timeout.Infinite, so
        // callers never see 0 as a timeout.
        int to = socket.getReceiveTimeout();
        if (to <= 0)
            return Timeout.Infinite;
        else
            return to;
    }
    @Override
    public void setReadTimeout(int value)
    {
        // Only positive values and Timeout.Infinite get through; for example 0 or -5 throw, unless
        // -5 equals Infinite.
        if (value <= 0 && value != Timeout.Infinite)
        {
            throw new ArgumentOutOfRangeException("value", "The value specified is less than or equal to zero and is not Infinite.");
        }
        socket.setReceiveTimeout(value);
    }

    /**
     * Returns null once the stream has been disposed, since dispose clears the field.
     */
    protected Socket2 getSocket()
    {
        return socket;
    }

    protected boolean isWritable()
    {
        return writable;
    }
    protected void setWritable(boolean value)
    {
        writable = value;
    }
    @Override
    public int getWriteTimeout()
    {
        // Works like getReadTimeout, mapping a send timeout of zero or less to Timeout.Infinite.
        int to = socket.getSendTimeout();
        if (to <= 0)
            return Timeout.Infinite;
        else
            return to;
    }
    @Override
    public void setWriteTimeout(int value)
    {
        if (value <= 0 && value != Timeout.Infinite)
        {
            throw new ArgumentOutOfRangeException("value", "The value specified is less than or equal to zero and is not Infinite");
        }
        socket.setSendTimeout(value);

    }

    /**
     * Validates the range as read does and then starts an asynchronous receive with flags 0; the
     * result must be passed to endRead to get the byte count.
     */
    @Override
    public AsyncResult beginRead(byte[] buffer, int offset, int size, AsyncCallback asyncCallback, Object state)
    {
        throwIfDisposed();
        if (buffer == null)
        {
            throw new ArgumentNullException("buffer is null");
        }
        int bufferLength = buffer.length;
        if (offset < 0 || offset > bufferLength)
        {
            throw new ArgumentOutOfRangeException("offset exceeds the size of buffer");
        }
        // With a buffer of length 10, offset 4 and size 6 pass, while size 7 throws because 4 + 7
        // exceeds 10.
        if (size < 0 || offset + size > bufferLength)
        {
            throw new ArgumentOutOfRangeException("offset+size exceeds the size of buffer");
        }
        // The socket is read into a local once, so the null check and the call below use the same
        // reference.
        Socket2 chkSocket = this.socket;
        if (chkSocket == null)
        {
            throw new IOException("Connection closed");
        }

        try
        {
            return chkSocket.beginReceive(buffer, offset, size, 0, asyncCallback, state);
        }
        catch (RuntimeException er)
        {
            throw new IOException("BeginReceive failure", er);
        }
    }

    /**
     * Starts an asynchronous send with flags 0 after the same checks as beginRead; the result must
     * be passed to endWrite.
     */
    @Override
    public AsyncResult beginWrite(byte[] buffer, int offset, int size, AsyncCallback asyncCallback, Object state)
    {
        throwIfDisposed();
        if (buffer == null)
        {
            throw new ArgumentNullException("buffer is null");
        }
        int bufferLength = buffer.length;
        if (offset < 0 || offset > bufferLength)
        {
            throw new ArgumentOutOfRangeException("offset exceeds the size of buffer");
        }
        if (size < 0 || offset + size > bufferLength)
        {
            throw new ArgumentOutOfRangeException("offset+size exceeds the size of buffer");
        }
        Socket2 chkSocket = this.socket;
        if (chkSocket == null)
        {
            throw new IOException("Connection closed");
        }

        try
        {
            return chkSocket.beginSend(buffer, offset, size, 0, asyncCallback, state);
        }
        catch (RuntimeException er)
        {
            throw new IOException("BeginWrite failure", er);
        }
    }

    /**
     * Runs dispose with disposing false, so the finalizer does not call GC.suppressFinalize.
     */
    @Override
    protected void finalize(){
        dispose(false);
    }

    /**
     * Accepts -1 and any larger value; anything below -1 throws before a timer is made.
     */
    public void closeWithTimeout(int timeout) {
        if (timeout < -1)
        {
            throw new ArgumentOutOfRangeException("timeout", "timeout is less than -1");
        }

        // Closes the stream once the timeout has passed.
        Timer currentOp = new Timer();
        currentOp.elapsed.add(new ElapsedEventHandler() {
            @Override
            public void invoke(Object sender, ElapsedEventArgs args)
            {
                NetworkStream.this.onClosed(sender, args);
            }
        });
        currentOp.setInterval(timeout);
        // AutoReset false makes the timer fire once, so the stream is closed a single time.
        currentOp.setAutoReset(false);
        currentOp.setEnabled(true);
    }

    // Unused param
    private void onClosed(Object sender, ElapsedEventArgs args)
    {
        close();
    }

    /**
     * The disposed flag makes repeat calls return at once, so an owned socket is disposed at most
     * once.
     */
    @Override
    protected void dispose(boolean disposing)
    {
        if (disposed)
        {
            return;
        }
        disposed = true;

        // A socket passed in with ownsSocket false is left open for its owner; only the reference
        // is dropped.
        if (ownsSocket && socket != null)
            socket.dispose();

        socket = null;
        access = 0;

        // When disposing explicitly, finalization is suppressed because the cleanup has already
        // run.
        if (disposing)
        {
            GC.suppressFinalize(this);
        }
    }

    /**
     * Completes a receive started by beginRead and returns the byte count from the socket's
     * endReceive.
     */
    @Override
    public int endRead(AsyncResult asyncResult)
    {
        throwIfDisposed();
        if (asyncResult == null)
        {
            throw new ArgumentNullException("async result is null");
        }
        Socket2 chkSocket = this.socket;
        if (chkSocket == null)
        {
            throw new IOException("Connection closed");
        }

        try
        {
            return chkSocket.endReceive(asyncResult);
        }
        catch (RuntimeException e)
        {
            throw new IOException("EndRead failure", e);
        }
    }

    /**
     * Completes a send started by beginWrite; socket failures come back as IOException.
     */
    @Override
    public void endWrite(AsyncResult asyncResult)
    {
        throwIfDisposed();
        if (asyncResult == null)
        {
            throw new ArgumentNullException("async result is null");
        }
        Socket2 chkSocket = this.socket;
        if (chkSocket == null)
        {
            throw new IOException("Connection closed");
        }

        try
        {
            chkSocket.endSend(asyncResult);
        }
        catch (RuntimeException e)
        {
            throw new IOException("EndWrite failure", e);
        }
    }


    /**
     * Left empty because write hands every byte to the socket at once and this class keeps no
     * pending data.
     */
    @Override
    public void flush()
    {
    }

    /**
     * Returns what a single receive call gives back, which can be fewer bytes than size; callers
     * that need an exact count must loop.
     */
    @Override
    public int read(@In @Out byte[] buffer, int offset, int size)
    {
        throwIfDisposed();

        if (buffer == null)
        {
            throw new ArgumentNullException("buffer is null");
        }

        int bufferLength = buffer.length;

        if (offset < 0 || offset > bufferLength)
        {
            throw new ArgumentOutOfRangeException("offset exceeds the size of buffer");
        }

        if (size < 0 || offset + size > bufferLength)
        {
            throw new ArgumentOutOfRangeException("offset+size exceeds the size of buffer");
        }

        Socket2 chkSocket = this.socket;

        if (chkSocket == null)
        {
            throw new IOException("Connection closed");
        }

        try
        {
            return chkSocket.receive(buffer, offset, size, 0);
        }
        catch (RuntimeException e)
        {
            throw new IOException("Read failure", e);
        }
    }
    @Override
    public long seek(long offset, int origin)
    {
        throw new NotSupportedException();
    }


    @Override
    public void setLength(long value)
    {
        throw new NotSupportedException();
    }


    /**
     * Blocks until all size bytes have been handed to the socket.
     */
    @Override
    public void write(byte[] buffer, int offset, int size)
    {
        throwIfDisposed();
        if (buffer == null)
        {
            throw new ArgumentNullException("buffer");
        }
        if (offset < 0 || offset > buffer.length)
        {
            throw new ArgumentOutOfRangeException("offset exceeds the size of buffer");
        }
        // Comparing size with buffer.length - offset keeps the check from overflowing int for
        // large sizes.
        if (size < 0 || size > buffer.length - offset)
        {
            throw new ArgumentOutOfRangeException("offset+size exceeds the size of buffer");
        }

        Socket2 chkSocket = this.socket;

        if (chkSocket == null)
        {
            throw new IOException("Connection closed");
        }

        try
        {
            int bytesTransferred = 0;
            // send may accept fewer bytes than asked, so the loop resends the rest; with size 10,
            // sends of 4 and then 6 end the loop at 10.
            while (size - bytesTransferred > 0)
            {
                bytesTransferred += chkSocket.send(buffer, offset + bytesTransferred, size - bytesTransferred, 0);
            }
        }
        catch (RuntimeException e)
        {
            throw new IOException("Write failure", e);
        }
    }

    /**
     * Uses the runtime type name, so a subclass reports its own name in the exception.
     */
    private void throwIfDisposed()
    {
        if (this.disposed)
        {
            throw new ObjectDisposedException(ObjectHelper.getType(this).getName());
        }
    }

    /**
     * Closes the socket directly, whether or not the stream owns it, and leaves the disposed flag
     * unchanged.
     */
    public void closeSocket() {
        this.socket.close();
    }
}
