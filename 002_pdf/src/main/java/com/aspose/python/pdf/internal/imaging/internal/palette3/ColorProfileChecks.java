package com.aspose.python.pdf.internal.imaging.internal.palette3;

import com.aspose.python.pdf.internal.fileio.ByteStream;

/**
 * Tells the colour space of an ICC profile from its header: the 'acsp' signature at byte 36 and
 * the data colour space at bytes 16-19. The stream's position is left as it was.
 */
public final class ColorProfileChecks {
    private static final int CMYK = 0x434D594B; // 'CMYK'
    private static final int RGB = 0x52474220;  // 'RGB '
    private static final int GRAY = 0x47524159; // 'GRAY'
    private static final int ACSP = 0x61637370; // 'acsp'
    private static final int HEADER_SIZE = 128;

    private ColorProfileChecks() {
    }

    public static boolean isCmykProfile(ByteStream profile) {
        return getColorSpace(profile) == CMYK;
    }

    public static boolean isRgbProfile(ByteStream profile) {
        return getColorSpace(profile) == RGB;
    }

    public static boolean isGrayProfile(ByteStream profile) {
        return getColorSpace(profile) == GRAY;
    }

    /**
     * The data colour space signature, or 0 when the stream holds no ICC profile header.
     */
    private static int getColorSpace(ByteStream profile) {
        if (profile == null || profile.getLength() < HEADER_SIZE) {
            return 0;
        }
        long position = profile.getPosition();
        try {
            byte[] header = new byte[40];
            profile.setPosition(0);
            int done = 0;
            while (done < header.length) {
                int read = profile.read(header, done, header.length - done);
                if (read <= 0) {
                    return 0;
                }
                done += read;
            }
            if (toInt(header, 36) != ACSP) {
                return 0;
            }
            return toInt(header, 16);
        } finally {
            profile.setPosition(position);
        }
    }

    private static int toInt(byte[] data, int offset) {
        return (data[offset] & 0xFF) << 24 | (data[offset + 1] & 0xFF) << 16 | (data[offset + 2] & 0xFF) << 8
                | (data[offset + 3] & 0xFF);
    }
}
