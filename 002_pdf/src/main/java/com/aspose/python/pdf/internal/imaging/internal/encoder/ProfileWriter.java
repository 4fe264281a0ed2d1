package com.aspose.python.pdf.internal.imaging.internal.encoder;

import com.aspose.python.pdf.internal.fileio.ByteStream;

/**
 * Writes an ICC profile into a JPEG file as APP2 "ICC_PROFILE" segments: each holds its 1-based
 * sequence number, the segment count and up to 65519 bytes of the profile.
 */
public class ProfileWriter {
    private static final int MAX_CHUNK = 65519;
    private static final byte[] SIGNATURE = {'I', 'C', 'C', '_', 'P', 'R', 'O', 'F', 'I', 'L', 'E', 0};

    private byte[] profile;

    public byte[] getProfile() {
        return profile;
    }

    public void setProfile(byte[] value) {
        profile = value;
    }

    public void write(ByteStream output) {
        int count = (profile.length + MAX_CHUNK - 1) / MAX_CHUNK;
        for (int i = 0; i < count; i++) {
            int offset = i * MAX_CHUNK;
            int size = Math.min(MAX_CHUNK, profile.length - offset);
            int length = 2 + SIGNATURE.length + 2 + size;
            output.write(new byte[] {(byte) 0xFF, (byte) 0xE2, (byte) (length >> 8), (byte) length}, 0, 4);
            output.write(SIGNATURE, 0, SIGNATURE.length);
            output.write(new byte[] {(byte) (i + 1), (byte) count}, 0, 2);
            output.write(profile, offset, size);
        }
    }
}
