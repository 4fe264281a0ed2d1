package com.aspose.python.pdf.internal.imaging.internal.dicom;

import com.aspose.python.pdf.internal.imaging.internal.arrays4.ReflectedType;

/**
 * A DICOM value representation: its two-character code, whether its explicit-VR length is the
 * short 16-bit form, and the type whose padding byte fills an odd-length value (a space for
 * strings, a zero byte otherwise).
 */
public final class VrCode {
    public final String code;
    public final boolean shortLength;
    public final ReflectedType paddingVr;

    public VrCode(String code, boolean shortLength, ReflectedType paddingVr) {
        this.code = code;
        this.shortLength = shortLength;
        this.paddingVr = paddingVr;
    }

    @Override
    public String toString() {
        return code;
    }
}
