package com.aspose.python.pdf.internal.imaging.internal.container;

import com.aspose.python.pdf.internal.dicom.ImageSettings;
import com.aspose.python.pdf.internal.fileio.ByteStream;

/**
 * Tells whether a stream holds a DICOM file: a 128-byte preamble followed by the "DICM" magic (the
 * layout dicom3.DicomWriter writes). The stream position is left where it was.
 */
public class ContainerDetector {
    private static final byte[] MAGIC = {(byte) 68, (byte) 73, (byte) 67, (byte) 77};
    private static final int PREAMBLE_LENGTH = 128;

    private final ByteStream stream;

    /**
     * The settings the DICOM reader would use; the magic check does not depend on them.
     */
    public ContainerDetector(ByteStream stream, ImageSettings settings) {
        this.stream = stream;
    }

    public boolean isContainer() {
        if (this.stream.getLength() < PREAMBLE_LENGTH + MAGIC.length) {
            return false;
        }
        long position = this.stream.getPosition();
        try {
            this.stream.setPosition(PREAMBLE_LENGTH);
            byte[] magic = new byte[MAGIC.length];
            int read = 0;
            while (read < magic.length) {
                int count = this.stream.read(magic, read, magic.length - read);
                if (count <= 0) {
                    return false;
                }
                read += count;
            }
            return java.util.Arrays.equals(magic, MAGIC);
        } finally {
            this.stream.setPosition(position);
        }
    }
}
