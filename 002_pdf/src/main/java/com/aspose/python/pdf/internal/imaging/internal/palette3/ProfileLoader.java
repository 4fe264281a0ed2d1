package com.aspose.python.pdf.internal.imaging.internal.palette3;

import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.fileio.ImageStream;

/**
 * Gives an encoder its own copy of a colour profile stream, so that reading the profile through to
 * its end leaves the shared stream where it was.
 */
public final class ProfileLoader {
    private ProfileLoader() {
    }

    /**
     * A memory copy of the source's bytes, from its start when fromStart is set (else from its
     * position), positioned at 0; the source's position is restored.
     */
    public static ByteStream load(ByteStream source, boolean fromStart) {
        long position = source.getPosition();
        try {
            if (fromStart) {
                source.setPosition(0);
            }
            byte[] bytes = new byte[(int) (source.getLength() - source.getPosition())];
            int read = 0;
            while (read < bytes.length) {
                int count = source.read(bytes, read, bytes.length - read);
                if (count <= 0) {
                    break;
                }
                read += count;
            }
            return new ImageStream(bytes, 0, read);
        } finally {
            source.setPosition(position);
        }
    }
}
