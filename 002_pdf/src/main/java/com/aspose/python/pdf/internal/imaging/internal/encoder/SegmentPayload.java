package com.aspose.python.pdf.internal.imaging.internal.encoder;

/**
 * Reads the payload of a JPEG marker segment: the big-endian length word (which counts itself),
 * then length - 2 bytes.
 */
final class SegmentPayload {
    private SegmentPayload() {
    }

    static byte[] read(BufferedByteSource source) {
        int[] length = new int[1];
        source.readUInt16(length);
        byte[] data = new byte[Math.max(0, length[0] - 2)];
        int read = source.read(data, 0, data.length);
        return read == data.length ? data : java.util.Arrays.copyOf(data, read);
    }

    static boolean startsWith(byte[] data, String signature) {
        if (data.length < signature.length()) {
            return false;
        }

        for (int i = 0; i < signature.length(); i++) {
            if (data[i] != (byte) signature.charAt(i)) {
                return false;
            }
        }

        return true;
    }
}
