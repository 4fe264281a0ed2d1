package com.aspose.python.pdf.internal.imaging.internal.streams2;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.StreamFactory;
import com.aspose.python.pdf.internal.imaging.internal.disposal.ArrayConverter;
import com.aspose.python.pdf.internal.imaging.internal.disposal.DisposeAction;
import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.fileio.FileStream;

import java.io.File;

/**
 * This delegates every operation to a file stream, but close and dispose do nothing, so closing it
 * keeps the file. Removal is left to the FileDeleter held by bufferedStream, which runs it once this
 * stream is no longer reachable.
 */
public class TemporaryFileStream extends ByteStream {

    final private FileStream stream;

    final private ArrayConverter bufferedStream;

    public TemporaryFileStream(String filePath) {
        this.stream = StreamFactory.create(filePath);
        this.bufferedStream = new ArrayConverter(new FileDeleter(stream));
    }

    public String getPath() {
        return this.stream.getPath();
    }

    @Override
    public boolean canRead() {
        return this.stream.canRead();
    }

    @Override
    public boolean canSeek() {
        return this.stream.canSeek();
    }

    @Override
    public boolean canWrite() {
        return this.stream.canWrite();
    }

    @Override
    public long getLength() {
        return this.stream.getLength();
    }

    @Override
    public long getPosition() {
        return this.stream.getPosition();
    }

    @Override
    public void setPosition(long position) {
        this.stream.setPosition(position);
    }

    @Override
    public void close() {
        // Do nothing, just hides Close method
    }

    @Override
    public void dispose() {
        // Do nothing, just hides Dispose method
    }

    @Override
    public void flush() {
        stream.flush();
    }

    @Override
    public int read(byte[] buffer, int offset, int count) {
        return stream.read(buffer, offset, count);
    }

    @Override
    public long seek(long offset, int origin) {
        return stream.seek(offset, origin);
    }

    @Override
    public void setLength(long value) {
        stream.setLength(value);
    }

    @Override
    public void write(byte[] buffer, int offset, int count) {
        stream.write(buffer, offset, count);
    }

    @Override
    protected void dispose(boolean disposing) {
        // Just to hide Dispose method
    }

    private static final class FileDeleter implements DisposeAction {
        final FileStream stream;

        FileDeleter(FileStream stream) {
            this.stream = stream;
        }

        @Override
        public void deleteFiles() {
            // The stream is closed first so the file can be deleted. If deletion fails, it is
            // retried when the JVM exits.
            stream.close();

            File path = new File(stream.getPath());
            if (!path.delete()) {
                path.deleteOnExit();
            }
        }
    }
}
