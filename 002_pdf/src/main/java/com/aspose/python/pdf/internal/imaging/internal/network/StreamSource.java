/*
 * Describes where data comes from: either a byte array with an offset, count and async flag, or a
 * file path with the same three values. Every setter is private, so the values are fixed once a
 * constructor has run. The byte-array constructors check that offset and count lie inside the
 * array and always leave filePath null. The file-path constructors only reject a null path and
 * always leave bytes null.
 */
package com.aspose.python.pdf.internal.imaging.internal.network;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;

public class StreamSource {


    /**
     * Returns the caller's own array, which is stored as given and not copied, so later changes to
     * it show here.
     */
    public byte[] getBytes() {
        return bytes;
    }

    private void setBytes(byte[] value) {
        bytes = value;
    }

    private byte[] bytes;

    public int getCount() {
        return count;
    }

    private void setCount(int value) {
        count = value;
    }

    private int count;

    public boolean isAsync() {
        return async;
    }

    private void setAsync(boolean value) {
        async = value;
    }

    private boolean async;

    public String getFilePath() {
        return filePath;
    }

    private void setFilePath(String value) {
        filePath = value;
    }

    private String filePath;

    public int getOffset() {
        return offset;
    }

    private void setOffset(int value) {
        offset = value;
    }

    private int offset;

    public StreamSource(byte[] bytes)
    {
        // A null array maps to count 0 here, but the delegated constructor still throws
        // ArgumentNullException for it.
        this(bytes, 0, bytes != null? bytes.length : 0);
    }

    public StreamSource(byte[] bytes, int offset, int count)
    {
        this(bytes, offset, count, false);
    }

    public StreamSource(byte[] bytes, int offset, int count, boolean async){
        if (bytes == null)
            throw new ArgumentNullException("buffer");

        int bufferLength = bytes.length;

        // offset may equal the array length, which allows an empty range at the end.
        if (offset < 0 || offset > bufferLength)
            throw new ArgumentOutOfRangeException("offset");

        // With a 10-byte array and offset 4, count 6 passes and count 7 throws.
        if (count < 0 || offset + count > bufferLength)
            throw new ArgumentOutOfRangeException("count");

        this.setBytes( bytes);
        this.setOffset( offset);
        this.setCount( count);
        this.setAsync( async);
        // A null filePath is how a byte-backed source differs from a file-backed one.
        this.setFilePath( null);
    }

    public StreamSource(String filePath)
    {
        // The offset and count default to 0 for a whole file path.
        this(filePath, 0, 0);
    }

    public StreamSource(String filePath, int offset, int count){
        this(filePath, offset, count, false);
    }


    /**
     * offset and count are stored without range checks, since no file length is known here.
     */
    public StreamSource(String filePath, int offset, int count, boolean async){
        if (filePath == null)
            throw new ArgumentNullException("filepath");

        this.setBytes( null);
        this.setOffset( offset);
        this.setCount( count);
        this.setAsync( async);
        this.setFilePath( filePath);
    }
}
