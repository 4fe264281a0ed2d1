package com.aspose.python.pdf.internal.imaging.internal.streamutils;

import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.fileio.FileStream;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.StreamFactory;
import com.aspose.python.pdf.internal.imaging.internal.palette3.TempStreamManager;

import java.io.File;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

/**
 * Stream helpers of image loading and saving.
 */
public final class ImageStreams {
    private static final int BUFFER_SIZE = 81920;

    private ImageStreams() {
    }

    /**
     * The image nested in a gzip-compressed stream (such as .svgz, .emz, .wmz), unpacked into a
     * temporary file that is returned open at position 0; null when the stream is not gzip data.
     * The stream's position is left where it was.
     */
    public static ByteStream tryUnwrap(ByteStream stream) {
        long position = stream.getPosition();
        byte[] signature = new byte[2];
        int read = stream.read(signature, 0, 2);
        stream.setPosition(position);
        if (read < 2 || (signature[0] & 0xFF) != 0x1F || (signature[1] & 0xFF) != 0x8B) {
            return null;
        }
        String path;
        try {
            path = File.createTempFile("img", ".tmp", new File(TempStreamManager.getTempDirectory())).getPath();
        } catch (IOException e) {
            return null;
        }
        FileStream target = StreamFactory.openFile(path);
        // The caller's stream stays open: only the gzip reader is closed here.
        try (InputStream input = new GZIPInputStream(new FilterInputStream(stream.toInputStream()) {
                @Override
                public void close() {
                }
            })) {
            byte[] buffer = new byte[BUFFER_SIZE];
            int n;
            while ((n = input.read(buffer)) > 0) {
                target.write(buffer, 0, n);
            }
        } catch (IOException e) {
            // Not a valid gzip stream after all: nothing is nested.
            target.dispose();
            StreamFactory.deleteFile(path);
            stream.setPosition(position);
            return null;
        }
        stream.setPosition(position);
        target.setPosition(0);
        return target;
    }

    /**
     * Copies the rest of the source, from its position, into the destination at its position.
     */
    public static void copy(ByteStream source, ByteStream destination) {
        byte[] buffer = new byte[BUFFER_SIZE];
        int n;
        while ((n = source.read(buffer, 0, buffer.length)) > 0) {
            destination.write(buffer, 0, n);
        }
    }
}
