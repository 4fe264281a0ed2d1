package com.aspose.python.pdf.internal.imaging.internal.streams;

import com.aspose.python.pdf.internal.fileio.ImageStream;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.IO.IOException;

import java.io.InputStream;

/**
 * Reads a Java input stream (such as a class resource) into a memory image stream.
 */
public final class ImageReader2 {
    private ImageReader2() {
    }

    /**
     * The whole input in a readable memory stream at position 0, or null when there is no input
     * (a resource that was not found). The input is closed.
     */
    public static ImageStream fromStream(InputStream input) {
        if (input == null) {
            return null;
        }
        try {
            try {
                return new ImageStream(input.readAllBytes(), false);
            } finally {
                input.close();
            }
        } catch (java.io.IOException e) {
            throw new IOException(e.getMessage(), e);
        }
    }
}
