/*
 * Base class for message bodies. A subclass supplies serializeToStream, and the first read sends
 * that output into an in-memory buffer that later reads reuse. readAsByteArray takes the bytes
 * from that buffer. readAsStream wraps them in a read-only stream. readAsString decodes that
 * stream with a charset chosen from the Content-Type header. Headers are created on first access.
 * After dispose, every read method throws ObjectDisposedException2.
 */
package com.aspose.python.pdf.internal.html.net;

import com.aspose.python.pdf.internal.encoding.CodePageEncoding;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.ms.System.GC;
import com.aspose.python.pdf.internal.ms.System.IO.LineReader;
import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;
import com.aspose.python.pdf.internal.ms.System.NotSupportedException3;
import com.aspose.python.pdf.internal.ms.System.ObjectDisposedException2;
import com.aspose.python.pdf.internal.ms.System.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.streams.StreamWrapper;
import com.aspose.python.pdf.internal.treebuilder.CharsetExtractor;

public abstract class Content implements Disposable {
    public static final CodePageEncoding DEFAULT_STRING_ENCODING = CodePageEncoding.getUtf8();
    /**
     * This package uses this encoding to turn form bodies, multipart delimiters and multipart
     * header text into bytes.
     */
    public static final CodePageEncoding DEFAULT_HTTP_ENCODING = CodePageEncoding.getEncoding(28591);
    private boolean isDisposed;
    private ContentHeaders headers;
    /**
     * Holds the serialized body after the first read. It stays null until then, and isBuffered
     * tests for that.
     */
    private MemoryStream buffer;

    protected Content() {
    }

    public ContentHeaders getHeaders() {
        if (headers == null) {
            headers = new ContentHeaders();
        }
        return headers;
    }

    protected abstract void serializeToStream(Stream stream);

    private boolean isBuffered() {
        return buffer != null;
    }

    /**
     * Serializes on the first call only, so serializeToStream runs at most once per instance.
     * Every call then rewinds to position 0, so callers see the buffer from its start whether it
     * was just written or reused.
     */
    private MemoryStream getBuffer() {
        if (!isBuffered()) {
            buffer = new MemoryStream();
            serializeToStream(buffer);
        }
        buffer.seek(0L, 0);
        return buffer;
    }

    /**
     * The returned stream throws NotSupportedException3 on any write, flush or length change.
     */
    public Stream readAsStream() {
        checkDisposed();
        // Each call builds a new MemoryStream with its own position, so reading one returned
        // stream does not move another.
        return new ReadOnlyContentStream(new MemoryStream(readAsByteArray()));
    }

    public byte[] readAsByteArray() {
        checkDisposed();
        // Repeated calls reuse the buffer rather than serializing again.
        return getBuffer().toArray();
    }

    /**
     * Charset comes from the Content-Type header through CharsetExtractor. With no header, an empty
     * one, or no recognised charset, the text is decoded as UTF-8.
     */
    public String readAsString() {
        checkDisposed();
        String encoding = null;
        if (!StringHelper.isNullOrEmpty(getHeaders().get_Item("Content-Type"))) {
            CodePageEncoding contentEncoding = CharsetExtractor.extract(getHeaders().get_Item("Content-Type"));
            if (contentEncoding != null) {
                encoding = contentEncoding.getEncodingName();
            }
        }
        // The encoding is looked up again by its name, so the reader gets the named encoding
        // rather than the one CharsetExtractor returned.
        CodePageEncoding contentEncoding = !StringHelper.isNullOrEmpty(encoding) ? CodePageEncoding.getEncodingByName(encoding) : DEFAULT_STRING_ENCODING;
        LineReader reader = new LineReader(readAsStream(), contentEncoding, true);
        try {
            return reader.readToEnd();
        } finally {
            if (reader != null) {
                reader.dispose();
            }
        }
    }

    private void checkDisposed() {
        if (isDisposed) {
            // The message carries the runtime type, so a subclass such as MultipartContent reports
            // its own type name.
            throw new ObjectDisposedException2(ObjectHelper.getType(this).toString());
        }
    }

    /**
     * Subclasses override this to release what they own and then call up. Setting the flag again
     * has no further effect, so repeated disposal is harmless here.
     */
    protected void dispose(boolean disposing) {
        if (!isDisposed) {
            isDisposed = true;
        }
    }

    @Override
    public void dispose() {
        dispose(true);
        GC.suppressFinalize(this);
    }

    /**
     * Read-only view returned by readAsStream. canWrite reports false and every write-related
     * member throws. Members for reading are inherited from StreamWrapper without change.
     */
    private static class ReadOnlyContentStream extends StreamWrapper {

        public ReadOnlyContentStream(Stream stream) {
            super(stream);
        }

        @Override
        public boolean canWrite() {
            return false;
        }

        @Override
        public int getWriteTimeout() {
            throw new NotSupportedException3("The stream does not support writing.");
        }

        @Override
        public void setWriteTimeout(int value) {
            throw new NotSupportedException3("The stream does not support writing.");
        }

        @Override
        public void flush() {
            throw new NotSupportedException3("The stream does not support writing.");
        }

        @Override
        public void setLength(long value) {
            throw new NotSupportedException3("The stream does not support writing.");
        }

        @Override
        public void write(byte[] buffer, int offset, int count) {
            throw new NotSupportedException3("The stream does not support writing.");
        }

        @Override
        public void writeByte(byte value) {
            throw new NotSupportedException3("The stream does not support writing.");
        }
    }
}
