package com.aspose.python.pdf.internal.storage;

import com.aspose.python.pdf.internal.fileio.FileStream;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.IO.IOException;

import java.io.File;

/**
 * Makes the temporary file a memory scope keeps its stream-backed buffers in: one new file in the
 * given directory, opened for reading and writing, and deleted when its stream is disposed if
 * asked to.
 */
public class StreamProvider {
    private final String directory;
    private final boolean deleteOnDispose;

    public StreamProvider(String directory, boolean deleteOnDispose) {
        this.directory = directory;
        this.deleteOnDispose = deleteOnDispose;
    }

    /**
     * The container stream over a new empty file; disposing it closes (and deletes) the file.
     */
    public OffsetStream getStreamContainer() {
        final File file;
        try {
            file = File.createTempFile("imaging", ".tmp", new File(directory));
        } catch (java.io.IOException e) {
            throw new IOException(e.getMessage());
        }
        FileStream stream = new FileStream(file.getPath(), true, true) {
            @Override
            protected void dispose(boolean disposing) {
                super.dispose(disposing);
                if (deleteOnDispose) {
                    file.delete();
                }
            }
        };
        return new OffsetStream(stream, true);
    }
}
