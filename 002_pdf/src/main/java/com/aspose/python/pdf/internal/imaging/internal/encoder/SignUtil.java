package com.aspose.python.pdf.internal.imaging.internal.encoder;

/**
 * The bitwise sign JPEG-LS uses to correct a mapped error: -1 (all bits set) for a negative value,
 * 0 otherwise, so that value ^ sign(x) flips the bits only for negative x.
 */
final class SignUtil {
    private SignUtil() {
    }

    static int sign(int value) {
        return value >> 31;
    }
}
