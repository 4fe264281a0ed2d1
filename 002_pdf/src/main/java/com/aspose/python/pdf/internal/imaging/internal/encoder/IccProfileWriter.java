package com.aspose.python.pdf.internal.imaging.internal.encoder;

import com.aspose.python.pdf.internal.fileio.ByteStream;

/**
 * Writes the ICC profile held in a stream (all of it, from its start) into a JPEG file, as
 * ProfileWriter does for a profile in memory.
 */
public final class IccProfileWriter {
    private IccProfileWriter() {
    }

    public static void write(ByteStream profile, ByteStream output) {
        byte[] data = new byte[(int) profile.getLength()];
        long position = profile.getPosition();
        int read = 0;
        try {
            profile.setPosition(0L);
            while (read < data.length) {
                int n = profile.read(data, read, data.length - read);
                if (n <= 0) {
                    break;
                }

                read += n;
            }
        } finally {
            profile.setPosition(position);
        }

        ProfileWriter writer = new ProfileWriter();
        writer.setProfile(read < data.length ? java.util.Arrays.copyOf(data, read) : data);
        writer.write(output);
    }
}
