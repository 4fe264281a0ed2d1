/*
 * Puts one in-memory buffer in front of another ByteStream and uses it for either reading or
 * writing at any one time. readPos and readLen mark the unread part of the current read-ahead, and
 * writePos counts bytes waiting to be written. Switching direction empties the buffer first:
 * pending writes are pushed to the base stream, and unread read-ahead is handed back by seeking
 * the base stream backwards. Requests at least as large as the buffer skip it. Disposal flushes
 * and then closes the base stream.
 */
package com.aspose.python.barcode.internal.io;

import com.aspose.python.barcode.internal.arrays.SystemArray;
import com.aspose.python.barcode.internal.buffer.ParameterMarker;
import com.aspose.python.barcode.internal.buffer.ParameterMarker2;
import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException;
import com.aspose.python.barcode.internal.exceptions.NotSupportedException;
import com.aspose.python.barcode.internal.exceptions.ObjectDisposedException;

/// <summary>
/// Wraps other stream and buffers data in memory for performance efficiency
/// </summary>

public final class BufferedStream extends ByteStream
{

	/**
	 * The capability checks report false once the stream is closed, because disposal sets
	 * baseStream to null.
	 */
	@Override
    public boolean canRead()
    {
        if (baseStream != null)
            return baseStream.canRead();
        return false;
    }

    @Override
    public boolean canWrite()
    {
        if (baseStream != null)
            return baseStream.canWrite();
        return false;
    }

    @Override
    public boolean canSeek()
    {
        if (baseStream != null)
            return baseStream.canSeek();
        return false;
    }

    
	@Override
    public long getLength()
    {
    	if (baseStream == null)
            throwClosed();
        // Pending writes are pushed first so that the reported length includes them.
        if (writePos > 0)
            flushWriteBuffer();
        return baseStream.getLength();
    }

        
	@Override
    public long getPosition()
    {
    	if (baseStream == null)
                throwClosed();
    	if (!baseStream.canSeek())
                throwSeekNotSupported();
    	// The base stream is ahead of the logical position by the unread bytes and behind it by
    	// the unwritten ones. With the base at 100, readPos 10 and readLen 50, the result is 60.
    	return baseStream.getPosition() + (readPos - readLen + writePos);
    }

	@Override
    public void setLength(long value)
    {
        if (value < 0)
            throw new ArgumentOutOfRangeException("value", "value must be positive");
        if (baseStream == null)
            throwClosed();
        if (!baseStream.canSeek())
            throwSeekNotSupported();

        // The buffered state is emptied before the length changes, so neither old read-ahead nor
        // pending bytes outlive the resize.
        if (writePos > 0)
            flushWriteBuffer();
        else
            if (readPos < readLen)
                flushReadBuffer();
        readPos = 0;
        readLen = 0;

        baseStream.setLength(value);
    }

    private BufferedStream()
    {
    }

    public BufferedStream(ByteStream stream)
    {
        this(stream, DEFAULT_BUFFER_SIZE);
    }

    /**
     * The buffer array is allocated lazily on first use. A stream that can neither read nor write
     * is rejected as closed.
     */
    public BufferedStream(ByteStream stream, int bufferSize)
    {
        if (stream == null)
            throw new ArgumentNullException("stream");
        if (bufferSize <= 0)
            throw new ArgumentOutOfRangeException("bufferSize", "value must be positive");
        this.baseStream = stream;
        this.bufferSize = bufferSize;
        if (!this.baseStream.canRead() && !this.baseStream.canWrite())
            throwClosed();
    }

    @Override
    protected void disposeResources(boolean disposing)
    {
        // The inner finally closes the base stream even if flushing throws. The outer finally
        // clears the fields and runs the base disposal on every path, including the non-disposing
        // one.
        try
        {
            if (!disposing)
                return;
            if (baseStream == null)
                return;

            try
            {
                flush();
            }
            finally
            {
                baseStream.close();
            }
        }
        finally
        {
            baseStream = null;
            buffer = null;
            super.disposeResources(disposing);
        }
    }

    @Override
    public void flush()
    {
        if (baseStream == null)
            throwClosed();
        if (writePos > 0)
            flushWriteBuffer();
        else
            if (readPos < readLen && baseStream.canSeek())
                flushReadBuffer();

        readPos = 0;
        readLen = 0;
    }

    /**
     * readPos - readLen is zero or negative, so the relative seek (origin 1) moves back over the
     * unread bytes. For example, readPos 10 and readLen 50 give a seek of -40.
     */
    private void flushReadBuffer()
    {
        if (readPos - readLen != 0)
            baseStream.seek(readPos - readLen, 1);
        readPos = 0;
        readLen = 0;
    }

    private void flushWriteBuffer()
    {
        baseStream.write(buffer, 0, writePos);
        writePos = 0;
        // Unlike the direct buffer write in write(), this also flushes the base stream.
        baseStream.flush();
    }

    @Override
    public int read(@ParameterMarker @ParameterMarker2  byte[] array, int offset, int count)
    {
        if (array == null)
            throw new ArgumentNullException("array");
        if (offset < 0)
            throw new ArgumentOutOfRangeException("offset", "value must be positive");
        if (count < 0)
            throw new ArgumentOutOfRangeException("count", "value must be positive");
        if (array.length - offset < count)
            throw new ArgumentException("array.Length - offset < count");
        if (baseStream == null)
            throwClosed();

        // read starts as the number of unread buffered bytes.
        int read = readLen - readPos;
        if (read == 0)
        {
            if (!baseStream.canRead())
                throwReadNotSupported();

            // Pending writes must reach the base stream before reading, so the read continues
            // after them.
            if (writePos > 0)
                flushWriteBuffer();

            // A request at least the size of the buffer bypasses it and leaves the buffer empty.
            if (count >= bufferSize)
            {
                int n = baseStream.read(array, offset, count);
                readPos = 0;
                readLen = 0;
                return n;
            }

            if (buffer == null)
                buffer = new byte[bufferSize];

            read = baseStream.read(buffer, 0, bufferSize);
            // Zero bytes from the base stream means end of data, and nothing is copied.
            if (read == 0)
                return 0;
            readPos = 0;
            readLen = read;
        }
        if (read > count)
            read = count;
        SystemArray.copy(buffer, readPos, array, offset, read);
        readPos += read;
        // When the buffer held fewer bytes than requested, the rest is read straight from the base
        // stream and the buffer is marked empty. With 100 unread bytes and count 300, 100 are
        // copied and up to 200 more are read directly.
        if (read < count)
        {
            read += baseStream.read(array, offset + read, count - read);
            readPos = 0;
            readLen = 0;
        }
        return read;
    }

    @Override
    public int readByte()
    {
        if (baseStream == null)
            throwClosed();
        // The read capability is checked only when the buffer is empty.
        if (readLen == 0 && !baseStream.canRead())
            throwReadNotSupported();
        if (readPos == readLen)
        {
            if (writePos > 0)
                flushWriteBuffer();
            if (buffer == null)
                buffer = new byte[bufferSize];
            readLen = baseStream.read(buffer, 0, bufferSize);
            readPos = 0;
        }
        // If the positions are still equal after a refill, the base stream returned no bytes, and
        // -1 is reported.
        if (readPos == readLen)
            return -1;
        // The mask gives a value from 0 to 255 instead of a sign-extended byte.
        return (int)buffer[readPos++] & 0xff;
    }

    @Override
    public void write(byte[] array, int offset, int count)
    {
        if (array == null)
            throw new ArgumentNullException("array");
        if (offset < 0)
            throw new ArgumentOutOfRangeException("offset", "value must be positive");
        if (count < 0)
            throw new ArgumentOutOfRangeException("count", "value must be positive");
        if (array.length - offset < count)
            throw new ArgumentException("array.Length - offset < count");
        if (baseStream == null)
            throwClosed();
        // The first buffered write hands back any read-ahead, so the write lands at the logical
        // position.
        if (writePos == 0)
        {
            if (!baseStream.canWrite())
                throwWriteNotSupported();
            if (readPos < readLen)
                flushReadBuffer();
            else
            {
                readPos = 0;
                readLen = 0;
            }
        }
        // Tops up a partly filled buffer and returns if everything fits; otherwise the full buffer
        // is written out. With bufferSize 4096, writePos 4000 and count 200, 96 bytes fill the
        // buffer, 4096 are written, and the remaining 104 are buffered below.
        if (writePos > 0)
        {
            int n = bufferSize - writePos;
            if (n > 0)
            {
                if (n > count)
                    n = count;
                SystemArray.copy(array, offset, buffer, writePos, n);
                writePos += n;
                if (count == n)
                    return;
                offset += n;
                count -= n;
            }
            baseStream.write(buffer, 0, writePos);
            writePos = 0;
        }
        // The remainder is written directly when it alone fills a buffer; otherwise it becomes the
        // new buffer contents, starting at index 0.
        if (count >= bufferSize)
            baseStream.write(array, offset, count);
        else
            if (count == 0)
                return;
            else
            {
                if (buffer == null)
                    buffer = new byte[bufferSize];
                SystemArray.copy(array, offset, buffer, 0, count);
                writePos = count;
            }
    }

    @Override
    public void writeByte(byte value)
    {
        if (baseStream == null)
            throwClosed();
        if (writePos == 0)
        {
            if (!baseStream.canWrite())
                throwWriteNotSupported();
            if (readPos < readLen)
                flushReadBuffer();
            else
            {
                readPos = 0;
                readLen = 0;
            }
            if (buffer == null)
                buffer = new byte[bufferSize];
        }
        // A full buffer is written out before the byte is stored, so writePos never exceeds
        // bufferSize.
        if (writePos == bufferSize)
            flushWriteBuffer();
        buffer[writePos++] = value;
    }

    @Override
    public long seek(long offset, int origin)
    {
        if (baseStream == null)
            throwClosed();
        if (!baseStream.canSeek())
            throwSeekNotSupported();
        // With no pending writes, a relative offset is reduced by the unread count, because the
        // base stream is ahead of the logical position by that much.
        if (writePos > 0)
            flushWriteBuffer();
        else
            if (origin == 1)
                offset -= (long)(readLen - readPos);

        // oldPos is the logical position before the move.
        long oldPos = baseStream.getPosition() + (readPos - readLen);
        long newPos = baseStream.seek(offset, origin);
        if (readLen > 0)
            if (oldPos == newPos)
            {
                if (readPos > 0)
                {
                    SystemArray.copy(buffer, readPos, buffer, 0, readLen - readPos);
                    readLen -= readPos;
                    readPos = 0;
                }
                if (readLen > 0)
                    baseStream.seek(readLen, 1);
            }
            else
                if (oldPos - readPos < newPos && newPos < oldPos + readLen - readPos)
                {
                    int n = (int)(newPos - oldPos);

                    SystemArray.copy(buffer, readPos + n, buffer, 0, readLen - (readPos + n));
                    readLen -= readPos + n;
                    readPos = 0;
                    if (readLen > 0)
                        baseStream.seek(readLen, 1);
                }
                else
                {
                    // A target outside the buffered range drops the read-ahead.
                    readPos = 0;
                    readLen = 0;
                }
        return newPos;
    }

    @Override
    public void setPosition(long value)
    {
        if (value < 0)
            throw new ArgumentOutOfRangeException("value", "value must be positive");
        if (baseStream == null)
            throwClosed();
        if (!baseStream.canSeek())
            throwSeekNotSupported();
        // As in setLength, the buffer state is emptied before the base stream moves, so the next
        // read refills from the new position.
        if (writePos > 0)
            flushWriteBuffer();
        else
            if (readPos < readLen)
                flushReadBuffer();

        readPos = 0;
        readLen = 0;

        baseStream.setPosition(value);
    }

    private void throwClosed()
    {
        throw new ObjectDisposedException("stream", "Stream is closed");
    }

    private void throwSeekNotSupported()
    {
        throw new NotSupportedException("Seek not supported");
    }

    private void throwReadNotSupported()
    {
        throw new NotSupportedException("Read not supported");
    }

    private void throwWriteNotSupported()
    {
        throw new NotSupportedException("Write not supported");
    }



private static final  int DEFAULT_BUFFER_SIZE = 4096;

private ByteStream baseStream;

/**
 * One array serves both reads and writes; it is allocated on first use and dropped on disposal.
 */
private byte[] buffer;

/**
 * Index of the next unread byte in buffer.
 */
private int readPos;

/**
 * Number of valid read-ahead bytes in buffer.
 */
private int readLen;

/**
 * Number of bytes waiting to be written, stored from index 0 of buffer.
 */
private int writePos;

private int bufferSize;



}
